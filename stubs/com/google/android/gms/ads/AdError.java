/*
 * Stand-in for Google Mobile Ads' AdError: code, message and domain of a failure.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(int code, String message, String domain) {
        // Code and domain are dropped here, unlike the real class, which keeps them.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
