// Stand-in for the ad code's static helpers.
package b.u;

import android.content.Context;

import com.drasavik.whatsappstatussaver.VDApp;
import com.facebook.ads.AdError;
import com.facebook.ads.internal.aq;
import com.facebook.ads.internal.x;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class v {
    public static void a(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
    }

    public static Context c() {
        return VDApp.instance;
    }

    // Audience Network start: nothing to start without a network.
    public static v a_7(Context context) {
        return new v();
    }

    public void j() {
    }

    public static int a(aq image) {
        return image.d;
    }

    public static int b(aq image) {
        return image.c;
    }

    // Loads an ad's static data, into the cache when asked, and reports.
    public static void a(Context context, String data, boolean cache, x.c_2 listener) {
        if (cache) {
            try (FileWriter writer = new FileWriter(new File(context.getCacheDir(), Integer.toHexString(data.hashCode())))) {
                writer.write(data);
            } catch (IOException e) {
                listener.a(AdError.CACHE_ERROR);
                return;
            }
        }
        listener.a();
    }
}
