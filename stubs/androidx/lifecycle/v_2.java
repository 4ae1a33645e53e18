package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

/** Facade: ViewModelProviders under its obfuscated name (b = of, a = get). */
public class v_2 {
    private final ViewModelProvider provider;

    private v_2(ViewModelProvider provider) { this.provider = provider; }

    public static v_2 b(FragmentActivity activity) { return new v_2(ViewModelProviders.of(activity)); }

    public <T extends ViewModel> T a(Class<T> modelClass) { return provider.get(modelClass); }
}
