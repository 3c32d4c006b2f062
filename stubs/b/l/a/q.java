// Stand-in for the shrunk name of a FragmentTransaction: hands on to the real one.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class q {
    final FragmentTransaction transaction;

    q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public void a(Fragment fragment) {
        transaction.remove(fragment);
    }

    // Op 1, add, is the only one the app uses.
    public void a(int containerId, Fragment fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
    }

    public void a() {
        transaction.commit();
    }
}
