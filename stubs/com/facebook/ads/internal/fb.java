// Stand-in for the Audience Network's cache request: it keeps what it is asked to cache, each url under a file of dir.
package com.facebook.ads.internal;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class fb {
    public final List<String> queued = new ArrayList<>();
    final File dir;

    public fb(File dir) {
        this.dir = dir;
    }

    public void a(String url, int width, int height) {
        queued.add(url + " " + width + "x" + height);
    }

    public void a(String url) {
        a(url, -1, -1);
    }

    public String c(String url) {
        return Uri.fromFile(new File(dir, Integer.toHexString(url.hashCode()))).toString();
    }
}
