// Stand-in for the Audience Network's icon: b its address.
package com.facebook.ads.internal;

public class iq$a {
    public String b;
}
