/*
 * Work that BrowserManager runs once, with the activity, on its next attach.
 */
package app.videosaver.ui.callbacks;

import android.app.Activity;

public interface ActivityAttachCallback {
    void onActivityAttached(Activity activity);
}
