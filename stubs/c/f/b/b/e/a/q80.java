// Stand-in for the Mobile Ads SDK's native ad listener wrapper.
package c.f.b.b.e.a;

import c.f.b.b.a.l.j;

public class q80 {
    public final j.a_2 listener;

    public q80(j.a_2 listener) {
        this.listener = listener;
    }
}
