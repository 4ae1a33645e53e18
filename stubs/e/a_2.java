package e;

import android.view.View;
import androidx.appcompat.app.ActionBar;

/** Facade for AppCompat's ActionBar under its obfuscated name (BaseActivity.B()). */
public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) { this.bar = bar; }

    public void t(boolean homeAsUp) { bar.setDisplayHomeAsUpEnabled(homeAsUp); }

    public void x(CharSequence title) { bar.setTitle(title); }

    public void r(int layoutResId) { bar.setCustomView(layoutResId); }

    public View i() { return bar.getCustomView(); }

    public void v(boolean showTitle) { bar.setDisplayShowTitleEnabled(showTitle); }

    public void u(boolean showCustom) { bar.setDisplayShowCustomEnabled(showCustom); }
}
