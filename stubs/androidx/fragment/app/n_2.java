package androidx.fragment.app;

/** Facade: the FragmentManager under its obfuscated name, as BaseActivity's s() hands it out. */
public class n_2 {
    final FragmentManager manager;

    public n_2(FragmentManager manager) { this.manager = manager; }
}
