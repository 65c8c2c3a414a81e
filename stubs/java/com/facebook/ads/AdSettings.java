package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network settings, an ad service that is not served here.
 */
public class AdSettings {

    /**
     * Ignores the id; the SDK registers it as a test device.
     */
    public static void addTestDevice(String deviceId) {
    }
}
