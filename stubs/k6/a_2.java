package k6;

import com.google.android.exoplayer2.util.Assertions;

/** Facade for the obfuscated ExoPlayer Assertions. */
public final class a_2 {
    /** checkArgument() */
    public static void b(boolean expression) { Assertions.checkArgument(expression); }
}
