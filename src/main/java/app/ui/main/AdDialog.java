/*
 * Builds the exit confirmation around a text view that starts hidden and gets its text from
 * setNativeAd. setNativeAd leaves visibility alone, so whoever fills nativeAdView must also show
 * it.
 */
package app.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import c.f.b.b.a.l.j;

// The exit dialog: Exit finishes the activity, Cancel closes the dialog.
public class AdDialog extends AlertDialog {
    public final NativeAdView nativeAdView;

    public AdDialog(Activity activity) {
        super(activity);
        setMessage("Do you want to exit?");
        nativeAdView = new NativeAdView(activity);
        // GONE rather than INVISIBLE, so until an ad is set the dialog reserves no space for it.
        nativeAdView.setVisibility(android.view.View.GONE);
        setView(nativeAdView);
        setButton(BUTTON_POSITIVE, "Exit", (dialog, which) -> activity.finish());
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dialog.dismiss());
    }

    public static class NativeAdView extends TextView {
        public NativeAdView(Context context) {
            super(context);
        }

        public void setNativeAd(j nativeAd) {
            setText(nativeAd.b());
        }
    }
}
