/*
 * All work happens in the constructor, so the owner holds a ready interstitialAd from creation;
 * the home tests expect it loaded once the activity starts.
 */
package app.ui.main.ads;

import android.content.Context;

import c.f.b.b.a.c_2;
import c.f.b.b.a.h;

// Creates and loads the AdMob interstitial that the diamond shows.
public class NativeAdHelper {
    public final h interstitialAd;

    public NativeAdHelper(Context context) {
        interstitialAd = new h(context);
        interstitialAd.a("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.a(new c_2.a_2().a());
    }
}
