/*
 * Every address opens a new WebView pushed onto windowsList; the last entry is the current window,
 * and since the FrameLayout draws children in add order it sits on top. The list outlives the
 * fragment's view: onCreateView re-adds each window to the new container. Hide, unhide, pause and
 * resume act on the top window alone.
 */
package app.videosaver.ui.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.videosaver.ui.callbacks.ActivityAttachCallback;

import com.drasavik.whatsappstatussaver.MainActivity;
import com.drasavik.whatsappstatussaver.VDApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The browser: a stack of windows, the top one showing.
public class BrowserManager extends Fragment {
    public static final String HISTORY_FILE = "history.txt";
    public MainActivity activity;
    /**
     * One-shot: it runs on the next attach with the hosting activity and is then cleared, so later
     * attaches do not repeat it.
     */
    public ActivityAttachCallback attachCallback;
    public List<WebView> windowsList = new ArrayList<>();
    public AdFilters adFilters = new AdFilters();
    public List<String> blockedWebsites;
    FrameLayout windows;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (attachCallback != null) {
            attachCallback.onActivityAttached(getActivity());
            attachCallback = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        windows = new FrameLayout(inflater.getContext());
        for (WebView window : windowsList) {
            windows.addView(window);
        }
        return windows;
    }

    // A recreated activity gets a new container, and the attach work a new window list.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        windows = null;
    }

    public void loadUrl(String url) {
        // getHost is null for an address without a host, and such an address skips the block check
        // entirely.
        String host = Uri.parse(url).getHost();
        for (String blocked : blockedWebsites) {
            // A suffix match, so entry "x.y" also blocks host "m.x.y". A block shows a toast and
            // returns before history or any window is touched.
            if (host != null && host.endsWith(blocked)) {
                Toast.makeText(activity, "This site is blocked", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Appended one address per line before the page loads; HistoryFragment reads this file
        // back reversed. A write failure is only printed, and the page still opens.
        try (FileWriter history = new FileWriter(new File(activity.getFilesDir(), HISTORY_FILE), true)) {
            history.write(url + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        WebView window = new WebView(activity);
        window.getSettings().setJavaScriptEnabled(true);
        window.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // An empty text/plain body answers ad requests, and null lets WebView fetch
                // normally; a request with no host simply finds no match.
                return adFilters.isAd(request.getUrl().getHost())
                        ? new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0])) : null;
            }
        });
        // Each download reuses the application's shared intent and overwrites its data with the
        // address; DownloadManager reads that data as the file to fetch.
        window.setDownloadListener((address, userAgent, contentDisposition, mimeType, length) ->
                activity.startService(VDApp.instance.downloadIntent.setData(Uri.parse(address))));
        window.loadUrl(url);
        windowsList.add(window);
        // Before onCreateView has run, the window lives only in the list and is added to the
        // container later.
        if (windows != null) {
            windows.addView(window);
        }
    }

    public void closeAllWindows() {
        for (WebView window : windowsList) {
            if (windows != null) {
                windows.removeView(window);
            }
            // Each window is destroyed as well as detached, so a closed window cannot be shown
            // again. Clearing the list afterwards leaves currentWindow null.
            window.destroy();
        }
        windowsList.clear();
    }

    WebView currentWindow() {
        // Null when no window exists, which turns each of the four methods below into a no-op.
        return windowsList.isEmpty() ? null : windowsList.get(windowsList.size() - 1);
    }

    public void hideCurrentWindow() {
        if (currentWindow() != null) currentWindow().setVisibility(View.GONE);
    }

    public void unhideCurrentWindow() {
        if (currentWindow() != null) currentWindow().setVisibility(View.VISIBLE);
    }

    public void pauseCurrentWindow() {
        if (currentWindow() != null) currentWindow().onPause();
    }

    public void resumeCurrentWindow() {
        if (currentWindow() != null) currentWindow().onResume();
    }
}
