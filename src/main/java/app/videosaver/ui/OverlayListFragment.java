/*
 * Subclasses supply only items(). Every start re-registers the fragment as the app's back listener
 * and rebuilds the adapter, so the list shows the files or history as they are at that moment.
 */
package app.videosaver.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.drasavik.whatsappstatussaver.MainActivity;
import com.drasavik.whatsappstatussaver.VDApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A list layered over the browser; back removes it.
public abstract class OverlayListFragment extends ListFragment implements MainActivity.BackPressedListener {
    public abstract List<String> items();

    public static List<String> fileNames(File dir) {
        String[] names = dir.list();
        // File.list gives null for a missing or unreadable folder, which becomes an empty list
        // rather than an error.
        if (names == null) names = new String[0];
        Arrays.sort(names);
        // Copied into an ArrayList because Arrays.asList is fixed-size and subclasses remove
        // entries from the result. The sort is plain String order, so "B.mp4" comes before
        // "a.mp4".
        return new ArrayList<>(Arrays.asList(names));
    }

    public void reload() {
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items()));
    }

    // Opaque, as the browser may still show below when the activity opens on Downloads.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onStart() {
        super.onStart();
        VDApp.instance.backPressedListener = this;
        reload();
    }

    @Override
    public void onBackPressed() {
        requireFragmentManager().beginTransaction().remove(this).commit();
    }
}
