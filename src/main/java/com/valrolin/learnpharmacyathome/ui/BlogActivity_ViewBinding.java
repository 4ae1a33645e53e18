/*
 * Assigns BlogActivity's WebView field from the layout and sends clicks on the share button to
 * blogFabClick; unbind removes that click listener.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolin.learnpharmacyathome.R;

public class BlogActivity_ViewBinding implements Unbinder {
    private View fabView;

    /**
     * Each required lookup throws if its id is missing from the layout, naming the field or method
     * in the message.
     */
    public BlogActivity_ViewBinding(BlogActivity target, View source) {
        target.BlogWV = Utils.findRequiredViewAsType(source,
                R.id.BlogWV, "field 'BlogWV'", WebView.class);

        View fabButton = Utils.findRequiredView(source,
                R.id.blog_fab, "method 'blogFabClick'");
        fabView = fabButton;
        // The debouncing listener lets only the first of several rapid clicks through, so one tap
        // opens one chooser.
        fabButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blogFabClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the click listener and this reference are cleared; target.BlogWV stays assigned.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
