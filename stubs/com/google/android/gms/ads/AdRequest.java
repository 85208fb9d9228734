/*
 * Stand-in for Google Mobile Ads' AdRequest: the request a load is made with. No mediation
 * adapter runs here, so the extras bundles it is given go nowhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
