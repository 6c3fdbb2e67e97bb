package com.galnotia.scanner;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app under Robolectric (picked by its name): external storage is mounted, as on a device,
 * before the app sets up its folders on it.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
