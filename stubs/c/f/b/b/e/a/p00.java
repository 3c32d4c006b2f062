// Stand-in for the Mobile Ads SDK's client API, which begins an ad loader's builder.
package c.f.b.b.e.a;

import android.content.Context;

public class p00 {
    public static j10 a(Context context, boolean unused, t00 request) {
        return new j10(request.adUnitId);
    }
}
