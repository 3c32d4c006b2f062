// Stand-in for the Audience Network's ad data: a() is its client token.
package com.facebook.ads.internal;

public class an {
    public String token;

    public String a() {
        return token;
    }
}
