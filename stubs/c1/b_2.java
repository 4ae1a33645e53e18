package c1;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/** Facade for ButterKnife's DebouncingOnClickListener: b() gets the click. */
public abstract class b_2 extends DebouncingOnClickListener {
    public abstract void b(View view);

    @Override
    public void doClick(View view) { b(view); }
}
