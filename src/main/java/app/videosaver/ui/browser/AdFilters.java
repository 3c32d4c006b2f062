/*
 * Matches exact hosts only, so a listed host does not cover its subdomains. Both methods are
 * synchronized because the updater thread adds hosts while WebView queries from other threads.
 */
package app.videosaver.ui.browser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

// The ad hosts whose requests the browser answers with an empty response.
public class AdFilters implements Serializable {
    private final Set<String> hosts = new HashSet<>();

    public synchronized void add(String host) {
        hosts.add(host);
    }

    public synchronized boolean isAd(String host) {
        return hosts.contains(host);
    }
}
