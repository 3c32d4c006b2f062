// Stand-in for the Mobile Ads SDK's interstitial internals: e is set once a load starts, N() says loaded.
package c.f.b.b.e.a;

import android.os.RemoteException;

public class v20 {
    public v20 e;
    public boolean loaded;

    public boolean N() throws RemoteException {
        return loaded;
    }
}
