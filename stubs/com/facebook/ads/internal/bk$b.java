// Stand-in for the Audience Network's static data load callback.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public interface bk$b {
    void a();

    void a(AdError error);
}
