// Stand-in for the Audience Network's ad assets: f the icon, j the media, k the extra addresses.
package com.facebook.ads.internal;

public class bd extends an {
    public final iq$a f = new iq$a();
    public final aq j = new aq();
    public final bb k = new bb();
}
