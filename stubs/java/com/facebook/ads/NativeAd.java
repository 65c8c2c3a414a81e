package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network native ad, an ad service that is not served here.
 * loadAd requests nothing, so the listener is never called and no ad is ever shown.
 */
public class NativeAd implements Ad {

    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Drops the listener; the SDK keeps it.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
