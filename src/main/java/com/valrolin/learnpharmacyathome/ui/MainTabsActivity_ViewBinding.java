/*
 * Wires the activity's ButterKnife bindings: the constructor looks up the ad view and FAB in the
 * given root view, writes the ad view into the activity's field and routes FAB clicks to
 * mainFabClick; unbind clears the field and the listener.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrolin.learnpharmacyathome.R;
import com.google.android.gms.ads.AdView;

public class MainTabsActivity_ViewBinding implements Unbinder {

  private MainTabsActivity target;
  private View fabView;

  public MainTabsActivity_ViewBinding(final MainTabsActivity target, View source) {
    this.target = target;
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.MainBannerAdView, "field 'mAdView'", AdView.class);
    // Throws if the layout has no such view, naming the method in the message.
    fabView = Utils.findRequiredView(source, R.id.mainFAB, "method 'mainFabClick'");
    fabView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.mainFabClick();
          }
        });
  }

  @Override
  public void unbind() {
    target.mAdView = null;
    fabView.setOnClickListener(null);
  }
}
