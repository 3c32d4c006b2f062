// Stand-in for the Audience Network's media: addresses a and b (alternate), image h at c by d, static data k, cached address l.
package com.facebook.ads.internal;

public class aq {
    public String a, b, h, k, l;
    public int c, d;
}
