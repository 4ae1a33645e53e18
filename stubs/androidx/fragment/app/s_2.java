package androidx.fragment.app;

/** Facade: FragmentPagerAdapter under its obfuscated name (c = getCount, p = getItem). */
public abstract class s_2 extends FragmentPagerAdapter {
    public s_2(n_2 fm) { super(fm.manager); }

    public abstract int c();

    public abstract Fragment p(int position);

    @Override public int getCount() { return c(); }

    @Override public Fragment getItem(int position) { return p(position); }
}
