package com.valrolin.learnpharmacyathome.ui;

import android.view.View;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.valrolin.learnpharmacyathome.R;
import com.google.android.gms.ads.AdView;

/**
 * Wires the banner ad field and the FAB click on the target activity.
 */
public class MainTabsActivity_ViewBinding implements Unbinder {

  private MainTabsActivity target;
  private View fabView;

  public MainTabsActivity_ViewBinding(final MainTabsActivity target, View source) {
    this.target = target;
    target.mAdView = c_2.c(source, R.id.MainBannerAdView, "field 'mAdView'", AdView.class);
    fabView = c_2.b(source, R.id.mainFAB, "method 'mainFabClick'");
    // Every FAB click is forwarded to mainFabClick on the bound activity.
    fabView.setOnClickListener(
        new b_2() {
          @Override
          public void b(View view) {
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
