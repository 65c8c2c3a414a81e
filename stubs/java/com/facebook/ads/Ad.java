package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type, an ad service that is not served here.
 */
public interface Ad {

    String getPlacementId();
}
