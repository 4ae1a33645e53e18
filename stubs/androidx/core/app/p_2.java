package androidx.core.app;

import android.app.Activity;

/** Facade for ShareCompat.IntentBuilder under its obfuscated name. */
public class p_2 {
    private final ShareCompat.IntentBuilder builder;

    private p_2(ShareCompat.IntentBuilder builder) { this.builder = builder; }

    public static p_2 c(Activity activity) { return new p_2(ShareCompat.IntentBuilder.from(activity)); }

    public p_2 g(String type) { builder.setType(type); return this; }

    public p_2 e(CharSequence chooserTitle) { builder.setChooserTitle(chooserTitle); return this; }

    public p_2 f(CharSequence text) { builder.setText(text); return this; }

    public void h() { builder.startChooser(); }
}
