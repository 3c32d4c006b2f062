/*
 * Lists the names in DownloadManager's download folder, sorted and re-read at every start; a
 * missing folder gives an empty list.
 */
package app.videosaver.ui.download.list;

import app.videosaver.ui.OverlayListFragment;

import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;

import java.util.List;

// The files the DownloadManager saved.
public class DownloadsFragment extends OverlayListFragment {
    @Override
    public List<String> items() {
        return fileNames(DownloadManager.downloadsDir(requireContext()));
    }
}
