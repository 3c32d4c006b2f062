/*
 * Each SITES row is {label, address}. A row shows both on two lines, and its click passes the
 * address to open, which the home-screen subclass overrides.
 */
package app.videosaver.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.MainActivity;

// The sites, each its name and address; a tap loads the address, or opens the Whatsapp tab.
public class VideoSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The first row's address is the marker "Whatsapp", not a web address; open compares against
     * it exactly.
     */
    public static final String[][] SITES = {
            {"Whatsapp", "Whatsapp"},
            {"Dailymotion", "https://www.dailymotion.com"},
            {"Vimeo", "https://vimeo.com"},
            {"Facebook", "https://m.facebook.com"},
            {"Instagram", "https://www.instagram.com"},
            {"Twitter", "https://mobile.twitter.com"},
    };
    public final Activity activity;

    public VideoSitesAdapter(Activity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        // This base open needs a MainActivity host. The home screen's subclass overrides open, so
        // its host is never cast.
        MainActivity mainActivity = (MainActivity) activity;
        if (url.equals("Whatsapp")) {
            mainActivity.showWhatsappTab();
        } else {
            mainActivity.browserManager.loadUrl(url);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        // ViewHolder is abstract, hence the empty anonymous subclass around the bare TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] site = SITES[position];
        ((TextView) holder.itemView).setText(site[0] + "\n" + site[1]);
        // The listener is set at every bind, so a recycled view always opens the site at its
        // current position.
        holder.itemView.setOnClickListener(v -> open(site[1]));
    }

    @Override
    public int getItemCount() {
        return SITES.length;
    }
}
