package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook app events logger, an analytics service that is not served here.
 * Nothing is logged.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
