/*
 * Follows one page from capture to recognized text. The camera at position 2 captures the
 * camera.scene file and hands it to crop, and crop rotates it, saves it and opens text
 * recognition. The recognition screen then shows the page's text once a logged-in request is
 * answered. Permissions are granted before each test and the scene property is cleared after;
 * unlike CameraTest, each test sets the scene itself.
 */
package com.galnotia.scanner;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.page;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import com.galnotia.scanner.activity.ResultCharactersActivity;
import com.galnotia.scanner.activity.camera.CameraActivity;
import com.galnotia.scanner.activity.camera.CropActivity;
import com.galnotia.scanner.common.file.FileHelper;
import com.galnotia.scanner.model.CropData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noScene() {
        System.clearProperty("camera.scene");
    }

    @Test
    public void capturedPageGoesOnToCrop() {
        System.setProperty("camera.scene", page("HELLO SCANNER").getPath());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        camera.findViewById(R.id.camera_capture).performClick();
        // Capture is asynchronous; the next button becomes visible once the photo is ready.
        waitFor(() -> camera.findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);

        camera.findViewById(R.id.iv_next).performClick();

        Intent crop = started(camera, CropActivity.class);
        // Position 2 sends ocrType 102 to crop with exactly one photo.
        assertEquals(102, crop.getIntExtra("ocrType", 0));
        ArrayList<CropData> photos = (ArrayList<CropData>) crop.getSerializableExtra("photoList");
        assertEquals(1, photos.size());
        // The captured page is written under the cache image folder and decodes to a width of 900
        // pixels.
        assertTrue(photos.get(0).getPath().startsWith(FileHelper.Companion.getSDCARD_CACHE_IMAGE_PATH()));
        assertEquals(900, BitmapFactory.decodeFile(photos.get(0).getPath()).getWidth());
    }

    @Test
    public void cropRotatesSavesAndOpensTextRecognition() {
        File photo = page("HELLO SCANNER");
        ArrayList<CropData> photos = new ArrayList<>();
        photos.add(new CropData(photo.getPath(), 0f, false, false));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent()
                .putExtra("ocrType", 102).putExtra("photoList", photos)).setup().get();
        crop.findViewById(R.id.tv_turn_right).performClick();
        crop.findViewById(R.id.btn_next).performClick();
        // Saving runs asynchronously; the wait ends once the next activity has been started.
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);

        Intent result = started(crop, ResultCharactersActivity.class);
        ArrayList<String> pages = result.getStringArrayListExtra("photoList");
        assertEquals(1, pages.size());
        // Turned right: the saved page is upright across its long side.
        assertEquals(900, BitmapFactory.decodeFile(pages.get(0)).getHeight());
        // Exactly one result folder, holding a file named like the original page.
        File[] results = new File(FileHelper.Companion.getTAKE_PHOTO_RESULT_PATH()).listFiles();
        assertEquals(1, results.length);
        assertEquals(photo.getName(), results[0].list()[0]);
    }

    @Test
    public void closedCropScreenNoLongerFollowsDragging() {
        ArrayList<CropData> photos = new ArrayList<>();
        photos.add(new CropData(page("X").getPath(), 0f, false, false));
        org.robolectric.android.controller.ActivityController<CropActivity> crop = Robolectric.buildActivity(
                CropActivity.class, new Intent().putExtra("ocrType", 102).putExtra("photoList", photos)).setup();
        // The pager is taken before destroy so its state can still be read afterwards.
        androidx.viewpager2.widget.ViewPager2 pager = crop.get().findViewById(R.id.view_pager2);
        crop.pause().stop().destroy();
        // Posting true on the channel named after CropImageView after destroy must leave the
        // pager's user input on.
        com.jeremyliao.liveeventbus.LiveEventBus.get(
                com.galnotia.scanner.activity.camera.CropImageView.class.getSimpleName()).post(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pager.isUserInputEnabled());
    }

    @Test
    public void textRecognitionShowsThePagesText() {
        // Recognition is done by the server for a logged-in user, so the test logs in first.
        login("13800000201");
        ArrayList<String> pages = new ArrayList<>();
        pages.add(page("HELLO SCANNER").getPath());
        ResultCharactersActivity result = Robolectric.buildActivity(ResultCharactersActivity.class,
                new Intent().putStringArrayListExtra("photoList", pages)).setup().get();
        EditText content = result.findViewById(R.id.et_content);
        waitFor(() -> content.getText().length() > 0);
        // The text is passed as the assertion message, so a failure shows what was recognized.
        assertTrue(content.getText().toString(), content.getText().toString().contains("HELLO SCANNER"));
        // Recognition also leaves exactly one file in the folder at FILE_PATH.
        assertEquals(1, new File(FileHelper.Companion.getFILE_PATH()).list().length);
    }
}
