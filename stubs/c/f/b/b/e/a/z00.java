// Stand-in for the Mobile Ads SDK's client API holder.
package c.f.b.b.e.a;

public class z00 {
    public static p00 c() {
        return new p00();
    }
}
