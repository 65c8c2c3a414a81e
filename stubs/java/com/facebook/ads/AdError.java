package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network error, an ad service that is not served here.
 */
public class AdError {
}
