/*
 * Drives x, x$a and x.c_2 by hand against the stub ad data and checks three things: the strings fb
 * queues, the AtomicBoolean passed in, and the calls the proxy listeners append to events, in
 * order.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;

import android.content.*;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdError;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class XTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with fresh fields. The
     * initializer block below runs after these lines, so loader and ad already exist when it sets
     * them.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    final x loader = new x();
    final bd ad = new bd();
    final fb request = new fb(context.getCacheDir());

    /**
     * Each ah call records the name. The two-argument failure call also adds a space and the error
     * message, giving for example "f Cache error".
     */
    ah listener(String name) {
        return (ah) Proxy.newProxyInstance(ah.class.getClassLoader(), new Class<?>[]{ah.class},
                (proxy, method, args) -> events.add(name + (args.length > 1 ? " " + ((AdError) args[1]).message : "")));
    }

    {
        loader.e = context;
        loader.f = listener("f");
        loader.j = ad;
        ad.f.b = "icon";
        ad.j.a = "main";
        ad.j.h = "image";
        ad.j.c = 320;
        ad.j.d = 180;
        ad.k.urls.addAll(Arrays.asList("extra1", "extra2"));
    }

    @Test
    public void queuesIconMainAddressImageAndExtras() {
        // The expected order is icon, address a, image, then extras. The icon takes the 64 of
        // ps.a, the image takes its c by d, and addresses without a size go through fb's
        // one-argument a() as -1x-1.
        loader.a(request, ad, true);
        assertEquals(Arrays.asList("icon 64x64", "main -1x-1", "image 320x180", "extra1 -1x-1", "extra2 -1x-1"), request.queued);
        ad.j.b = "alternate";
        loader.a(request, ad, false);
        loader.a(request, ad, true);
        // With five entries per call, entries 5 to 9 come from the false call and entries from 10
        // on come from the last call. So index 6 checks that a is still queued there, and index 11
        // checks that b now fills the address slot.
        assertEquals(Arrays.asList("main -1x-1", "alternate -1x-1"), Arrays.asList(request.queued.get(6), request.queued.get(11)));
    }

    @Test
    public void cachedAdStoresItsAddressThenLoadsStaticData() {
        AtomicBoolean ready = new AtomicBoolean();
        x$a cached = new x$a(loader, loader, listener("passed"), request, ready, false, ad, true);
        cached.a(true, null, listener("passed"));
        assertFalse(ready.get());
        // b(), not the a() call above, sets ready, and it leaves the plain address a in l.
        cached.b();
        assertTrue(ready.get());
        assertEquals("main", ad.j.l);
        // This a() then replaces l with the cache file URI that fb.c gives for that address.
        cached.a();
        assertEquals(request.c("main"), ad.j.l);
        ad.j.k = "<html>ad</html>";
        cached.a();
        assertTrue(loader.d.get());
        assertEquals(Arrays.asList("passed", "passed", "f"), events);
    }

    @Test
    public void errorsReachTheListenerAndLeaveTheFlag() {
        AtomicBoolean ready = new AtomicBoolean();
        // A failure reaches loader.f with its message and leaves ready false, while a() sets
        // ready.
        new x.c_2(loader, loader.f, ready).a(AdError.CACHE_ERROR);
        assertFalse(ready.get());
        new x.c_2(loader, loader.f, ready).a();
        assertTrue(ready.get());
        new x$a(loader, loader, loader.f, request, ready, true, ad, true).b();
        assertNull(ad.j.l);
        assertEquals(Arrays.asList("f Cache error", "f", "f Cache error"), events);
    }

    @Test
    public void onDestroyUnregistersTheReceiverAndTokenComesFromTheAd() {
        int[] received = {0};
        loader.k = new ai() {
            public void onReceive(Context c, Intent intent) {
                received[0]++;
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(loader.k, new IntentFilter("ad"));
        loader.onDestroy();
        // sendBroadcastSync delivers on this thread before it returns, so a count of 0 shows that
        // onDestroy unregistered k.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent("ad"));
        assertEquals(0, received[0]);
        loader.e = null;
        loader.onDestroy();
        ad.token = "token";
        assertEquals("token", loader.getClientToken());
    }
}
