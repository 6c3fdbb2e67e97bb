package com.galnotia.scanner.common;

import android.content.Context;

/**
 * Holds the application context, set once by BaseApplication.onCreate.
 */
public class ContextProvider {
    private static Context sContext;

    public static void setGlobalContext(Context context) {
        // Keeps only the application context. get() returns null until this has run.
        sContext = context.getApplicationContext();
    }

    public static Context get() {
        return sContext;
    }
}
