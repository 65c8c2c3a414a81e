package com.talbera.nameart.StJohns;

/**
 * Stand-in for the interstitial ad preloader. The ad service it loads from is not served here, so
 * it does nothing.
 */
public class Guelph {

    /**
     * Can be called at any time. It has no effect and keeps no state.
     */
    public static void loadADAudiounce() {
    }
}
