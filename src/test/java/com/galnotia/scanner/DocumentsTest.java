/*
 * Drives the document screens under Robolectric against real folders on disk. Before every test it
 * makes a results directory holding two dated folders with one page each, plus one text file in
 * the conversion-results directory. Most tests build DocManagerActivity through manager(), act
 * through clicks, dialogs and sheets, then check both the adapter and the file system. Other tests
 * build the detail, chooser, search and results activities directly, with the intent extras those
 * screens read, such as curPath. Storage permissions are granted in setup, and one test revokes
 * them to check the denied path.
 */
package com.galnotia.scanner;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.galnotia.scanner.TestSupport.page;
import static com.galnotia.scanner.TestSupport.started;
import static com.galnotia.scanner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.activity.camera.CropActivity;
import com.galnotia.scanner.activity.document.DocChooseDestActivity;
import com.galnotia.scanner.activity.document.DocDetailActivity;
import com.galnotia.scanner.activity.document.DocManagerActivity;
import com.galnotia.scanner.activity.document.DocResultsActivity;
import com.galnotia.scanner.activity.document.DocSearchActivity;
import com.galnotia.scanner.activity.document.MultipleItem;
import com.galnotia.scanner.activity.document.MultipleItemQuickAdapter;
import com.galnotia.scanner.common.file.FileHelper;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.model.CropData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Folder names whose order the tests check; folders() gives TEXT the more recent timestamp.
     */
    private static final String TEXT = "文字识别20260102-09.00.00";
    private static final String PICTURES = "识图20260101-09.00.00";
    /**
     * Directory the app lists as its documents, set again before each test.
     */
    private File results;

    @Before
    public void folders() throws Exception {
        // Granted first so the manager does not stop at its permission request;
        // deniedStorageOpensNoFolderAndBackLeaves revokes them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        results = new File(FileHelper.Companion.getTAKE_PHOTO_RESULT_PATH());
        // Named as the app names its result folders (kind and time), the text folder the newer.
        String[] folders = {TEXT, PICTURES};
        // With i = 0 the text folder gets page P0 as p0.png and a time one day back; with i = 1
        // the pictures folder gets P1 as p1.png and a time two days back, so newest-first order
        // puts TEXT ahead.
        for (int i = 0; i < folders.length; i++) {
            File dir = new File(results, folders[i]);
            dir.mkdirs();
            Files.copy(page("P" + i).toPath(), new File(dir, "p" + i + ".png").toPath());
            dir.setLastModified(System.currentTimeMillis() - 86_400_000L * (i + 1));
        }
        // One file in the conversion-results directory, so the results screen has exactly one row
        // to list, rename and delete.
        Files.write(new File(FileHelper.Companion.getFILE_PATH(), "result.txt").toPath(), "text".getBytes());
    }

    /**
     * Builds the manager through setup and waits until its list has rows, since the folders load
     * after creation; callers can then index rows by position.
     */
    private static DocManagerActivity manager() {
        DocManagerActivity manager = Robolectric.buildActivity(DocManagerActivity.class).setup().get();
        waitFor(() -> rows(manager).getAdapter().getItemCount() > 0);
        return manager;
    }

    /**
     * Scrolls first because RecyclerView only has holders for laid-out rows, then waits for the
     * holder to exist before clicking its item view.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.rc_doc);
    }

    private static MultipleItemQuickAdapter adapter(DocManagerActivity manager) {
        return (MultipleItemQuickAdapter) rows(manager).getAdapter();
    }

    /**
     * Reads the folder name from the adapter's data rather than from a view, so it works for rows
     * that are off screen.
     */
    private static String name(DocManagerActivity manager, int position) {
        return ((MultipleItem) adapter(manager).getItem(position)).getData().getName();
    }

    /**
     * Fills the field, presses the positive button of the newest dialog and runs pending
     * main-thread work, so the create or rename has been applied before the caller checks; the
     * field must belong to that latest dialog.
     */
    private static void confirm(EditText field, String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listsResultFoldersAfterTheResultsEntry() {
        DocManagerActivity manager = manager();
        // Three rows: the results entry at position 0, then the two folders with TEXT first
        // because it is newer; the title counts all three.
        assertEquals(3, adapter(manager).getItemCount());
        assertEquals("文档转换结果", name(manager, 0));
        assertEquals(TEXT, name(manager, 1));
        assertEquals("所有文档（3）", ((TextView) manager.findViewById(R.id.tv_start_title)).getText().toString());
        // Row 0 opens the results screen on the conversion-results directory, passed as curPath.
        click(rows(manager), 0);
        Intent intent = started(manager, DocResultsActivity.class);
        assertEquals(FileHelper.Companion.getFILE_PATH(), intent.getStringExtra("curPath"));
    }

    @Test
    public void newFolderIsMadeAndListed() {
        DocManagerActivity manager = manager();
        // Adding shows a name dialog; after confirming, the list grows from three rows to four and
        // the folder exists on disk.
        manager.findViewById(R.id.ib_add).performClick();
        confirm(ShadowDialog.getLatestDialog().findViewById(R.id.et_content), "合同");
        waitFor(() -> adapter(manager).getItemCount() == 4);
        assertTrue(new File(results, "合同").isDirectory());
    }

    @Test
    public void deniedStorageOpensNoFolderAndBackLeaves() {
        // Revokes what setup granted, then answers the manager's own permission request with both
        // denied, using the request code it asked with.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        DocManagerActivity manager = Robolectric.buildActivity(DocManagerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(manager).getLastRequestedPermission();
        manager.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With storage refused the list stays empty, and the title bar's back image still closes
        // the screen.
        assertTrue(adapter(manager).getData().isEmpty());
        manager.findViewById(R.id.ct_doc).findViewById(R.id.left_image).performClick();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void moveSheetPutsTheFolderIntoTheChosenOne() {
        DocManagerActivity manager = manager();
        // Multi-select mode comes first, so the row click selects the text folder instead of
        // opening it.
        manager.findViewById(R.id.ib_mult_select).performClick();
        click(rows(manager), 1);
        manager.findViewById(R.id.ib_move_file).performClick();
        // Row 2 of the move sheet is expected to be the pictures folder: afterwards the text
        // folder sits inside it with its page, next to the pictures folder's own page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rc_sort), 2);
        waitFor(() -> !new File(results, TEXT).exists());
        assertTrue(new File(results, PICTURES + "/" + TEXT + "/p0.png").exists());
        assertTrue(new File(results, PICTURES + "/p1.png").exists());
    }

    @Test
    public void sortByNameDescendingIsKept() {
        DocManagerActivity manager = manager();
        manager.findViewById(R.id.ib_order).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.rc_sort);
        // Option 5 is the name-descending order here: the pictures folder moves to row 1, the text
        // folder to row 2, and the choice is stored so CommonData returns 5.
        click(options, 5);
        waitFor(() -> name(manager, 1).equals(PICTURES));
        assertEquals(TEXT, name(manager, 2));
        assertEquals(5, CommonData.getSortOrder());
    }

    @Test
    public void selectedFolderIsRenamedThenDeleted() {
        DocManagerActivity manager = manager();
        manager.findViewById(R.id.ib_mult_select).performClick();
        click(rows(manager), 1);
        // Taken after the selection click, so it names the folder at row 1 before the rename.
        String first = name(manager, 1);
        manager.findViewById(R.id.ib_rename_file).performClick();
        confirm(ShadowDialog.getLatestDialog().findViewById(R.id.et_content), "收据");
        waitFor(() -> new File(results, "收据").isDirectory());
        assertFalse(new File(results, first).exists());

        // The renamed folder is selected again at row 1 and removed; two rows remain and the
        // results directory keeps one folder.
        click(rows(manager), 1);
        manager.findViewById(R.id.ib_remove_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter(manager).getItemCount() == 2);
        assertEquals(1, results.list().length);
    }

    @Test
    public void categoryPopupShowsOneKind() {
        DocManagerActivity manager = manager();
        // Popup item 2 filters the list to one kind, leaving only the text folder.
        manager.findViewById(R.id.ib_more).performClick();
        ListPopupWindow popup = (ListPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        popup.performItemClick(2);
        waitFor(() -> adapter(manager).getItemCount() == 1);
        assertEquals(TEXT, name(manager, 0));
    }

    @Test
    public void folderOpensItsPagesForRecognition() {
        DocManagerActivity manager = manager();
        // Outside multi-select a folder click opens its detail screen; the started intent is fed
        // to a real DocDetailActivity so the test can go on inside it.
        click(rows(manager), 1);
        Intent intent = started(manager, DocDetailActivity.class);
        DocDetailActivity detail = Robolectric.buildActivity(DocDetailActivity.class, intent).setup().get();
        assertEquals(1, rows(detail).getAdapter().getItemCount());
        // Recognition from the detail screen hands its one page to CropActivity with ocrType 102
        // and the page's path first in photoList.
        detail.findViewById(R.id.tv_ocr).performClick();
        Intent crop = started(detail, CropActivity.class);
        assertEquals(102, crop.getIntExtra("ocrType", 0));
        assertEquals(new File(intent.getStringExtra("curPath"), "p0.png").getPath(),
                ((ArrayList<CropData>) crop.getSerializableExtra("photoList")).get(0).getPath());
    }

    @Test
    public void pagesMoveToTheChosenFolder() {
        File from = new File(results, TEXT);
        File to = new File(results, PICTURES);
        // Built directly with curPath on the text folder; the value of curName is not checked.
        DocDetailActivity detail = Robolectric.buildActivity(DocDetailActivity.class, new Intent()
                .putExtra("curPath", from.getPath()).putExtra("curName", "x")).setup().get();
        detail.findViewById(R.id.tv_movefile).performClick();
        DocChooseDestActivity choose = Robolectric.buildActivity(DocChooseDestActivity.class,
                started(detail, DocChooseDestActivity.class)).setup().get();
        RecyclerView folders = choose.findViewById(R.id.rc_doc);
        waitFor(() -> folders.getAdapter().getItemCount() > 0);
        // Rows are matched by path instead of position, because this test does not pin the
        // chooser's order.
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            MultipleItem item = (MultipleItem) ((MultipleItemQuickAdapter) folders.getAdapter()).getItem(i);
            if (item.getData().getPath().equals(to.getPath())) {
                click(folders, i);
            }
        }
        // Waits for the page to leave its source; the pictures folder then holds its own p1.png
        // and the moved p0.png, two entries.
        waitFor(() -> !new File(from, "p0.png").exists());
        assertEquals(2, to.list().length);
    }

    @Test
    public void chooserOpensOnEmptyResults() {
        // Empties what setup made, so the chooser opens with no folders; it must still get an
        // adapter.
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(results);
        DocChooseDestActivity choose = Robolectric.buildActivity(DocChooseDestActivity.class, new Intent()
                .putExtra("curPath", results.getPath())
                .putStringArrayListExtra("selectedPathList", new ArrayList<>())).setup().get();
        assertNotNull(rows(choose).getAdapter());
    }

    @Test
    public void searchFindsFoldersByName() {
        DocSearchActivity search = Robolectric.buildActivity(DocSearchActivity.class, new Intent()
                .putExtra("curPath", results.getPath())).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        // Setting the text alone starts the search; only the pictures folder's name contains the
        // typed text.
        field.setText("识图");
        RecyclerView found = search.findViewById(R.id.rc_doc);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(PICTURES,
                ((MultipleItem) ((MultipleItemQuickAdapter) found.getAdapter()).getItem(0)).getData().getName());
    }

    @Test
    public void resultFilesAreListedRenamedAndDeleted() {
        DocResultsActivity list = Robolectric.buildActivity(DocResultsActivity.class, new Intent()
                .putExtra("curPath", FileHelper.Companion.getFILE_PATH()).putExtra("curName", "结果")).setup().get();
        RecyclerView files = list.findViewById(R.id.rc_doc);
        // The single row is the result.txt made in setup.
        assertEquals(1, files.getAdapter().getItemCount());
        list.findViewById(R.id.tv_rename).performClick();
        confirm(ShadowDialog.getLatestDialog().findViewById(R.id.et_content), "发票");
        // The new name keeps the old file's .txt extension.
        assertTrue(new File(FileHelper.Companion.getFILE_PATH(), "发票.txt").exists());
        list.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting leaves the conversion-results directory empty.
        assertEquals(0, new File(FileHelper.Companion.getFILE_PATH()).list().length);
    }
}
