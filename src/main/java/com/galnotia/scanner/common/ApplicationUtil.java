package com.galnotia.scanner.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application context and its debug flag, for helpers without a context of their own.
 */
public class ApplicationUtil {
    public static Context getApplication() {
        return ContextProvider.get();
    }

    public static boolean isAppDebugable() {
        // Read from the installed app's flags; needs ContextProvider set first.
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
