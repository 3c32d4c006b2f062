// Stand-in for the bottom bar's item listener.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    void onItemSelect(int index);
}
