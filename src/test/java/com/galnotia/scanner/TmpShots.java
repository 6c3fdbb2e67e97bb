package com.galnotia.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShots {
    static void shot(Activity a, String name) throws Exception {
        TestSupport.waitFor(() -> true);
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/tmpshots/" + name + ".png"); f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void all() throws Exception {
        TestSupport.server();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<?>[] plain = {com.galnotia.scanner.activity.login.LoginVerificationActivity.class, com.galnotia.scanner.activity.setting.MySettingsActivity.class,
            com.galnotia.scanner.activity.setting.AboutActivity.class, com.galnotia.scanner.activity.setting.PremiumAccountActivity.class,
            com.galnotia.scanner.activity.setting.SettingAccountActivity.class, com.galnotia.scanner.activity.document.DocManagerActivity.class,
            com.galnotia.scanner.activity.LoginWithMobileActivity.class, com.galnotia.scanner.activity.login.BindMobileActivity.class,
            com.galnotia.scanner.activity.setting.ChangePwdFirstActivity.class, com.galnotia.scanner.activity.setting.QuestionActivity.class};
        for (Class<?> c : plain) {
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
            shot(a, c.getSimpleName());
        }
        Activity cam = Robolectric.buildActivity(com.galnotia.scanner.activity.camera.CameraActivity.class, new Intent().putExtra("position", 1)).setup().get();
        shot(cam, "Camera");
        ArrayList<com.galnotia.scanner.model.CropData> photos = new ArrayList<>();
        photos.add(new com.galnotia.scanner.model.CropData(TestSupport.page("HELLO").getPath(), 0f, false, false));
        Activity crop = Robolectric.buildActivity(com.galnotia.scanner.activity.camera.CropActivity.class, new Intent().putExtra("ocrType", 102).putExtra("photoList", photos)).setup().get();
        shot(crop, "Crop");
        ArrayList<String> pages = new ArrayList<>(); pages.add(TestSupport.page("HELLO").getPath());
        TestSupport.login("13000000999");
        Activity res = Robolectric.buildActivity(com.galnotia.scanner.activity.ResultCharactersActivity.class, new Intent().putStringArrayListExtra("photoList", pages)).setup().get();
        TestSupport.waitFor(() -> ((android.widget.TextView) res.findViewById(R.id.et_content)).getText().length() > 0);
        shot(res, "ResultChars");
    }
}
