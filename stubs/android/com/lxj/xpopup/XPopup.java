// Stand-in for XPopup (com.lxj.xpopup is not served here): an attach list shown as a list popup
// anchored at a view; clicking an item dismisses it and tells the listener.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View anchor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            anchor = view;
            return this;
        }

        /**
         * The icon ids are ignored and only the texts are listed, unlike XPopup, which draws each
         * icon beside its item.
         */
        public AttachListPopup asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopup(context, anchor, data, listener);
        }
    }

    public static class AttachListPopup {
        private final ListPopupWindow window;

        AttachListPopup(Context context, View anchor, String[] data, OnSelectListener listener) {
            window = new ListPopupWindow(context);
            window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
            window.setAnchorView(anchor);
            window.setModal(true);
            window.setOnItemClickListener((parent, view, position, id) -> {
                window.dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
        }

        public AttachListPopup show() {
            window.show();
            return this;
        }
    }
}
