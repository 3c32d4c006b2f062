// Stand-in for the Mobile Ads SDK's ad request and its builder.
package c.f.b.b.a;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
