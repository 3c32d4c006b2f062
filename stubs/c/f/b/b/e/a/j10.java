// Stand-in for the Mobile Ads SDK's ad loader builder: w0() builds the loader, itself.
package c.f.b.b.e.a;

import android.os.RemoteException;

public class j10 {
    public final String adUnitId;
    public q80 listener;

    j10(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(q80 listener) throws RemoteException {
        this.listener = listener;
    }

    public j10 w0() throws RemoteException {
        return this;
    }
}
