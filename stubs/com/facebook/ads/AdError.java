// Stand-in for the Audience Network's ad error.
package com.facebook.ads;

public class AdError {
    public static final AdError CACHE_ERROR = new AdError("Cache error");
    public final String message;

    AdError(String message) {
        this.message = message;
    }
}
