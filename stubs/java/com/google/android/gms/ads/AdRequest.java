package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request, an ad service that is not served here.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Drops the id; AdMob records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
