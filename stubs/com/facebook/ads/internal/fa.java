// Stand-in for the Audience Network's cache callback: a() done, b() failed.
package com.facebook.ads.internal;

public interface fa {
    void a();

    void b();
}
