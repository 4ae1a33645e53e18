package s1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Facade for Glide under its obfuscated names, handing on to Glide. */
public class c_2 {
    public static Requests t(Context context) { return new Requests(Glide.with(context)); }

    public static Requests u(FragmentActivity activity) { return new Requests(Glide.with(activity)); }

    /** Glide's RequestManager. */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) { this.manager = manager; }

        public Load<Drawable> p(int resourceId) { return new Load<>(manager.load(resourceId)); }

        public Load<Drawable> q(String url) { return new Load<>(manager.load(url)); }

        public Load<Bitmap> j() { return new Load<>(manager.asBitmap()); }
    }

    /** Glide's RequestBuilder. */
    public static class Load<T> {
        private final RequestBuilder<T> builder;

        Load(RequestBuilder<T> builder) { this.builder = builder; }

        public Load<T> b(p2.f_2 options) { return new Load<>(builder.apply(options.options)); }

        public Load<T> E0(String url) { return new Load<>(builder.load(url)); }

        public void A0(ImageView view) { builder.into(view); }

        public void x0(q2.g_2<T> target) { builder.into(target); }

        public void H0() { builder.preload(); }
    }
}
