/*
 * Runs on its own thread. It streams the list line by line into the shared AdFilters, serializes
 * the whole set to ad_filters.dat, records the date passed in, and posts the dialog's dismissal to
 * the main thread. The date is written last, so it appears only once the file is saved.
 */
package app.videosaver.ui.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

// Fetches the hosts-file filter list, adds its hosts to the filters and saves them with the date.
// A failed fetch leaves filters and date as they were, so the next start tries again.
public class AdFilterUpdater extends Thread {
    public static final String URL_KEY = "adFiltersUrl";
    final AdFilters adFilters;
    final AlertDialog dialog;
    final Context context;
    final SharedPreferences preferences;
    final String date;

    public AdFilterUpdater(AdFilters adFilters, AlertDialog dialog, Context context, SharedPreferences preferences, String date) {
        this.adFilters = adFilters;
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
        this.date = date;
    }

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(preferences.getString(URL_KEY, context.getString(R.string.ad_filters_url))).openConnection();
            // Both connecting and reading are limited to 15 seconds, so a stalled server ends in
            // an IOException instead of a thread that never finishes.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
                    if (!fields[0].isEmpty()) {
                        adFilters.add(fields[fields.length - 1]);
                    }
                }
            }
            try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), "ad_filters.dat")))) {
                oos.writeObject(adFilters);
            }
            preferences.edit().putString(context.getString(R.string.adFiltersLastUpdated), date).apply();
        } catch (IOException e) {
            Log.e("AdFilterUpdater", "update failed", e);
        }
        // Posted through a main-looper Handler because dialogs must be touched on the UI thread.
        // It runs after success and after a caught IOException alike.
        new Handler(Looper.getMainLooper()).post(dialog::dismiss);
    }
}
