/*
 * An ad object that keeps its context, listener, ad data and a random per-instance id, with two
 * callback types used while it loads. d_2 turns a request result into a(success, ad, listener):
 * success calls it with true, while failure reports CACHE_ERROR when e is set and otherwise calls
 * it with false. c_2 sets a shared ready flag and forwards success or an AdError to the listener.
 * Both hold the ad and listener only weakly, so they can be collected while a request is pending.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdError;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class x extends ag {

    public abstract static class d_2 implements fa {

        public final WeakReference<x> a;
        public final WeakReference<ah> b_4;
        public final fb c;
        public final AtomicBoolean d;
        public final boolean e;

        public d_2(
                x ad,
                ah listener,
                fb request,
                AtomicBoolean ready,
                boolean finishOnError,
                x$a accessMarker) {
            this.a = new WeakReference<>(ad);
            this.b_4 = new WeakReference<>(listener);
            this.c = request;
            this.d = ready;
            this.e = finishOnError;
        }

        /**
         * Receives the references already dereferenced; when a() is the caller, either may be
         * null.
         */
        public abstract void a(boolean success, x ad, ah listener);

        @Override
        public void a() {
            a(true, a.get(), b_4.get());
        }

        @Override
        public void b() {
            // A failure is dropped once the ad or the listener has been collected.
            if (b_4.get() == null || a.get() == null) {
                return;
            }
            if (e) {
                b_4.get().a(a.get(), AdError.CACHE_ERROR);
            } else {
                a(false, a.get(), b_4.get());
            }
        }
    }

    public static class c_2 implements bk$b {
        public final WeakReference<x> a;
        public final WeakReference<ah> b;
        public final AtomicBoolean c;

        public c_2(x ad, ah listener, AtomicBoolean ready) {
            this.a = new WeakReference<>(ad);
            this.b = new WeakReference<>(listener);
            this.c = ready;
        }

        @Override
        public void a() {
            // The flag is set even when both references are gone, so completion is recorded
            // whether or not it is delivered.
            c.set(true);
            if (b.get() != null && a.get() != null) {
                b.get().a(a.get());
            }
        }

        @Override
        public void a(AdError error) {
            if (b.get() != null && a.get() != null) {
                b.get().a(a.get(), error);
            }
        }
    }

    public Context e;
    public ah f;
    public String g;
    public String h;
    public long i;
    public an j;
    public ai k;
    public iq$a l;
    public String m;
    public c_2 n;
    public String o;
    /**
     * A fresh random id per instance. d starts false, and c_2 callbacks built with it set it on
     * success.
     */
    public final String c = UUID.randomUUID().toString();
    public final AtomicBoolean d = new AtomicBoolean();

    public final void a(fb request, bd assets, boolean useAltUrls) {
        // Calls request.a for each asset in turn: assets.f.b with ps.a twice, then the chosen URL,
        // then image.h with two values from b.u.v, then each string from assets.k.b() with -1 and
        // -1. The URL is j.b only when useAltUrls is set and j.b is non-empty; for example,
        // useAltUrls true with an empty j.b falls back to j.a.
        String url = useAltUrls && !TextUtils.isEmpty(assets.j.b) ?
                assets.j.b : assets.j.a;

        request.a(assets.f.b, ps.a, ps.a);
        request.a(url);
        aq image = assets.j;
        request.a(image.h, b.u.v.b(image), b.u.v.a(assets.j));
        for (String next : assets.k.b()) {
            request.a(next, -1, -1);
        }
    }


    @Override
    public String getClientToken() {
        return j.a();
    }

    @Override
    public void onDestroy() {
        // Unregisters receiver k from e's LocalBroadcastManager when k is set. Any exception is
        // swallowed, so onDestroy always returns normally.
        if (k != null) {
            try {
                LocalBroadcastManager.getInstance(e).unregisterReceiver(k);
            } catch (Exception ignored) {
            }
        }
    }
}
