// Stand-in for the Mobile Ads SDK's native ad: its headline names the ad unit it came from.
package c.f.b.b.a.l;

public class j {
    final String headline;

    public j(String headline) {
        this.headline = headline;
    }

    public String b() {
        return headline;
    }

    public interface a_2 {
        void a(j nativeAd);
    }
}
