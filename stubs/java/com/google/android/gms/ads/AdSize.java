package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad size, an ad service that is not served here.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    /**
     * Drops both values; AdMob's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
