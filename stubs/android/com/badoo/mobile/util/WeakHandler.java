// Stand-in for WeakHandler (com.badoo.mobile.util is not served here): hands messages to its
// callback through a main-looper Handler.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        // Main looper here, not the creating thread's.
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }
}
