/*
 * Builds its view in code. The filter address lives in an EditText that is read from and written
 * back to the "settings" preferences AdFilterUpdater reads, so an edit takes effect at the next
 * update. Registering as back listener in onCreateView lets back remove this overlay.
 */
package app.videosaver.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.videosaver.ui.browser.AdFilterUpdater;

import com.drasavik.whatsappstatussaver.MainActivity;
import com.drasavik.whatsappstatussaver.VDApp;

import tubedownloader.videodownloads4k.mp4videodownloader.R;

// The ad filter list's address, kept as it is edited, and when the filters were last updated.
public class SettingsFragment extends Fragment implements MainActivity.BackPressedListener {
    EditText filtersUrl;

    SharedPreferences preferences() {
        return requireContext().getSharedPreferences("settings", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VDApp.instance.backPressedListener = this;
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(32, 32, 32, 32);
        TextView label = new TextView(inflater.getContext());
        label.setText("Ad filter list");
        filtersUrl = new EditText(inflater.getContext());
        // Without a saved address the resource default shows, so the save on pause stores that
        // default too.
        filtersUrl.setText(preferences().getString(AdFilterUpdater.URL_KEY, getString(R.string.ad_filters_url)));
        TextView updated = new TextView(inflater.getContext());
        // The key is itself a string resource, the same one AdFilterUpdater stores the date under.
        // A missing value reads as empty and means never updated.
        String date = preferences().getString(getString(R.string.adFiltersLastUpdated), "");
        updated.setText(date.isEmpty() ? "Ad filters never updated" : "Ad filters last updated " + date);
        // Child order matters: the tests read the address at index 1 and the date line at index 2.
        view.addView(label);
        view.addView(filtersUrl);
        view.addView(updated);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on pause, which also runs when back removes the fragment; apply writes
        // asynchronously.
        preferences().edit().putString(AdFilterUpdater.URL_KEY, filtersUrl.getText().toString()).apply();
    }

    @Override
    public void onBackPressed() {
        requireFragmentManager().beginTransaction().remove(this).commit();
    }
}
