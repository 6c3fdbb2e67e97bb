// Stand-in for YImagePicker (com.ypx.imagepicker is not served here): a part of the picker's screen that the app may provide.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PreviewControllerView extends FrameLayout {
    public PreviewControllerView(Context context) {
        super(context);
    }
}
