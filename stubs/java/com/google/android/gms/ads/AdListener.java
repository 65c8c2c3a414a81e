package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener, an ad service that is not served here. The stand-in never
 * serves an ad, so no method is ever called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
