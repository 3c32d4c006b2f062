/*
 * Home-screen variant of the grid: every tap, even the Whatsapp row whose address is only that
 * word, hands the address to MainActivity as its "url" extra.
 */
package app.ui.main;

import android.app.Activity;
import android.content.Intent;

import com.drasavik.whatsappstatussaver.MainActivity;

// The home grid: each tap opens the browser screen at the site's address.
public class VideoSitesAdapter extends app.videosaver.ui.VideoSitesAdapter {
    public VideoSitesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void open(String url) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("url", url));
    }
}
