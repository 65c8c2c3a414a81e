package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network listener, an ad service that is not served here. The
 * stand-in never serves an ad, so no method is ever called.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
