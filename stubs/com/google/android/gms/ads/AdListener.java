package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener: empty callbacks to override. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
