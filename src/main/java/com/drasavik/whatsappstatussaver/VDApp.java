/*
 * Application subclass that stores itself in the static instance field on creation and prepares
 * one reusable Intent aimed at DownloadManager.
 */
package com.drasavik.whatsappstatussaver;

import android.app.Application;
import android.content.Intent;

import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;

public class VDApp extends Application {

    public Intent downloadIntent;
    public static VDApp instance;
    public MainActivity.BackPressedListener backPressedListener;
    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this line runs.
        instance = this;
        downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
    }
}
