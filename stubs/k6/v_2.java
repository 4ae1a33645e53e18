package k6;

import com.google.android.exoplayer2.util.Util;

/** Facade for the obfuscated ExoPlayer Util: e is the device's debug info. */
public final class v_2 {
    public static final String e = Util.DEVICE_DEBUG_INFO;
}
