package c1;

import android.view.View;
import butterknife.internal.Utils;

/** Facade for ButterKnife's view lookups (butterknife.internal.Utils) under their obfuscated names. */
public final class c_2 {
    public static View b(View source, int id, String who) { return Utils.findRequiredView(source, id, who); }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
