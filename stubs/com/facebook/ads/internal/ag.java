// Stand-in for the Audience Network's ad adapter.
package com.facebook.ads.internal;

public abstract class ag {
    public abstract String getClientToken();

    public abstract void onDestroy();
}
