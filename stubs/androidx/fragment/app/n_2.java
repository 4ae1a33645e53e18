package androidx.fragment.app;

/** Facade for the FragmentManager under its obfuscated name (BaseActivity.s()). */
public class n_2 {
    public final FragmentManager manager;

    public n_2(FragmentManager manager) { this.manager = manager; }
}
