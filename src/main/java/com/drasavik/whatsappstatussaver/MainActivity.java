/*
 * Hosts a browser fragment and a set of overlay fragments that are stacked over it in one
 * container, and routes toolbar clicks, keyboard Go actions and bottom-bar selections to them.
 * onCreate finds or adds the BrowserManager under tag "BM". It then registers an attach callback
 * that runs once the fragment has an activity: it loads the saved ad filters from disk, picks a
 * first page from the launch intent and may start a daily filter update. Adding an overlay to
 * main_content hides and pauses the current browser window. Back, or bottom-bar item 0, removes
 * the overlays and resumes the window.
 */
package com.drasavik.whatsappstatussaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videosaver.ui.MenuItemClickListener;
import app.videosaver.ui.SearchTextWatcher;
import app.videosaver.ui.SettingsFragment;
import app.videosaver.ui.VideoSitesAdapter;
import app.videosaver.ui.browser.AdFilterUpdater;
import app.videosaver.ui.browser.AdFilters;
import app.videosaver.ui.browser.BrowserManager;
import app.videosaver.ui.callbacks.ActivityAttachCallback;
import app.videosaver.ui.download.list.DownloadsFragment;
import app.videosaver.ui.history.HistoryFragment;
import app.videosaver.ui.whatsapp.WhatsappFragment;

import com.airbnb.lottie.LottieAnimationView;

import d.a.a.a.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

/**
 * The activity is its own listener for clicks, editor actions and bottom-bar selections, so each
 * handler switches on a view id or an item index.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, OnItemSelectedListener {

    public FragmentManager fragmentManager;
    public ViewGroup homeButton;
    public EditText searchBar;
    /**
     * Found or created in onCreate under tag "BM"; its current window is hidden and paused while
     * an overlay covers main_content.
     */
    public BrowserManager browserManager;
    public com.airbnb.lottie.LottieAnimationView adAnimation;
    public ViewGroup toolbar;
    public ImageView cancelSearchButton;
    /**
     * Read once in onCreate from the "url" extra. When the attach callback picks the first page,
     * this value wins over dataUri, and the exact value "Whatsapp" opens that overlay instead of
     * loading a page.
     */
    public String intentUrl;
    /**
     * Only the value "downloads" is acted on, and only on a fresh start, where it opens the
     * Downloads overlay.
     */
    public String navigateTarget;
    public ImageView searchButton;
    /**
     * Must be non-null before any permission result arrives, because onRequestPermissionsResult
     * calls it with no check.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionHelper;
    public Uri dataUri;
    /**
     * Hidden while Settings is open. Its active item is set to 2 for a downloads launch and to 0
     * when back closes an overlay.
     */
    public SmoothBottomBar bottomBar;

    @Override
    public void attachBaseContext(Context base) {
        // The context returned by g_2.a, not base itself, becomes this activity's base context.
        super.attachBaseContext(g_2.a(base));
    }

    /**
     * Removes the overlay tagged "Downloads" if one exists and otherwise does nothing. It does not
     * resume the browser, so callers that return to the page must do that themselves.
     */
    public final void showDownloadsFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("Downloads");
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Same removal as showDownloadsFragment, for the "History" tag.
     */
    public final void showHistoryFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("History");
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Same removal again, for the "Whatsapp" tag.
     */
    public final void showWhatsappFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("Whatsapp");
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Adds a SettingsFragment only when none is tagged "Settings", so repeated clicks cannot stack
     * copies. It also hides the bottom bar, which onBackPressed shows again when Settings is
     * closed.
     */
    public final void showSettingsFragment() {
        if (fragmentManager.findFragmentByTag("Settings") == null) {
            browserManager.hideCurrentWindow();
            browserManager.pauseCurrentWindow();
            bottomBar.setVisibility(View.GONE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_content, new SettingsFragment(), "Settings");
            transaction.commit();
        }
    }

    /**
     * Static entry that has the same effect as calling showSettingsFragment on the given activity.
     */
    public static void showSettings(MainActivity mainActivity) {
        mainActivity.showSettingsFragment();
    }

    /**
     * Removes the Downloads and History overlays first, so at most this one overlay is left in
     * main_content, then adds it unless it is already present. Unlike onItemSelect, it leaves the
     * bottom bar's active item unchanged.
     */
    public void showWhatsappTab() {
        showDownloadsFragment();
        showHistoryFragment();
        if (fragmentManager.findFragmentByTag("Whatsapp") == null) {
            browserManager.hideCurrentWindow();
            browserManager.pauseCurrentWindow();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_content, new WhatsappFragment(), "Whatsapp");
            transaction.commit();
        }

    }

    @Override
    public void onBackPressed() {
        // With no Downloads, History or Whatsapp overlay, there are three cases. If Settings is
        // open, the listener runs and the browser and bottom bar return. If the toolbar is not
        // visible and a listener is set, the listener handles back. Otherwise the activity
        // finishes; for example, back on the page with the toolbar showing closes the app.
        if (fragmentManager.findFragmentByTag("Downloads") == null && fragmentManager.findFragmentByTag("History") == null && fragmentManager.findFragmentByTag("Whatsapp") == null) {
            if (fragmentManager.findFragmentByTag("Settings") != null) {
                VDApp.instance.backPressedListener.onBackPressed();
                browserManager.resumeCurrentWindow();
                browserManager.unhideCurrentWindow();
                bottomBar.setVisibility(View.VISIBLE);
            } else if (VDApp.instance.backPressedListener != null && toolbar.getVisibility() != View.VISIBLE){
                VDApp.instance.backPressedListener.onBackPressed();
            } else {
                finish();
            }
        } else {
            // A bottom-bar overlay is open. After the listener runs, the browser is resumed and
            // shown again, and item 0 is marked active to match the page now in view.
            VDApp.instance.backPressedListener.onBackPressed();
            browserManager.resumeCurrentWindow();
            browserManager.unhideCurrentWindow();
            bottomBar.setActiveItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets to the start state: toolbar shown, home button hidden, search text cleared,
            // and every browser window closed before the fixed start page loads.
            case R.id.btn_home:
                toolbar.setVisibility(View.VISIBLE);
                homeButton.setVisibility(View.GONE);
                searchBar.getText().clear();
                browserManager.closeAllWindows();
                browserManager.loadUrl("https://www.dailymotion.com");
                break;
            case R.id.iv_main_menu:
                // Item clicks from this popup go to a MenuItemClickListener that is given this
                // activity.
                PopupMenu popup = new PopupMenu(this, v);
                popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popup.show();
                break;
            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;
            case R.id.btn_search:
                // Open the text as a web address, or search for it
                String s2 = searchBar.getText().toString();
                if (Patterns.WEB_URL.matcher(s2).matches()) {
                    if (!s2.startsWith("http")) {
                        s2 = "http://" + s2;
                    }
                } else {
                    s2 = "https://google.com/search?q=" + Uri.encode(s2);
                }
                browserManager.loadUrl(s2);
                break;
            case R.id.btn_settings:
                showSettingsFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so it and the fullscreen flag are
        // set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The launch extras are stored in fields because the attach callback reads them later,
        // possibly after onCreate has returned.
        intentUrl = getIntent().getStringExtra("url");
        navigateTarget = getIntent().getStringExtra("navigate");
        dataUri = getIntent().getData();
        fragmentManager = getSupportFragmentManager();

        // After a recreation the fragment manager restores the fragment tagged "BM", so a new
        // BrowserManager is created and added only when none is found, which keeps a single
        // browser per activity.
        browserManager = (BrowserManager) getSupportFragmentManager().findFragmentByTag("BM");
        if (browserManager == null) {
            browserManager = new BrowserManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.home_content, browserManager, "BM");
            transaction.commit();
            Log.e("browser", "BMBM");
        }

        bottomBar = findViewById(R.id.nav_view);
        bottomBar.setOnItemSelectedListener(this);
        adAnimation = findViewById(R.id.lottie_dimond_ad);
        toolbar = findViewById(R.id.toolbar);

        cancelSearchButton = findViewById(R.id.btn_search_cancel);
        cancelSearchButton.setOnClickListener(this);

        searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(MainActivity.this);
        searchBar.addTextChangedListener(searchTextWatcher);
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);

        homeButton = findViewById(R.id.btn_home);
        homeButton.setOnClickListener(this);
        ImageView settingsButton = findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(this);
        findViewById(R.id.iv_main_menu).setOnClickListener(this);


        // The active item is set to 2 so the bar matches the Downloads overlay opened by
        // onItemSelect(2). A recreated activity gets its overlays back from the saved state.
        if (savedInstanceState == null && navigateTarget != null && navigateTarget.equals("downloads")) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_content, new DownloadsFragment(), "Downloads");
            transaction.commit();
            bottomBar.setActiveItem(2);
        }

        // Horizontal row of site shortcuts, backed by a VideoSitesAdapter that is given this
        // activity.
        RecyclerView rvURLS = findViewById(R.id.rvVideoSitesList);
        rvURLS.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvURLS.setAdapter(new VideoSitesAdapter(this));

        String adMode = getString(R.string.adMode);

        // This local is used only for the attach check at the end; the callback body reads
        // MainActivity.this.browserManager instead.
        BrowserManager browserManager = this.browserManager;
        // The attach work runs at once if browserManager.getActivity() is already non-null. Otherwise it is
        // stored as attachCallback and runs later.
        ActivityAttachCallback activityAttachCallback = new ActivityAttachCallback() {
            @Override
            public void onActivityAttached(Activity activity) {
                BrowserManager browserManager1 = MainActivity.this.browserManager;
                // Hands the fragment this activity and retains its instance across configuration
                // changes. The window list is replaced with a new empty list on each attach.
                browserManager1.activity = (MainActivity) activity;
                browserManager1.setRetainInstance(true);
                Log.d("debug", "Browser Manager added");
                browserManager1.windowsList = new ArrayList<>();
                // Ad filters are kept as a serialized AdFilters object in ad_filters.dat under
                // internal storage. An existing file is read back; otherwise a new AdFilters is
                // written so the next start can read it. On IOException or ClassNotFoundException
                // only the stack trace is printed, and the method carries on with whatever
                // adFilters holds.
                File file = new File(activity.getFilesDir(), "ad_filters.dat");
                try {
                    if(file.exists()){
                        Log.d("debug", "file exists");
                        try (FileInputStream fis = new FileInputStream(file);
                             ObjectInputStream ois = new ObjectInputStream(fis)) {
                            browserManager1.adFilters = (AdFilters) ois.readObject();
                        }
                    }else{
                        browserManager1.adFilters = new AdFilters();
                        Log.d("debug", "file not exists");

                        try (FileOutputStream fos = new FileOutputStream(file);
                             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                            oos.writeObject(browserManager1.adFilters);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The blocked_sites string array becomes a fixed-size list backed by that array.
                browserManager1.blockedWebsites = Arrays.asList(activity.getResources().getStringArray(R.array.blocked_sites));

                // First-page priority: the "url" extra, where "Whatsapp" opens that overlay
                // instead; then the intent's data URI; then the fixed start page.
                String url = MainActivity.this.intentUrl;
                if (url != null) {
                    if (url.equals("Whatsapp")) {
                        MainActivity.this.showWhatsappTab();
                    } else {
                        MainActivity.this.browserManager.loadUrl(MainActivity.this.intentUrl);
                    }
                } else if (MainActivity.this.dataUri != null) {
                    MainActivity.this.browserManager.loadUrl(MainActivity.this.dataUri.toString());
                } else {
                    MainActivity.this.browserManager.loadUrl("https://www.dailymotion.com");
                }

                BrowserManager browserManager12 = MainActivity.this.browserManager;
                AdFilters adFilters = browserManager12.adFilters;
                Context context = browserManager12.getActivity();
                SharedPreferences sharedPreferences = context.getSharedPreferences("settings", 0);
                // Today is formatted as "dd MM yyyy" in the default locale and compared with the
                // string stored under adFiltersLastUpdated in the "settings" preferences, which
                // defaults to "" when absent. On any difference, a dialog that cannot be cancelled
                // is shown, and AdFilterUpdater starts with the filters, the dialog, the
                // preferences and today's string.
                String newDate = (new SimpleDateFormat("dd MM yyyy", Locale.getDefault())).format(new Date());
                Log.d("VDDebug", "update: " + newDate + " " + sharedPreferences.getString(context.getString(R.string.adFiltersLastUpdated), ""));
                if (!newDate.equals(sharedPreferences.getString(context.getString(R.string.adFiltersLastUpdated), ""))) {
                    AlertDialog dialog = (new AlertDialog.Builder(context)).create();
                    dialog.setMessage("Updating. Please wait...");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    AdFilterUpdater updater = new AdFilterUpdater(adFilters, dialog, context, sharedPreferences, newDate);
                    updater.start();
                }
            }
        };
        if (browserManager.getActivity() == null) {
            browserManager.attachCallback = activityAttachCallback;
        } else{
            activityAttachCallback.onActivityAttached(browserManager.getActivity());
        }

    }



    public static void openPrivacyPolicy(MainActivity mainActivity) {
        // Opens the URL held in the privacy_policy_link string with a VIEW intent.
        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.getString(R.string.privacy_policy_link))));
    }

    public static void openPlayStore(MainActivity mainActivity) {
        try {
            mainActivity.startActivity(mainActivity.createStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(mainActivity.createStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    public final Intent createStoreIntent(String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("%s?id=%s", str, getPackageName())));
        int i = Build.VERSION.SDK_INT;
        // NO_HISTORY keeps the store screen out of the back stack once it is left, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task rather than inside this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same arguments are forwarded unchanged after the superclass has handled them.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Go action loads a page, building the URL the same way as the search button.
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        if (i == EditorInfo.IME_ACTION_GO) {
            String s2 = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(s2).matches()) {
                if (!s2.startsWith("http")) {
                    s2 = "http://" + s2;
                }
            } else {
                s2 = "https://google.com/search?q=" + Uri.encode(s2);
            }
            browserManager.loadUrl(s2);
        }
        return false;
    }

    @Override
    public void onItemSelect(int i) {
        // Index 0 resumes and shows the browser and removes all three bottom-bar overlays. Indices
        // 1 and 2 remove the other two overlays, then add History or Downloads only when it is
        // absent, so selecting the same item again adds no second copy. Any other index does
        // nothing.
        if (i == 0) {
            browserManager.resumeCurrentWindow();
            browserManager.unhideCurrentWindow();
            showDownloadsFragment();
            showHistoryFragment();
            showWhatsappFragment();
        }  else if (i == 1) {
            showDownloadsFragment();
            showWhatsappFragment();
            if (fragmentManager.findFragmentByTag("History") == null) {
                browserManager.hideCurrentWindow();
                browserManager.pauseCurrentWindow();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.main_content, new HistoryFragment(), "History");
                transaction.commit();
            }
        } else if (i == 2) {
            showHistoryFragment();
            showWhatsappFragment();
            if (fragmentManager.findFragmentByTag("Downloads") == null) {
                browserManager.hideCurrentWindow();
                browserManager.pauseCurrentWindow();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.main_content, new DownloadsFragment(), "Downloads");
                transaction.commit();
            }
        }
    }


    public interface BackPressedListener {
        void onBackPressed();
    }
}
