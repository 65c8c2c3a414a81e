package com.talbera.nameart.Halifax;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion screen, an ad service that is not served here: a plain empty
 * activity.
 */
public class Oakville extends Activity {
}
