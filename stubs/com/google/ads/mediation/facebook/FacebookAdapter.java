/*
 * Stand-in for the Facebook mediation adapter of Google Mobile Ads: only its class names the
 * network extras of a banner request.
 */
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
