package y4;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/** Facade for the obfuscated ExoPlayerLibraryInfo: b is the registered modules, as the player logs them. */
public final class r_2 {
    public static String b = ExoPlayerLibraryInfo.registeredModules();
}
