/*
 * Runs the main screen: onCreate makes the window fullscreen, starts loading ads, wires click and
 * text listeners, and fills a grid of video sites whose column count comes from the screen width
 * in dp. A native ad that loads in the background is kept in nativeAd. onBackPressed later shows
 * it inside the exit dialog, which that method opens instead of closing the screen. The adMode
 * string resource chooses between loading a banner and interstitial directly or creating a
 * NativeAdHelper. Only the second path gives the diamond animation's click any effect. Static
 * helpers open the privacy policy, the downloads screen and the store listing.
 */
package com.drasavik.whatsappstatussaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.u.v;

import c.f.b.b.a.l.j;
import c.f.b.b.e.a.j10;
import c.f.b.b.e.a.p00;
import c.f.b.b.e.a.q80;
import c.f.b.b.e.a.t00;
import c.f.b.b.e.a.v20;
import c.f.b.b.e.a.w20;
import c.f.b.b.e.a.xd0;
import c.f.b.b.e.a.z00;
import app.ui.main.AdDialog;
import app.ui.main.MenuItemClickListener;
import app.ui.main.SearchTextWatcher;
import app.ui.main.VideoSitesAdapter;
import app.ui.main.ads.NativeAdHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.gh;

import d.a.a.a.g_2;

import me.ibrahimsn.lib.OnItemSelectedListener;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

public class NavigationActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, OnItemSelectedListener {

    public ViewGroup toolbar;
    public ImageView searchButton;
    public ImageView searchCancelButton;
    public ViewGroup homeButton;
    public EditText searchBar;
    /**
     * Null until the native ad listener set up in onCreate fires. onBackPressed checks for null
     * before attaching it to the dialog.
     */
    public j nativeAd;
    /**
     * Created in onCreate; onBackPressed uses it without a null check, so it relies on onCreate
     * having run.
     */
    public AdDialog exitAdDialog;
    public LottieAnimationView diamondAnimation;
    /**
     * Left null when adMode is "0", which makes the diamond click return early.
     */
    public NativeAdHelper nativeAdHelper;
    /**
     * Read from the adMode string resource; "0" selects the banner-and-interstitial path and any
     * other value the NativeAdHelper path.
     */
    public String adMode;

    @Override
    public void onItemSelect(int i) {

    }

    /**
     * Spreads spacing evenly over a grid. With includeEdge the outer edges also get the full
     * spacing; without it, spacing goes only between cells.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position = holder != null ? holder.getAdapterPosition() : -1; // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // column*spacing is computed before the integer division by spanCount. Example
                // with spanCount 3 and spacing 50: column 0 gets left 50 and right 16, column 1
                // gets left 34 and right 33, column 2 gets left 17 and right 50. Each gap between
                // neighbours therefore adds to about 50 (16+34, 33+17).
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset; later rows rely on the bottom inset of the
                // row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, every row except the first gets a top inset, so spacing sits only
                // between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    public static void openPrivacyPolicy(NavigationActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
    }

    public static void openDownloads(NavigationActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("navigate", "downloads");
        activity.startActivity(intent);
    }

    /**
     * Tries the market scheme first; if no activity can handle it, the ActivityNotFoundException
     * switches to the web URL.
     */
    public static void rateApp(NavigationActivity activity) {
        try {
            activity.startActivity(activity.buildStoreIntent("market://details"));

        } catch (ActivityNotFoundException exception) {
            activity.startActivity(activity.buildStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    public final Intent buildStoreIntent(String format) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", format, getPackageName())));
        // NO_HISTORY keeps the store screen out of the history once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog rather than finishing. The native ad view is made visible and
        // filled only if an ad has been stored by now.
        final AdDialog adDialog = exitAdDialog;
        j nativeAd = this.nativeAd;
        adDialog.show();
        if (nativeAd != null) {
            adDialog.nativeAdView.setVisibility(View.VISIBLE);
            adDialog.nativeAdView.setNativeAd(nativeAd);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void attachBaseContext(Context context) {
        // The base context handed to super is whatever g_2.a returns for the incoming context, so
        // resources and services resolve through it.
        super.attachBaseContext(g_2.a(context));
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false means editor actions are not consumed here, so the default IME handling
        // runs.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the menu icon and the cancel button have cases; other views registered with this
        // listener fall through the switch.
        switch (view.getId()) {
            case R.id.iv_main_menu:
                PopupMenu popup = new PopupMenu(this, view);
                popup.getMenuInflater().inflate(R.menu.main_menu_nav, popup.getMenu());
                // Menu item selections are delegated to MenuItemClickListener, which is given this
                // activity.
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popup.show();
                break;
            case R.id.btn_search_cancel:
                // Clearing the text also notifies SearchTextWatcher, since it is attached to the
                // same field.
                searchBar.getText().clear();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation);
        exitAdDialog = new AdDialog(this);
        w20.a().a(this, "YOUR_ADMOB_APP_ID");
        v.a((Object) this, (Object) "context cannot be null");
        p00 clientApi = z00.c();
        xd0 adapterCreator = new xd0();
        // builder.a and builder.w0 both declare RemoteException. Either failure is logged, and a
        // failed build leaves adLoader null so that no request is sent.
        j10 builder = p00.a(this, false, new t00(clientApi, this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", adapterCreator));
        j.a_2 nativeAdListener = new j.a_2() {
                    @Override
                    public void a(j nativeAd) {
                        // Stores the ad in the field that onBackPressed reads.
                        NavigationActivity.this.nativeAd = nativeAd;
                        Log.e("NativeLoaded", nativeAd.b());
                    }
                };
        try {
            builder.a(new q80(nativeAdListener));
        } catch (RemoteException e) {
            c.f.b.b.b.o.c_2.c("Failed to add google native ad listener", e);
        }
        c.f.b.b.a.b_2 adLoader;
        try {
            adLoader = new c.f.b.b.a.b_2(this, builder.w0());
        } catch (RemoteException e) {
            c.f.b.b.b.o.c_2.b("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.a(new c.f.b.b.a.c_2.a_2().a());
        diamondAnimation = (LottieAnimationView)findViewById(R.id.lottie_dimond_ad);
        toolbar = (ViewGroup) findViewById(R.id.toolbar);
        searchCancelButton = (ImageView) findViewById(R.id.btn_search_cancel);
        searchCancelButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        searchBar = (EditText) findViewById(R.id.et_search_bar);
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
        searchBar.addTextChangedListener(searchTextWatcher);
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);
        homeButton = (ViewGroup) findViewById(R.id.btn_home);
        homeButton.setOnClickListener(this);
        ImageView settingsButton = (ImageView) findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(this);
        findViewById(R.id.iv_main_menu).setOnClickListener(this);
        RecyclerView rvVideoSitesList = (RecyclerView) findViewById(R.id.rvVideoSitesList);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Gives about one column per 100 dp, rounded. Example: 1080 px at density 2.75 is about
        // 392.7 dp; 3.93 + 0.5 truncates to 4 columns.
        int columnCount = (int) ((dpWidth / 100f) + 0.5);
        rvVideoSitesList.setLayoutManager(new GridLayoutManager(this, columnCount));
        // Uses the same column count as the layout manager so the column math lines up; the 50 is
        // in pixels, as item offsets are.
        rvVideoSitesList.addItemDecoration(new GridSpacingDecoration(columnCount,
                50 ,
                true));
        VideoSitesAdapter adapter = new VideoSitesAdapter(this);
        rvVideoSitesList.setAdapter(adapter);
        adMode = getString(R.string.adMode);
        if (adMode.equals("0"))
        {
            // This branch loads a 50-high banner into main_banner_container and starts an
            // interstitial load, leaving nativeAdHelper null.
            v.a_7(this).j();
            gh.a(this, null);
            AdView adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.main_banner_container)).addView(adView);
            adView.loadAd();
            new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID").a.loadAd();
        }
        else
        {
            nativeAdHelper = new NativeAdHelper(this);
        }
        // Returns early unless nativeAdHelper exists, so in adMode "0" tapping the animation has
        // no effect.
        diamondAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdHelper helper = nativeAdHelper;
                if (helper == null) {
                    return;
                }
                // show the interstitial only once it has finished loading
                v20 interstitialImpl = helper.interstitialAd.a;
                // Stays false when interstitialImpl.e is null or calling N throws RemoteException.
                // Only a true result shows the interstitial.
                boolean loaded = false;
                try {
                    if (interstitialImpl.e != null) {
                        loaded = interstitialImpl.e.N();
                    }
                } catch (RemoteException e) {
                    c.f.b.b.b.o.c_2.d("#008 Must be called on the main UI thread.", e);
                }
                if (loaded) {
                    helper.interstitialAd.a();
                }
            }
        });
    }
}
