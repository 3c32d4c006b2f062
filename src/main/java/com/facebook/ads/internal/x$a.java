/*
 * Handles the outcome of an ad asset request for x's loader. It sets the shared ready flag and
 * stores on the ad data either its URL passed through c.c (on success) or the raw URL. It then
 * starts a follow-up call with a new c_2 when val$h's data has j.k set, or else reports the ad to
 * the listener.
 */
package com.facebook.ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class x$a extends x.d_2 {

    public final x val$h;
    public final bd val$f;
    public final boolean val$g;

    public x$a(
            x loader,
            x self,
            ah listener,
            fb request,
            AtomicBoolean ready,
            boolean finishOnError,
            bd ad,
            boolean cacheEnabled) {
        super(self, listener, request, ready, finishOnError, null);
        this.val$h = loader;
        this.val$f = ad;
        this.val$g = cacheEnabled;
    }

    @Override
    public void a(boolean success, x ad, ah listener) {
        // Both arrive from weak references in d_2, so either may already be cleared; in that case
        // nothing happens.
        if (ad == null || listener == null) {
            return;
        }

        this.d.set(true);

        String url = success ? c.c(this.val$f.j.a) : this.val$f.j.a;
        this.val$f.j.l = url;

        boolean hasStaticData = ((bd) this.val$h.j).j.k != null;

        if (hasStaticData) {
            // The new c_2 is stored in val$h.n and shares val$h.d, so its success also sets the
            // loader's ready flag.
            val$h.n = new x.c_2(val$h, val$h.f, val$h.d);
            b.u.v.a(val$h.e, bb.a(this.val$f), val$g, val$h.n);
            return;
        }

        listener.a(ad);
    }
}
