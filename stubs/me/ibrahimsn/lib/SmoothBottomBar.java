// Stand-in for a bottom bar: its items are its child views; a tap marks that item active and reports it.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SmoothBottomBar extends LinearLayout {
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setActiveItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setActiveItem(index);
                listener.onItemSelect(index);
            });
        }
    }

    public void setActiveItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
