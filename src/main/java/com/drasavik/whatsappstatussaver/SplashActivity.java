/*
 * Shows a fullscreen splash and branches on network state. When online it creates an interstitial,
 * sets its ad unit, starts loading with the prepared request and registers SplashAdListener with
 * this activity; this activity itself does not navigate on that path. When offline it opens
 * NavigationActivity after 200 ms and finishes itself.
 */
package com.drasavik.whatsappstatussaver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import b.u.v;

import c.f.b.b.a.c_2;
import app.ui.main.SplashAdListener;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Built once when the activity is constructed and reused for the load in onCreate.
     */
    public c_2 adRequest = new c_2.a_2().a();
    public c.f.b.b.a.h interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ConnectivityManager connMgr = (ConnectivityManager) v.c().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo networkInfo = (connMgr == null  ? null : connMgr.getActiveNetworkInfo());
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected)
        {
            interstitialAd = new c.f.b.b.a.h(this);
            interstitialAd.a("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.a(adRequest);
            interstitialAd.a(new SplashAdListener(this));
        }
        else
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), NavigationActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back on the next screen
                    // does not return here.
                    finish();
                }
            }, 200);
        }
    }
}
