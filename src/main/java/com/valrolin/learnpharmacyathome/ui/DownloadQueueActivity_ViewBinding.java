/*
 * Assigns DownloadQueueActivity's RecyclerView field from the layout and sends clicks on the
 * cancel-all button to DownloadQueueCnclAllBTNClick; unbind removes that click listener.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolin.learnpharmacyathome.R;

public class DownloadQueueActivity_ViewBinding implements Unbinder {
    private View cancelAllView;

    public DownloadQueueActivity_ViewBinding(DownloadQueueActivity target, View source) {
        target.DownloadQueueRV = Utils.findRequiredViewAsType(source,
                R.id.DownloadQueueRV, "field 'DownloadQueueRV'", RecyclerView.class);

        // Throws if the button id is missing from the layout, naming the bound method in the
        // message.
        View cancelButton = Utils.findRequiredView(source,
                R.id.DownloadQueueCnclAllBTN, "method 'DownloadQueueCnclAllBTNClick'");
        cancelAllView = cancelButton;
        // Debouncing lets only the first of several rapid clicks through, so one tap triggers one
        // cancel-all.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DownloadQueueCnclAllBTNClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listener and this reference are cleared; target.DownloadQueueRV stays assigned.
        cancelAllView.setOnClickListener(null);
        cancelAllView = null;
    }
}
