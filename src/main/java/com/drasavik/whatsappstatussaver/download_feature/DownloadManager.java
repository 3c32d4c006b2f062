/*
 * Runs as an IntentService, so started intents are handled one at a time on a worker thread. The
 * file takes the address's last path segment: an address ending in /files/clip.mp4 is saved as
 * clip.mp4, replacing any file of that name. Failures are only logged.
 */
package com.drasavik.whatsappstatussaver.download_feature;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// Downloads the address it is started with into the Downloads folder, under the name the address gives.
public class DownloadManager extends IntentService {
    public DownloadManager() {
        super("DownloadManager");
    }

    /**
     * App-specific external Downloads folder, which DownloadsFragment also lists.
     */
    public static File downloadsDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Uri address = intent.getData();
        try (InputStream in = new URL(address.toString()).openStream()) {
            Files.copy(in, new File(downloadsDir(this), address.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("DownloadManager", "download failed: " + address, e);
        }
    }
}
