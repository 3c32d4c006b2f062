// Stand-in for the Audience Network's adapter listener.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public interface ah {
    void a(ag ad);

    void a(ag ad, AdError error);
}
