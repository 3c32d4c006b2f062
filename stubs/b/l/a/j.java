// Stand-in for the shrunk name of the concrete FragmentManager.
package b.l.a;

import androidx.fragment.app.FragmentManager;

public class j extends i {
    public j(FragmentManager manager) {
        super(manager);
    }
}
