// Stand-in for XPopup (com.lxj.xpopup is not served here): the item click of an attach list.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
