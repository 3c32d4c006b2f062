/*
 * Lists the status folder on shared storage, filtered by file name. When read permission is
 * missing, onStart requests it and registers the fragment as the activity's permissionHelper, so
 * the result comes back here and reloads the list.
 */
package app.videosaver.ui.whatsapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.videosaver.ui.OverlayListFragment;

import com.drasavik.whatsappstatussaver.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

// The status images and videos; a tap saves a copy into the app's Statuses folder.
public class WhatsappFragment extends OverlayListFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    public List<String> items() {
        List<String> names = fileNames(statuses());
        // Case-insensitive, and at least one character must come before the extension: "s1.jpg"
        // and "a.JPEG" stay, ".nomedia" goes.
        names.removeIf(name -> !name.matches("(?i).+\\.(jpe?g|png|gif|webp|mp4|3gp)"));
        return names;
    }

    @Override
    public void onStart() {
        // super.onStart has already loaded the list, which stays empty while permission is
        // missing; the reload after the request fills it.
        super.onStart();
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            ((MainActivity) requireActivity()).permissionHelper = this;
            ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reloads whatever the outcome or request code. If permission was denied, the folder stays
        // unreadable and the list stays empty.
        reload();
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        String name = (String) list.getItemAtPosition(position);
        File copy = new File(requireContext().getExternalFilesDir("Statuses"), name);
        try {
            // REPLACE_EXISTING lets a second tap overwrite an earlier copy of the same name
            // instead of failing.
            Files.copy(new File(statuses(), name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(getContext(), "Saved to " + copy, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getContext(), "Could not save " + name, Toast.LENGTH_SHORT).show();
        }
    }
}
