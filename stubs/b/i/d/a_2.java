// Stand-in for the shrunk name of ActivityCompat's permission result callback.
package b.i.d;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public interface b_2 extends ActivityCompat.OnRequestPermissionsResultCallback {
    }
}
