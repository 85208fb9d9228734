/*
 * Stand-in for Google Mobile Ads' AdActivity, the activity a full-screen ad runs in; the router
 * only compares its class name.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
