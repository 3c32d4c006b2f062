/*
 * Routes the home screen's popup menu to NavigationActivity's static helpers for downloads,
 * privacy policy and rating. The tests expect the downloads item to start the browser activity
 * with a "navigate" extra of "downloads".
 */
package app.ui.main;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drasavik.whatsappstatussaver.NavigationActivity;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final NavigationActivity activity;

    public MenuItemClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_downloads:
                NavigationActivity.openDownloads(activity);
                return true;
            case R.id.menu_privacy_policy:
                NavigationActivity.openPrivacyPolicy(activity);
                return true;
            case R.id.menu_rate:
                NavigationActivity.rateApp(activity);
                return true;
        }
        // An id outside the three returns false, so the click stays unhandled and the menu can
        // pass it on.
        return false;
    }
}
