package com.valrolin.learnpharmacyathome.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.valrolin.learnpharmacyathome.R;

/**
 * Binds BlogWV and sends clicks on blog_fab to blogFabClick. fabView keeps the button reference.
 */
public class BlogActivity_ViewBinding implements Unbinder {
    private View fabView;

    public BlogActivity_ViewBinding(BlogActivity target, View source) {
        target.BlogWV = c_2.c(source,
                R.id.BlogWV, "field 'BlogWV'", WebView.class);

        View fabButton = c_2.b(source,
                R.id.blog_fab, "method 'blogFabClick'");
        fabView = fabButton;
        fabButton.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.blogFabClick();
            }
        });
    }

    @Override
    public void unbind() {
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
