package com.valrolin.learnpharmacyathome.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.valrolin.learnpharmacyathome.R;

/**
 * Binds the queue RecyclerView and sends clicks on DownloadQueueCnclAllBTN to
 * DownloadQueueCnclAllBTNClick. cancelAllView keeps the button reference.
 */
public class DownloadQueueActivity_ViewBinding implements Unbinder {
    private View cancelAllView;

    public DownloadQueueActivity_ViewBinding(DownloadQueueActivity target, View source) {
        target.DownloadQueueRV = c_2.c(source,
                R.id.DownloadQueueRV, "field 'DownloadQueueRV'", RecyclerView.class);

        View cancelButton = c_2.b(source,
                R.id.DownloadQueueCnclAllBTN, "method 'DownloadQueueCnclAllBTNClick'");
        cancelAllView = cancelButton;
        cancelButton.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.DownloadQueueCnclAllBTNClick();
            }
        });
    }

    @Override
    public void unbind() {
        cancelAllView.setOnClickListener(null);
        cancelAllView = null;
    }
}
