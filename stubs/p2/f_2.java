package p2;

import com.bumptech.glide.request.RequestOptions;

/** Facade for Glide's RequestOptions: Y() sets the placeholder, i() the error image. */
public class f_2 {
    public RequestOptions options = new RequestOptions();

    public f_2 Y(int resourceId) { options = options.placeholder(resourceId); return this; }

    public f_2 i(int resourceId) { options = options.error(resourceId); return this; }
}
