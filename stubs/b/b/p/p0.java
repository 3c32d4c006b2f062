// Stand-in for the shrunk name of appcompat's PopupMenu: hands on to the real one.
package b.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class p0 extends PopupMenu {
    public final Menu b_4 = getMenu();
    public OnMenuItemClickListener e;

    public p0(Context context, View anchor) {
        super(context, anchor);
    }

    public MenuInflater a() {
        return getMenuInflater();
    }

    public void b() {
        setOnMenuItemClickListener(e);
        show();
    }
}
