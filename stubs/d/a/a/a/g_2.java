// Stand-in for a font context wrapper: no fonts are configured, so it wraps the base context as it is.
package d.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class g_2 {
    public static ContextWrapper a(Context base) {
        return new ContextWrapper(base);
    }
}
