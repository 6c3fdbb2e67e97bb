/*
 * Shows short messages through one shared Toast, posting each call to the main thread so it can be
 * called from any thread. debug shows text only when the app is debuggable.
 */
package com.galnotia.scanner.common;

import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
        throw new AssertionError("No instances.");
    }

    /**
     * Created once when the class loads, so ApplicationUtil must return the application before
     * ToastUtil is first used; each message replaces the text of this one toast.
     */
    private static final Toast sToast = Toast.makeText(ApplicationUtil.getApplication(), "",
            Toast.LENGTH_LONG);

    public static void show(final CharSequence msg) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sToast.setText(msg);
                    sToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void debug(final CharSequence msg) {
        if (ApplicationUtil.isAppDebugable()) {
            show(msg);
        }
    }

}
