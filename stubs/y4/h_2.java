package y4;

import com.google.android.exoplayer2.DefaultLoadControl;

/** Facade for the obfuscated DefaultLoadControl (ExoPlayer 2.14.2's). */
public class h_2 extends DefaultLoadControl {
}
