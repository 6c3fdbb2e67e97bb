/*
 * Builds each shared widget or dialog directly in a plain test activity and checks what it shows.
 * It covers the attributes a settings row reads, the title bar's back button reached through a
 * wrapping context, the default date format, the search screen's layout, and the edit dialog
 * handing its text to the callback.
 */
package com.galnotia.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotia.scanner.activity.document.DocSearchActivity;
import com.galnotia.scanner.common.extensions.LongKt;
import com.galnotia.scanner.dialog.AlertDialogManager;
import com.galnotia.scanner.widget.CustomTitleBar;
import com.galnotia.scanner.widget.SettingListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shared widgets: styleable attributes, the title bar, dates, the edit dialog. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void settingItemReadsItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attributes are supplied through Robolectric's attribute set builder, which is what a
        // layout inflation would pass to the constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sli_text, "清除缓存")
                .addAttribute(R.attr.sli_summary, "12 MB")
                .addAttribute(R.attr.sli_show_next, "false")
                .build();
        SettingListItem item = new SettingListItem(activity, attrs);
        assertEquals("清除缓存", ((TextView) item.findViewById(R.id.list_item_title)).getText().toString());
        TextView summary = item.findViewById(R.id.list_item_summary);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("12 MB", summary.getText().toString());
        // With sli_show_next false the arrow is INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        assertEquals(View.INVISIBLE, item.findViewById(R.id.list_item_next).getVisibility());
    }

    @Test
    public void titleBarBackFinishesItsActivityThroughAWrappingContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar gets only a ContextWrapper around the activity, yet its back button still
        // finishes that activity, so it finds the activity behind the wrapper.
        CustomTitleBar bar = new CustomTitleBar(new ContextWrapper(activity));
        bar.findViewById(R.id.left_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dateFormatsDefaultToADateAndATime() {
        // Epoch 0 with null format arguments falls back to the defaults; the calendar date depends
        // on the time zone, so only its shape is checked.
        String shown = LongKt.formatDate(0L, RuntimeEnvironment.getApplication(), null, null);
        // The pattern accepts anything after the minutes, for example "1970-01-01, 08:00" and a
        // longer time.
        assertTrue(shown, shown.matches("\\d{4}-\\d{2}-\\d{2}, \\d{2}:\\d{2}.*"));
    }

    @Test
    public void searchBarShowsWhatItsLayoutAsksFor() {
        // The search screen is opened on the app's own file folder, passed through curPath.
        DocSearchActivity search = Robolectric.buildActivity(DocSearchActivity.class, new android.content.Intent()
                .putExtra("curPath", com.galnotia.scanner.common.file.FileHelper.Companion.getFILE_PATH())).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_click_transparent).getVisibility());
    }

    @Test
    public void editDialogHandsOnTheTypedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the text it receives.
        String[] typed = new String[1];
        AlertDialogManager.showEditDialog(activity, "新建文件夹", "合同", (dialog, text) -> typed[0] = text, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout content = dialog.findViewById(R.id.content);
        // The dialog's title and buttons live in the parent of the content layout, not in the
        // content itself.
        View alert = (View) content.getParent();
        assertEquals("新建文件夹", ((TextView) alert.findViewById(R.id.title)).getText().toString());
        // The text field is the last child of the content layout and starts with the given default
        // text.
        EditText field = (EditText) content.getChildAt(content.getChildCount() - 1);
        assertEquals("合同", field.getText().toString());
        field.setText("发票");
        // The positive button passes on the field's current text, not the default, and closes the
        // dialog.
        alert.findViewById(R.id.positiveButton).performClick();
        assertEquals("发票", typed[0]);
        assertEquals(false, dialog.isShowing());
        // Runs any main-thread work left over from the dismissal before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
