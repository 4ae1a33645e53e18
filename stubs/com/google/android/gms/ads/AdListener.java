package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener: onAdLoaded() when an ad has loaded, onAdClosed() when it closes; none loads here. */
public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdLoaded() { }
}
