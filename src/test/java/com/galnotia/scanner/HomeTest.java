/*
 * Checks the home screen of MainActivityKt: the tiles, the multi-picture import into cropping, the
 * banner's actions and the files entry. Each test builds a fresh activity through main() and reads
 * the intents it starts instead of running the started screens. The import test answers the system
 * picker itself by delivering a ClipData result, and the banner test calls server() before
 * building the screen.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.page;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.activity.MainActivityKt;
import com.galnotia.scanner.activity.camera.CameraActivity;
import com.galnotia.scanner.activity.camera.CropActivity;
import com.galnotia.scanner.activity.document.DocManagerActivity;
import com.galnotia.scanner.activity.setting.PremiumAccountActivity;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.model.CropData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivityKt main() {
        return Robolectric.buildActivity(MainActivityKt.class).setup().get();
    }

    /**
     * Clicks the holder directly with no scrolling or waiting, so the tile must already be laid
     * out by setup.
     */
    private static void clickTile(MainActivityKt main, int position) {
        RecyclerView tiles = main.findViewById(R.id.rv_content);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tileOpensTheCameraInItsMode() {
        MainActivityKt main = main();
        // Tile 2 starts the camera with position 0 and tile 4 with position 4, so the extra is not
        // simply the tile index.
        clickTile(main, 2);
        assertEquals(0, started(main, CameraActivity.class).getIntExtra("position", -1));
        clickTile(main, 4);
        assertEquals(4, started(main, CameraActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void importedPicturesGoToCrop() {
        // Robolectric's MimeTypeMap has no extension mappings until a test adds them, so png is
        // registered before the picker result is handled.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        MainActivityKt main = main();
        clickTile(main, 1);
        // Tile 1 asks for content with multiple selection allowed; the test keeps that request in
        // order to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        File first = page("ONE");
        File second = page("TWO");
        Intent data = new Intent();
        // Two pages in one ClipData, as a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("pick", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        data.setClipData(clip);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, data);

        // The crop screen gets ocrType 104, the album flag and both pictures in pick order; sizes
        // are compared so the check holds whether the paths point at the picked files or at copies
        // of them.
        Intent crop = started(main, CropActivity.class);
        assertEquals(104, crop.getIntExtra("ocrType", 0));
        assertTrue(crop.getBooleanExtra("isAlbumSelected", false));
        ArrayList<CropData> photos = (ArrayList<CropData>) crop.getSerializableExtra("photoList");
        assertEquals(2, photos.size());
        assertEquals(first.length(), new File(photos.get(0).getPath()).length());
        assertEquals(second.length(), new File(photos.get(1).getPath()).length());
    }

    @Test
    public void bannerClickDoesTheBannersAction() {
        server();
        MainActivityKt main = main();
        // The banner's first child is a ViewPager2, and its own first child is the RecyclerView
        // that holds the pages.
        RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2)
                ((android.view.ViewGroup) main.findViewById(R.id.banner_home_content)).getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Page 0's click opens the premium account screen.
        started(main, PremiumAccountActivity.class);

        // A web link opens in a web view shown over the home page.
        ((androidx.viewpager2.widget.ViewPager2) pages.getParent()).setCurrentItem(2, false);
        // Jumping without smooth scrolling lets page 2 bind at once; its click shows a dialog
        // whose WebView last loaded BASE_URL plus page/problem.html.
        waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ApiConst.BASE_URL + "page/problem.html",
                shadowOf((android.webkit.WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }

    @Test
    public void filesEntryOpensTheDocuments() {
        MainActivityKt main = main();
        // The files entry opens the document manager.
        main.findViewById(R.id.rv_file).performClick();
        started(main, DocManagerActivity.class);
    }
}
