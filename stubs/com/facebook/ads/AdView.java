// Stand-in for the Audience Network's banner, with no network: a plain view that shows the word Ad once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Sets the text at once, while the real banner requests an ad over the network and reports the
     * result later.
     */
    public void loadAd() {
        setText("Ad");
    }
}
