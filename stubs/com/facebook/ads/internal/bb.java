// Stand-in for the Audience Network's extra addresses of an ad, and a() its static data.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

public class bb {
    public final List<String> urls = new ArrayList<>();

    public List<String> b() {
        return urls;
    }

    public static String a(bd ad) {
        return ad.j.k;
    }
}
