/*
 * Only afterTextChanged acts, reading the final length: typing "cats" shows the button, and
 * clearing to empty hides it with GONE. The two earlier callbacks stay empty.
 */
package app.videosaver.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drasavik.whatsappstatussaver.MainActivity;

// Shows the cancel button only while the search bar holds text.
public class SearchTextWatcher implements TextWatcher {
    public final View cancelButton;

    /**
     * Form for the browser screen; the View form lets another screen supply its own button.
     */
    public SearchTextWatcher(MainActivity activity) {
        this(activity.cancelSearchButton);
    }

    public SearchTextWatcher(View cancelButton) {
        this.cancelButton = cancelButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        cancelButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
