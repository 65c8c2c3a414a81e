package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network native ad template, an ad service that is not served
 * here. It renders an empty view.
 */
public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
