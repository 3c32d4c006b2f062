/*
 * Robolectric tests that drive the real activities, fragments and services end to end. launch
 * keeps MainActivity's controller in a static so a test can recreate the activity. idle runs
 * whatever was posted to the main looper, and most clicks need it before their effects show. serve
 * starts a local HTTP server for the filter and download tests, and the shared "settings"
 * preferences decide whether a launch runs the filter update.
 */
package com.drasavik.whatsappstatussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.*;
import android.widget.*;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.SplashAdListener;
import app.videosaver.ui.MenuItemClickListener;
import app.videosaver.ui.browser.*;

import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Consumes the next started activity and names it. That is the component class for an explicit
     * intent, the data string for an implicit one such as a web page or store link, and null when
     * nothing was started.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    static NavigationActivity home() {
        // setup runs the full create, start and resume sequence; idle then drains anything the
        // activity posted.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void splashOpensHomeAfterTheInterstitialOrWhenOffline() {
        String home = NavigationActivity.class.getName();
        // Online: after idling, the interstitial has been shown so its loaded flag is cleared,
        // home has started and the splash is finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertFalse("shown", splash.interstitialAd.a.loaded);
        assertEquals(home, next(splash));
        assertTrue(splash.isFinishing());

        // Offline: with no active network the splash waits exactly 200 ms of looper time. At 199
        // ms nothing has started; one more millisecond starts home.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(home, next(splash));
        assertTrue(splash.isFinishing());

        // A load failure, whatever its code, also leads home.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new SplashAdListener(splash).onAdFailedToLoad(3);
        assertEquals(home, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridSearchBarAndDiamond() {
        NavigationActivity home = home();
        RecyclerView grid = home.findViewById(R.id.rvVideoSitesList);
        // Child 0 is the Whatsapp row, whose label and marker address are the same word.
        assertEquals("Whatsapp\nWhatsapp", ((TextView) grid.getChildAt(0)).getText().toString());
        // On the home screen, row 1 starts the browser activity with the address as its "url"
        // extra instead of loading it.
        grid.getChildAt(1).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.dailymotion.com", browser.getStringExtra("url"));

        // setText fires the watcher, so the cancel button shows without typing events. The cancel
        // click empties the bar and hides the button again.
        home.searchBar.setText("cats");
        assertEquals(View.VISIBLE, home.searchCancelButton.getVisibility());
        home.searchCancelButton.performClick();
        assertEquals("", home.searchBar.getText().toString());
        assertEquals(View.GONE, home.searchCancelButton.getVisibility());

        // The helper's interstitial is loaded by the time home starts, and tapping the diamond
        // uses it up.
        assertTrue(home.nativeAdHelper.interstitialAd.a.loaded);
        home.diamondAnimation.performClick();
        assertFalse("shown", home.nativeAdHelper.interstitialAd.a.loaded);
    }

    @Test
    public void menuOpensDownloadsPrivacyPolicyAndStore() {
        NavigationActivity home = home();
        String[] expected = {MainActivity.class.getName(), "https://example.com/privacy-policy", "market://details?id=" + home.getPackageName()};
        for (int item = 0; item < 3; item++) {
            // The popup is reopened each round because choosing an item closes it. idle lets it
            // appear before the latest popup's list is read.
            home.findViewById(R.id.iv_main_menu).performClick();
            idle();
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(menu.getChildAt(item), item, item);
            // peek leaves the intent in place so next can still consume it below; only the
            // downloads item carries the "navigate" extra.
            if (item == 0) assertEquals("downloads", shadowOf(home).peekNextStartedActivity().getStringExtra("navigate"));
            assertEquals(expected[item], next(home));
        }
    }

    @Test
    public void backShowsTheExitDialogWithTheNativeAd() {
        NavigationActivity home = home();
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        home.onBackPressed();
        AlertDialog dialog = home.exitAdDialog;
        assertTrue(dialog.isShowing());
        // By the time back shows the dialog, the native ad view holds the ad's text and has been
        // made visible.
        assertEquals("YOUR_ADMOB_NATIVE_AD_UNIT_ID", home.exitAdDialog.nativeAdView.getText().toString());
        assertEquals(View.VISIBLE, home.exitAdDialog.nativeAdView.getVisibility());
        // Cancel dismisses without finishing. The second back reuses the same dialog object, which
        // is why the earlier reference still reaches Exit.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    /**
     * The update test compares the stored date with this string, so its "dd MM yyyy" pattern must
     * match the one the activity writes.
     */
    static final String TODAY = new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date());

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences settings() {
        // Same file name and mode as SettingsFragment, so the tests read and write the app's real
        // settings.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /**
     * Kept so a test can recreate the last launched activity.
     */
    static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    // Filters count as updated today unless a test sets their address.
    static MainActivity launch(Intent intent) {
        // commit, not apply, so the value is stored before the activity reads it. The literal key
        // must equal the value of R.string.adFiltersLastUpdated, which the app uses as the key.
        if (!settings().contains(AdFilterUpdater.URL_KEY)) settings().edit().putString("adFiltersLastUpdated", TODAY).commit();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static MainActivity launch() {
        return launch(new Intent());
    }

    static WebView window(MainActivity activity) {
        // The top window, matching BrowserManager.currentWindow; fails when no window exists.
        return activity.browserManager.windowsList.get(activity.browserManager.windowsList.size() - 1);
    }

    static String page(MainActivity activity) {
        // The shadow records the last address passed to loadUrl, whether or not any page loaded.
        return shadowOf(window(activity)).getLastLoadedUrl();
    }

    // Serves /hosts, a 404 at /missing, and five bytes anywhere else.
    static String serve() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address, and the returned base
        // address carries it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The hosts body mixes a comment line, a blank line and a trailing comment, so only
            // the two test hosts should be picked up. "video" is the five bytes the download test
            // waits for.
            byte[] body = (path.equals("/hosts") ? "# ads\n127.0.0.1 ads.example.com\n\n0.0.0.0 track.example.net # x\n" : "video").getBytes();
            // The content length is the body's byte count. /missing answers 404, so the updater's
            // getInputStream throws and the update fails.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void startAddressIsTheUrlExtraThenTheDataThenTheDefault() {
        // The "url" extra wins over the intent data, and the data wins over the default site.
        assertEquals("https://vimeo.com", page(launch(new Intent().putExtra("url", "https://vimeo.com").setData(Uri.parse("https://a.org")))));
        assertEquals("https://a.org", page(launch(new Intent().setData(Uri.parse("https://a.org")))));
        MainActivity activity = launch();
        assertEquals("https://www.dailymotion.com", page(activity));
        assertSame(activity.browserManager.getView(), window(activity).getParent());
        // After recreate, the same BrowserManager reports the new activity, still holds exactly
        // one window and parents it to its new view.
        activity = controller.recreate().get();
        idle();
        assertSame(activity, activity.browserManager.activity);
        assertEquals(1, activity.browserManager.windowsList.size());
        assertSame(activity.browserManager.getView(), window(activity).getParent());
    }

    @Test
    public void blockedSitesHistoryAndHomeButton() throws Exception {
        MainActivity activity = launch();
        List<WebView> windows = activity.browserManager.windowsList;
        // A blocked host toasts and opens no window, while an allowed address adds a second window
        // on top.
        activity.browserManager.loadUrl("https://m.youtube.com/watch");
        assertEquals("This site is blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, windows.size());
        activity.browserManager.loadUrl("https://vimeo.com");
        assertEquals(2, windows.size());

        // Tab 1 is History: the list shows newest first, and the top window is hidden and paused
        // beneath it. Tab 0 removes the overlay and shows and resumes the window.
        tab(activity, 1);
        assertArrayEquals(new String[]{"https://vimeo.com", "https://www.dailymotion.com"}, shown(activity, "History"));
        assertEquals(View.GONE, window(activity).getVisibility());
        assertTrue(shadowOf(window(activity)).wasOnPauseCalled());
        tab(activity, 0);
        assertNull(activity.fragmentManager.findFragmentByTag("History"));
        assertEquals(View.VISIBLE, window(activity).getVisibility());
        assertTrue(shadowOf(window(activity)).wasOnResumeCalled());

        activity.searchBar.setText("cats");
        // The home button closes every window, reopens the default site in a single window and
        // clears the search bar.
        activity.homeButton.performClick();
        assertEquals(1, windows.size());
        assertEquals("https://www.dailymotion.com", page(activity));
        assertEquals("", activity.searchBar.getText().toString());
    }

    @Test
    public void searchSitesAndMenu() {
        MainActivity activity = launch();
        activity.searchBar.setText("cute cats");
        assertEquals(View.VISIBLE, activity.cancelSearchButton.getVisibility());
        activity.searchButton.performClick();
        assertEquals("https://google.com/search?q=cute%20cats", page(activity));
        activity.searchBar.setText("vimeo.com");
        activity.onEditorAction(activity.searchBar, EditorInfo.IME_ACTION_GO, null);
        assertEquals("http://vimeo.com", page(activity));

        ((RecyclerView) activity.findViewById(R.id.rvVideoSitesList)).getChildAt(1).performClick();
        assertEquals("https://www.dailymotion.com", page(activity));

        MenuItemClickListener menu = new MenuItemClickListener(activity);
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_privacy_policy));
        assertEquals("https://example.com/privacy-policy", next(activity));
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_rate));
        assertEquals("market://details?id=" + activity.getPackageName(), next(activity));
        // The settings overlay is added by a fragment transaction, so it can be found only after
        // idle.
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_settings));
        idle();
        assertNotNull(activity.fragmentManager.findFragmentByTag("Settings"));
    }

    @Test
    public void adHostsGetAnEmptyResponseAndDownloadsAreListed() throws Exception {
        MainActivity activity = launch();
        // Filters are added directly here, bypassing the updater. An ad host gets a zero-length
        // body, and any other host gets null.
        activity.browserManager.adFilters.add("ads.example.com");
        WebView window = window(activity);
        assertEquals(0, shadowOf(window).getWebViewClient().shouldInterceptRequest(window, request("https://ads.example.com/a.js")).getData().available());
        assertNull(shadowOf(window).getWebViewClient().shouldInterceptRequest(window, request("https://vimeo.com/a.js")));

        shadowOf(window).getDownloadListener().onDownloadStart(serve() + "/files/clip.mp4", "", "", "video/mp4", 5);
        Intent download = shadowOf(activity).getNextStartedService();
        // startCommand hands the intent to the IntentService worker thread, so the test polls, 100
        // times at 50 ms at most, for the five bytes.
        Robolectric.buildService(DownloadManager.class, download).create().startCommand(0, 1);
        File file = new File(DownloadManager.downloadsDir(activity), "clip.mp4");
        for (int i = 0; i < 100 && file.length() < 5; i++) Thread.sleep(50);
        assertEquals("video", new String(Files.readAllBytes(file.toPath())));
        // An empty a.mp4 is added to check the sort by name, which puts it before clip.mp4; tab 2
        // is Downloads.
        new File(file.getParent(), "a.mp4").createNewFile();

        tab(activity, 2);
        assertArrayEquals(new String[]{"a.mp4", "clip.mp4"}, shown(activity, "Downloads"));
    }

    static WebResourceRequest request(String url) {
        // The proxy answers every method with the Uri. That is enough because the client only
        // calls getUrl.
        return (WebResourceRequest) Proxy.newProxyInstance(AppTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void dailyUpdateFetchesTheFiltersOrKeepsTheOldOnes() throws Exception {
        String server = serve();
        // Setting the address keeps launch from marking the filters fresh, so this launch runs the
        // update against the 404 path and must leave neither a date nor the filters.
        settings().edit().putString(AdFilterUpdater.URL_KEY, server + "/missing").commit();
        MainActivity activity = launch();
        waitForDismiss();
        assertFalse(settings().contains("adFiltersLastUpdated"));
        assertFalse(activity.browserManager.adFilters.isAd("ads.example.com"));

        settings().edit().putString(AdFilterUpdater.URL_KEY, server + "/hosts").commit();
        activity = launch();
        // The second launch shows the progress dialog while the hosts list downloads, then stores
        // today's date and serializes both hosts, but not the IP column.
        assertEquals("Updating. Please wait...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        waitForDismiss();
        assertEquals(TODAY, settings().getString("adFiltersLastUpdated", ""));
        assertTrue(activity.browserManager.adFilters.isAd("track.example.net"));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(activity.getFilesDir(), "ad_filters.dat")))) {
            AdFilters saved = (AdFilters) in.readObject();
            assertTrue(saved.isAd("ads.example.com") && saved.isAd("track.example.net") && !saved.isAd("127.0.0.1"));
        }
    }

    static void waitForDismiss() throws InterruptedException {
        // The dismissal is posted from the updater thread, so the loop alternates sleeping with
        // draining the main looper, for at most five seconds.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(dialog.isShowing());
    }

    static void tab(MainActivity activity, int item) {
        // Bottom bar children: 0 is the browser, 1 History, 2 Downloads.
        activity.bottomBar.getChildAt(item).performClick();
        idle();
    }

    static String[] shown(MainActivity activity, String tag) {
        // Reads the items from the overlay's ListView rather than from the files, so it checks
        // what is displayed.
        ListView list = ((ListFragment) activity.fragmentManager.findFragmentByTag(tag)).getListView();
        String[] items = new String[list.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = (String) list.getItemAtPosition(i);
        return items;
    }

    @Test
    public void backRemovesEachLayerThenFinishes() {
        // A "navigate" extra of "downloads" selects bar item 2; layer 0 of the loop below starts
        // from that state after recreate.
        assertTrue(launch(new Intent().putExtra("navigate", "downloads")).bottomBar.getChildAt(2).isSelected());
        MainActivity activity = controller.recreate().get();
        idle();
        ViewGroup bar = activity.bottomBar;
        // Each later round adds one kind of overlay (History, Whatsapp, Settings) and hides the
        // window under it. It then checks that a single back removes every overlay, shows and
        // resumes the window and selects item 0.
        for (int layer = 0; layer < 4; layer++) {
            if (layer == 1) bar.getChildAt(1).performClick();
            if (layer == 2) activity.showWhatsappTab();
            if (layer == 3) activity.findViewById(R.id.btn_settings).performClick();
            idle();
            if (layer > 0) assertEquals(View.GONE, window(activity).getVisibility());
            activity.onBackPressed();
            idle();
            for (String tag : new String[]{"Downloads", "History", "Whatsapp", "Settings"}) assertNull(tag, activity.fragmentManager.findFragmentByTag(tag));
            assertEquals(View.VISIBLE, window(activity).getVisibility());
            assertTrue(shadowOf(window(activity)).wasOnResumeCalled());
            assertTrue(bar.getChildAt(0).isSelected());
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
        assertFalse(activity.isFinishing());
        // With no overlay left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whatsappAsksForStorageThenListsAndSavesStatuses() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // .nomedia is written too, to check that only media names are listed.
        for (String name : new String[]{"s1.jpg", "s2.mp4", ".nomedia"}) Files.write(new File(statuses, name).toPath(), name.getBytes());
        // After launch, row 0 opens the Whatsapp tab, whose fragment asks for storage permission
        // and registers as permissionHelper.
        MainActivity activity = launch();
        ((RecyclerView) activity.findViewById(R.id.rvVideoSitesList)).getChildAt(0).performClick();
        idle();
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(activity.fragmentManager.findFragmentByTag("Whatsapp"), activity.permissionHelper);

        shadowOf(activity.getApplication()).grantPermissions(permission);
        // Permission is granted in the shadow before the result is delivered, so the reload can
        // read the folder; clicking item 0 then copies s1.jpg byte for byte.
        activity.onRequestPermissionsResult(1, new String[]{permission}, new int[]{0});
        assertArrayEquals(new String[]{"s1.jpg", "s2.mp4"}, shown(activity, "Whatsapp"));
        ((ListFragment) activity.fragmentManager.findFragmentByTag("Whatsapp")).getListView().performItemClick(null, 0, 0);
        File copy = new File(activity.getExternalFilesDir("Statuses"), "s1.jpg");
        assertEquals("s1.jpg", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("Saved to " + copy, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowAndKeepTheFilterAddress() {
        MainActivity activity = launch();
        // The first round sees the date that launch stored. The clear at the end of that round
        // makes the second round show "never updated" and the default address.
        for (String expected : new String[]{"Ad filters last updated " + TODAY, "Ad filters never updated"}) {
            activity.findViewById(R.id.btn_settings).performClick();
            idle();
            ViewGroup view = (ViewGroup) activity.fragmentManager.findFragmentByTag("Settings").getView();
            assertEquals(expected, ((TextView) view.getChildAt(2)).getText().toString());
            TextView address = (TextView) view.getChildAt(1);
            assertEquals(settings().getString(AdFilterUpdater.URL_KEY, activity.getString(R.string.ad_filters_url)), address.getText().toString());
            address.setText("http://127.0.0.1/hosts");
            // Back removes the fragment, and the pause that follows saves the edited address.
            activity.onBackPressed();
            idle();
            assertTrue(shadowOf(window(activity)).wasOnResumeCalled());
            assertEquals("http://127.0.0.1/hosts", settings().getString(AdFilterUpdater.URL_KEY, null));
            settings().edit().clear().commit();
        }
    }
}
