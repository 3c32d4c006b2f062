// Stand-in for the shrunk name of the FragmentManager: hands on to the real one.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class i {
    public final FragmentManager manager;

    i(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
