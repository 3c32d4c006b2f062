/*
 * Reads BrowserManager's history file, oldest line first, then reverses it: opening A then B lists
 * B, A, and repeats are kept. A missing file throws, which leaves the list empty.
 */
package app.videosaver.ui.history;

import app.videosaver.ui.OverlayListFragment;
import app.videosaver.ui.browser.BrowserManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The addresses the browser opened, newest first.
public class HistoryFragment extends OverlayListFragment {
    @Override
    public List<String> items() {
        List<String> lines = new ArrayList<>();
        try {
            lines.addAll(Files.readAllLines(new File(requireContext().getFilesDir(), BrowserManager.HISTORY_FILE).toPath()));
        } catch (IOException e) {
            // no history yet
        }
        Collections.reverse(lines);
        return lines;
    }
}
