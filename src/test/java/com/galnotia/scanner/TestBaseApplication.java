package com.galnotia.scanner;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app under Robolectric (picked by its name), as on a device: external storage is mounted
 * before the app sets up its folders on it, and a started intent's extras are parceled when it
 * leaves, so later changes to the objects put in them do not reach the started screen. Each test
 * has storage of its own, so FileProvider's roots, cached across tests, are read anew.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // sCache is a private field of FileProvider. If it is renamed, the app fails to start
            // with IllegalStateException instead of silently keeping stale roots.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Returning null leaves the start unblocked; only the extras are replaced.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Parcel parcel = Parcel.obtain();
                    parcel.writeBundle(extras);
                    // The parcel is rewound so the read starts at the written bundle.
                    parcel.setDataPosition(0);
                    // Reading with the app's class loader lets Parcelable extras of app classes
                    // unmarshal.
                    intent.replaceExtras(parcel.readBundle(getClassLoader()));
                    parcel.recycle();
                }
                return null;
            }
        });
        // super.onCreate runs last, so the mounted storage and the monitor are in place before the
        // app sets up.
        super.onCreate();
    }
}
