/*
 * Exercises the camera, retake and crop screens under Robolectric. Camera and storage permissions
 * are granted before each test, and the camera.scene property is set to the file TestSupport.page
 * returns and cleared afterwards. Tests click capture and navigation controls, wait for the
 * asynchronous capture to show its preview, and check the intents the screens start, the dialogs
 * they show, and the files left under FileHelper's cache and result paths.
 */
package com.galnotia.scanner;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.galnotia.scanner.TestSupport.page;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.toastText;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.galnotia.scanner.activity.camera.CameraActivity;
import com.galnotia.scanner.activity.camera.CameraRemakeActivity;
import com.galnotia.scanner.activity.camera.CropActivity;
import com.galnotia.scanner.activity.camera.SplicingCertActivity;
import com.galnotia.scanner.activity.document.DocManagerActivity;
import com.galnotia.scanner.model.CropData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Set before any camera screen is built and cleared in noScene, so each test starts with
        // the same scene value.
        System.setProperty("camera.scene", page("ID CARD").getPath());
    }

    @After
    public void noScene() {
        System.clearProperty("camera.scene");
    }

    /**
     * The position extra picks the mode the screen opens in: with 1, the certificate example shows
     * and capture needs btn_make first; 2 and 3 capture directly in the tests below.
     */
    private static CameraActivity camera(int position) {
        return Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    @Test
    public void deniedStorageClosesTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = camera(2);
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        // The result array is matched position by position to requestedPermissions, so it relies
        // on the request listing CAMERA first. Any storage denial is expected to close the screen.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
    }

    @Test
    public void idCardNeedsMakeThenBothSidesGoToSplicing() {
        CameraActivity camera = camera(1);
        View example = camera.findViewById(R.id.ctl_desc);
        assertEquals(View.VISIBLE, example.getVisibility());
        // Capturing before a certificate has been chosen with btn_make only shows the toast
        // checked here.
        camera.findViewById(R.id.camera_capture).performClick();
        assertEquals("点击立即制作-再进行拍照", toastText());

        // Second kind of certificate: the ID card, both sides.
        androidx.recyclerview.widget.RecyclerView kinds = camera.findViewById(R.id.rv_camera_cert);
        // Waits until the RecyclerView has laid out the item at adapter position 1 before clicking
        // it.
        waitFor(() -> kinds.findViewHolderForAdapterPosition(1) != null);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        camera.findViewById(R.id.btn_make).performClick();
        assertEquals(View.GONE, example.getVisibility());
        // substring(0, 3) needs a title at least three characters long, or it throws.
        assertEquals("身份证", ((TextView) camera.findViewById(R.id.tv_center_title)).getText().toString().substring(0, 3));

        // Two captures, one per side. The first makes the preview visible; the second starts
        // SplicingCertActivity for result with ocrType 107 and both photos in photoList.
        camera.findViewById(R.id.camera_capture).performClick();
        waitFor(() -> camera.findViewById(R.id.camera_image).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.camera_capture).performClick();
        waitFor(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult splicing = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(SplicingCertActivity.class.getName(), splicing.intent.getComponent().getClassName());
        assertEquals(107, splicing.intent.getIntExtra("ocrType", 0));
        assertEquals(2, ((ArrayList<?>) splicing.intent.getSerializableExtra("photoList")).size());
    }

    @Test
    public void flashAndGridSwitch() {
        CameraActivity camera = camera(2);
        View grid = camera.findViewById(R.id.include_grid);
        // Only a change in the grid's visibility is required, in either direction.
        int before = grid.getVisibility();
        camera.findViewById(R.id.ll_grid).performClick();
        assertNotEquals(before, grid.getVisibility());
        camera.findViewById(R.id.ll_flash).performClick();
        // After the flash click, the flash button's background must come from ic_text_flash_open.
        assertEquals(shadowOf(camera.findViewById(R.id.btn_flash).getBackground()).getCreatedFromResId(),
                R.mipmap.ic_text_flash_open);
    }

    @Test
    public void leavingWithPhotosAsksAndDiscardsThem() {
        CameraActivity camera = camera(3);
        camera.findViewById(R.id.camera_capture).performClick();
        waitFor(() -> camera.findViewById(R.id.camera_image).getVisibility() == View.VISIBLE);
        // Going back with a photo taken asks first, and the screen stays open until the positive
        // button is clicked.
        camera.findViewById(R.id.camera_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(camera.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_image).getVisibility());
        // After discarding, the cache image folder is empty. list() returns null for a missing
        // folder, so this also needs the folder to exist.
        assertEquals(0, new File(com.galnotia.scanner.common.file.FileHelper.Companion.getSDCARD_CACHE_IMAGE_PATH()).list().length);
    }

    @Test
    public void retakeReplacesThePage() {
        ArrayList<CropData> photos = new ArrayList<>();
        photos.add(new CropData(page("OLD").getPath(), 0f, false, false));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent()
                .putExtra("ocrType", 102).putExtra("photoList", photos)).setup().get();
        // The retake screen is built from the very intent the crop screen started, and its result
        // goes back through receiveResult as the system would deliver it.
        crop.findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult retake = shadowOf(crop).getNextStartedActivityForResult();
        CameraRemakeActivity remake = Robolectric.buildActivity(CameraRemakeActivity.class, retake.intent).setup().get();
        remake.findViewById(R.id.camera_capture).performClick();
        waitFor(() -> remake.findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);
        remake.findViewById(R.id.iv_next).performClick();
        assertTrue(remake.isFinishing());
        Intent result = shadowOf(remake).getResultIntent();
        shadowOf(crop).receiveResult(retake.intent, Activity.RESULT_OK, result);
        // remakeList holds the retaken page; its path is kept so the saved file can be compared to
        // it by name.
        String path = ((ArrayList<CropData>) result.getSerializableExtra("remakeList")).get(0).getPath();
        crop.findViewById(R.id.btn_next).performClick();
        File results = new File(com.galnotia.scanner.common.file.FileHelper.Companion.getTAKE_PHOTO_RESULT_PATH());
        // Waits for exactly one result folder holding exactly one file. That file must carry the
        // retaken page's name, not the old page's.
        waitFor(() -> results.list().length == 1 && results.listFiles()[0].list().length == 1);
        File kept = results.listFiles()[0];
        assertEquals(new File(path).getName(), kept.list()[0]);
    }

    @Test
    public void importedPagesAreSavedToTheDocuments() {
        ArrayList<CropData> photos = new ArrayList<>();
        photos.add(new CropData(page("ONE").getPath(), 0f, false, false));
        // With isAlbumSelected the next button reads differently and saves the pages, then opens
        // the documents screen.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent()
                .putExtra("ocrType", 104).putExtra("isAlbumSelected", true).putExtra("photoList", photos)).setup().get();
        assertEquals("保存", ((TextView) crop.findViewById(R.id.btn_next)).getText().toString());
        crop.findViewById(R.id.btn_next).performClick();
        waitFor(crop::isFinishing);
        started(crop, DocManagerActivity.class);
        File results = new File(com.galnotia.scanner.common.file.FileHelper.Companion.getTAKE_PHOTO_RESULT_PATH());
        assertEquals(1, results.listFiles()[0].list().length);
        // The single result folder's name must start with the text checked here.
        assertTrue(results.listFiles()[0].getName().startsWith("识图"));
    }
}
