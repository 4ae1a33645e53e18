package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's InterstitialAd: there is no ad service, so no ad loads and its listener hears nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener) { }

    public void loadAd(AdRequest request) { }

    public void show() { }
}
