// Stand-in for the shrunk name of a FragmentTransaction begun on a FragmentManager.
package b.l.a;

public class a_2 extends q {
    public a_2(j manager) {
        super(manager.manager.beginTransaction());
    }
}
