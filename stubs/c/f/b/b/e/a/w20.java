// Stand-in for the Mobile Ads SDK's start-up: there is nothing to start without a network.
package c.f.b.b.e.a;

import android.content.Context;

public class w20 {
    public static w20 a() {
        return new w20();
    }

    public void a(Context context, String appId) {
    }
}
