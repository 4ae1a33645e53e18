package y4;

import android.content.Context;
import com.google.android.exoplayer2.DefaultRenderersFactory;

/** Facade for the obfuscated DefaultRenderersFactory (ExoPlayer 2.14.2's). */
public class j_2 extends DefaultRenderersFactory {
    public j_2(Context context) { super(context); }
}
