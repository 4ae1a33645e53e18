package j6;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/** Facade for the obfuscated DefaultLoadErrorHandlingPolicy (ExoPlayer 2.14.2's). */
public class i_2 extends DefaultLoadErrorHandlingPolicy {
}
