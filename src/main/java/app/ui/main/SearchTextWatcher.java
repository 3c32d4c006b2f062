/*
 * Reuses the browser screen's cancel-button watcher, bound to the home screen's searchCancelButton
 * instead.
 */
package app.ui.main;

import com.drasavik.whatsappstatussaver.NavigationActivity;

public class SearchTextWatcher extends app.videosaver.ui.SearchTextWatcher {
    public SearchTextWatcher(NavigationActivity activity) {
        super(activity.searchCancelButton);
    }
}
