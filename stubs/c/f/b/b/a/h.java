// Stand-in for the Mobile Ads SDK's interstitial, with no network: a load reports loaded on the main thread, show reports closed.
package c.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.b.e.a.v20;

public class h {
    public final v20 a = new v20();
    final Handler handler = new Handler(Looper.getMainLooper());
    a listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        a.e = a;
        handler.post(() -> {
            a.loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a() {
        a.loaded = false;
        if (listener != null) handler.post(listener::onAdClosed);
    }
}
