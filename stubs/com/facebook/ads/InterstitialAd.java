// Stand-in for the Audience Network's interstitial: with no network and no listener there is nothing to load.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public final InterstitialAd a = this;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Empty here, while the real interstitial requests an ad.
     */
    public void loadAd() {
    }
}
