package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob native express view, an ad service that is not served here. Like the
 * AdView stand-in, it never shows an ad.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
