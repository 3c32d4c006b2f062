// Stand-in for the Mobile Ads SDK's loader request: it keeps the ad unit.
package c.f.b.b.e.a;

import android.content.Context;

public class t00 {
    final String adUnitId;

    public t00(p00 clientApi, Context context, String adUnitId, xd0 adapterCreator) {
        this.adUnitId = adUnitId;
    }
}
