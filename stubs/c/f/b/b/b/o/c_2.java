// Stand-in for the Mobile Ads SDK's logger.
package c.f.b.b.b.o;

import android.util.Log;

/**
 * Writes ad messages to the Android log under the tag "Ads": b as errors, c and d as warnings.
 */
public class c_2 {
    public static void b(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void c(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void d(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
