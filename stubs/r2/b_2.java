package r2;

import com.bumptech.glide.request.transition.Transition;

/** Facade for Glide's Transition, as q2.g_2.d() receives it. */
public class b_2<R> {
    public final Transition<? super R> transition;

    public b_2(Transition<? super R> transition) { this.transition = transition; }
}
