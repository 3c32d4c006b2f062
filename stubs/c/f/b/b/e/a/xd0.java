// Stand-in for the Mobile Ads SDK's adapter creator: there are no adapters.
package c.f.b.b.e.a;

public class xd0 {
}
