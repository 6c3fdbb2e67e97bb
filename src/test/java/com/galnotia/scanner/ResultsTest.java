/*
 * Checks the recognition result screens and the ID card splicing flow, each screen started with
 * its photo paths as intent extras. Form and ticket tests log in, send generated pages with known
 * text and check how that text comes back. Quota tests first spend free recognitions with
 * useFreeRecognitions until the expected code appears. The splicing test goes from two cropped
 * sides to the shared file, through rename and the share chooser.
 */
package com.galnotia.scanner;

import static com.galnotia.scanner.TestSupport.login;
import static com.galnotia.scanner.TestSupport.page;
import static com.galnotia.scanner.TestSupport.server;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.activity.ResultCharactersActivity;
import com.galnotia.scanner.activity.ResultFormActivity;
import com.galnotia.scanner.activity.ResultTicketActivity;
import com.galnotia.scanner.activity.camera.SplicingCertActivity;
import com.galnotia.scanner.activity.camera.SplicingShareActivity;
import com.galnotia.scanner.activity.login.LoginVerificationActivity;
import com.galnotia.scanner.activity.setting.PremiumAccountActivity;
import com.galnotia.scanner.common.file.FileHelper;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.model.CharacterData;
import com.galnotia.scanner.model.CropData;
import com.galnotia.scanner.net.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Turns files into the list of path strings that the result screens take as photoList.
     */
    private static ArrayList<String> pages(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Uses up the free recognitions of the current login (or of this device when logged out). */
    private static void useFreeRecognitions(int code) {
        // At most six calls with an empty page list; it returns as soon as a call fails with the
        // given code, and otherwise returns silently after the sixth.
        for (int i = 0; i < 6; i++) {
            TestSupport.Callback<CharacterData> call = new TestSupport.Callback<>();
            NetUtils.getInstance().characterResult(new ArrayList<>(), call);
            waitFor(() -> call.data != null || call.code != 0);
            if (call.code == code) {
                return;
            }
        }
    }

    @Test
    public void formBecomesASpreadsheetThatIsDownloadedAndPreviewed() {
        login("13600000501");
        ResultFormActivity form = Robolectric.buildActivity(ResultFormActivity.class, new Intent()
                .putStringArrayListExtra("photoList", pages(page("Item        Price", "Paper        12", "Ink        30")))).setup().get();
        WebView web = form.findViewById(R.id.wb_view);
        // The screen loads the downloaded sheet through OFFICE_URL followed by its URL under
        // static/forms/; the last path segment is the file name, which must exist non-empty in
        // FILE_PATH and be shown as the title.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiConst.OFFICE_URL + ApiConst.BASE_URL + "static/forms/"));
        String name = url.substring(url.lastIndexOf('/') + 1);
        assertTrue(new File(FileHelper.Companion.getFILE_PATH(), name).length() > 0);
        assertEquals(name, ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedSpreadsheetDownloadHidesShareAndSaysSo() {
        login("13600000505");
        ResultFormActivity form = Robolectric.buildActivity(ResultFormActivity.class, new Intent()
                .putStringArrayListExtra("photoList", pages(page("Item        Price")))).setup().get();
        // Restarts the server so the sheet's reply does not arrive; the screen then shows the
        // download-failed toast and hides its bottom bar.
        TestSupport.restartServerBeforeTheReply();
        waitFor(() -> "表格下载失败".equals(TestSupport.toastText()));
        assertEquals(android.view.View.GONE, form.findViewById(R.id.ctl_bottom).getVisibility());
    }

    @Test
    public void ticketLinesBecomeNameValuePairs() {
        login("13600000502");
        ResultTicketActivity ticket = Robolectric.buildActivity(ResultTicketActivity.class, new Intent()
                .putExtra("isCommon", true)
                .putStringArrayListExtra("photoList", pages(page("Amount: 35.00", "Date: 2026-01-02")))).setup().get();
        RecyclerView pairs = ticket.findViewById(R.id.rv_content);
        // Each name-colon-value line becomes one pair: "Amount: 35.00" gives name Amount and value
        // 35.00.
        waitFor(() -> pairs.getAdapter().getItemCount() == 2);
        com.galnotia.scanner.model.TicketData.ListDTO.DataDTO.List2Data amount =
                (com.galnotia.scanner.model.TicketData.ListDTO.DataDTO.List2Data)
                        ((com.galnotia.scanner.adapter.TicketAdapter) pairs.getAdapter()).getItem(0);
        assertEquals("Amount", amount.getName());
        assertEquals("35.00", amount.getValue());

        // A reply without any result entry closes the screen with the no-result message.
        ResultTicketActivity none = Robolectric.buildActivity(ResultTicketActivity.class, new Intent()
                .putExtra("isCommon", true).putStringArrayListExtra("photoList", new ArrayList<>())).setup().get();
        waitFor(none::isFinishing);
        assertEquals("未识别出结果，请重新拍照识别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idCardSidesAreSplicedIntoOnePage() {
        ArrayList<CropData> photos = new ArrayList<>();
        // Front and back sides with rotation 0 and both flags false, passed with ocrType 107.
        photos.add(new CropData(page("FRONT").getPath(), 0f, false, false));
        photos.add(new CropData(page("BACK").getPath(), 0f, false, false));
        SplicingCertActivity cert = Robolectric.buildActivity(SplicingCertActivity.class, new Intent()
                .putExtra("ocrType", 107).putExtra("photoList", photos)).setup().get();
        cert.findViewById(R.id.tv_save).performClick();
        // Saving finishes later, so the test waits for a started activity before reading it.
        waitFor(() -> shadowOf(cert).peekNextStartedActivity() != null);
        Intent next = started(cert, SplicingShareActivity.class);
        File spliced = new File(next.getStringExtra("filePath"));
        assertTrue(spliced.getName().endsWith(".png"));
        // The spliced PNG must decode and be taller than 100 pixels, and its folder must hold
        // three entries.
        assertTrue(BitmapFactory.decodeFile(spliced.getPath()).getHeight() > 100);
        assertEquals(3, spliced.getParentFile().list().length);

        SplicingShareActivity share = Robolectric.buildActivity(SplicingShareActivity.class, next).setup().get();
        // Clicking the title opens the rename dialog; the new name becomes a folder under
        // TAKE_PHOTO_RESULT_PATH.
        share.findViewById(R.id.tv_title).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.et_content)).setText("身份证");
        ((android.app.AlertDialog) rename).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(new File(FileHelper.Companion.getTAKE_PHOTO_RESULT_PATH(), "身份证").isDirectory());
        share.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT; the streamed file
        // keeps its name but now lies in the renamed folder.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/身份证/" + spliced.getName()));
    }

    @Test
    public void usedUpUserQuotaLeadsToPremium() {
        login("13600000503");
        // Logged in: free recognitions are spent until 8006, then a new result screen finishes and
        // starts the premium screen.
        useFreeRecognitions(8006);
        ResultCharactersActivity result = Robolectric.buildActivity(ResultCharactersActivity.class, new Intent()
                .putStringArrayListExtra("photoList", pages(page("X")))).setup().get();
        waitFor(result::isFinishing);
        started(result, PremiumAccountActivity.class);
    }

    @Test
    public void usedUpDeviceQuotaAsksToLogIn() {
        server();
        // Logged out: spent until 8005; the result screen shows a log-in dialog with no toast, and
        // confirming it opens the login screen.
        useFreeRecognitions(8005);
        ResultCharactersActivity result = Robolectric.buildActivity(ResultCharactersActivity.class, new Intent()
                .putStringArrayListExtra("photoList", pages(page("X")))).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("免费次数已用完，请登录", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
        dialog.findViewById(R.id.btn_confirm).performClick();
        started(result, LoginVerificationActivity.class);
    }
}
