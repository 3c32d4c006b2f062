// Stand-in for the Mobile Ads SDK's ad listener.
package c.f.b.b.a;

public abstract class a {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
