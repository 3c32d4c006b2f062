// Stand-in for the Mobile Ads SDK's ad loader: a load reports a native ad on the main thread.
package c.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.b.a.l.j;
import c.f.b.b.e.a.j10;

public class b_2 {
    final j10 loader;

    public b_2(Context context, j10 loader) {
        this.loader = loader;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> loader.listener.listener.a(new j(loader.adUnitId)));
    }
}
