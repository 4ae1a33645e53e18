/*
 * Assigns CheckActivity's two TextView fields from the layout and sets them back to null on
 * unbind.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrolin.learnpharmacyathome.R;

public class CheckActivity_ViewBinding implements Unbinder {
    private final CheckActivity target;

    public CheckActivity_ViewBinding(CheckActivity target, View source) {
        this.target = target;
        // Throws if either id is missing from the layout, naming the field in the message.
        target.CheckTV1 = Utils.findRequiredViewAsType(source,
                R.id.CheckTV1, "field 'CheckTV1'", TextView.class);
        target.CheckTV2 = Utils.findRequiredViewAsType(source,
                R.id.CheckTV2, "field 'CheckTV2'", TextView.class);
    }

    @Override
    public void unbind() {
        // After unbind both fields are null, so no CheckActivity code that touches them may run
        // afterwards.
        target.CheckTV1 = null;
        target.CheckTV2 = null;
    }
}
