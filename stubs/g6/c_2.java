package g6;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Facade for the obfuscated DefaultTrackSelector (ExoPlayer 2.14.2's). */
public class c_2 extends DefaultTrackSelector {
    public c_2(Context context) { super(context); }
}
