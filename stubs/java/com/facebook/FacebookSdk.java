package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry point. The real SDK is an ad and analytics service that is
 * not served here, so initialising it does nothing.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
