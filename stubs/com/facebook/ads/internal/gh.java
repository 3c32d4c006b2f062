// Stand-in for the Audience Network's start-up: there is nothing to start without a network.
package com.facebook.ads.internal;

import android.content.Context;

public class gh {
    public static void a(Context context, Object listener) {
    }
}
