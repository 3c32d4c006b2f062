/*
 * Routes the browser screen's popup menu to MainActivity's static helpers. The tests expect
 * settings to add a "Settings" overlay and the other two items to start outside activities.
 */
package app.videosaver.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drasavik.whatsappstatussaver.MainActivity;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                MainActivity.showSettings(activity);
                return true;
            case R.id.menu_privacy_policy:
                MainActivity.openPrivacyPolicy(activity);
                return true;
            case R.id.menu_rate:
                MainActivity.openPlayStore(activity);
                return true;
        }
        // An id outside the three returns false, leaving the click unhandled for the menu's
        // default handling.
        return false;
    }
}
