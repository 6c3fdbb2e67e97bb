// Stand-in for SmartCropper (me.pqpo.smartcropperlib is not served here). Its edge detector is a
// native model and is not rebuilt: building it does nothing, and crop views start with the whole
// image selected.
package me.pqpo.smartcropperlib;

import android.content.Context;

public final class SmartCropper {
    private SmartCropper() {
    }

    public static void buildImageDetector(Context context) {
    }
}
