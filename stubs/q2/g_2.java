package q2;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Facade for Glide's CustomTarget: d() receives the loaded resource. */
public abstract class g_2<Z> extends CustomTarget<Z> {
    public abstract void d(Z resource, r2.b_2<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        d(resource, new r2.b_2<Z>(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) { }
}
