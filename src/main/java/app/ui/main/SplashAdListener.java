/*
 * Both ways out of the splash end in onAdClosed, so success and failure share one exit path.
 */
package app.ui.main;

import android.content.Intent;

import com.drasavik.whatsappstatussaver.NavigationActivity;
import com.drasavik.whatsappstatussaver.SplashActivity;

// Shows the splash interstitial once loaded; when it closes or fails to load, the home screen opens.
public class SplashAdListener extends c.f.b.b.a.a {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load goes straight to the home screen, whatever the error code. Finishing the
        // splash keeps back from returning to it.
        onAdClosed();
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, NavigationActivity.class));
        activity.finish();
    }
}
