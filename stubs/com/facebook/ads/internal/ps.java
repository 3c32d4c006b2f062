// Stand-in for the Audience Network's icon size in pixels.
package com.facebook.ads.internal;

public class ps {
    public static final int a = 64;
}
