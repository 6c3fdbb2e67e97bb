/*
 * Static helpers that build and show alert dialogs. The simple forms all go through
 * createAlertDialogBuilder, which wraps a Context in an AlertDialogBuilder; they chain a title or
 * message and buttons, then call show. With no Context given, the one from ContextProvider is
 * used. showEditDialog instead builds a CustomAlertDialog around an EditText. Its input filter
 * caps the text at five characters and refuses characters outside an allowed set, and the positive
 * button hands the typed text to the caller's listener.
 */
package com.galnotia.scanner.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.ContextProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlertDialogManager {
    public static AlertDialogBuilder createAlertDialogBuilder() {
        return createAlertDialogBuilder(ContextProvider.get());
    }

    public static AlertDialogBuilder createAlertDialogBuilder(Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        return builder;
    }

    public static void showAlertDialog(String msg) {
        createAlertDialogBuilder().setMessage(msg).show();
    }

    public static void showAlertDialog(String title, DialogInterface.OnClickListener clickListener) {
        createAlertDialogBuilder().setTitle(title)
                .setPositiveButton(clickListener)
                .show();
    }

    public static void showAlertDialog(String title, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener cancelListener) {
        createAlertDialogBuilder().setTitle(title)
                .setPositiveButton(clickListener)
                .setNegativeButton(cancelListener)
                .show();
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AlertDialogManager() {

    }

    /**
     * Callback for showEditDialog's positive button; it receives the dialog and the EditText
     * content as read at click time.
     */
    public interface OnEditDialogClickListener {
        void onClick(DialogInterface dialog, String text);
    }

    public static void showEditDialog(Context context, String title, String defContainText, OnEditDialogClickListener onClickListener, DialogInterface.OnClickListener cancelListener) {
        EditText editText = new EditText(context);
        // The default text goes in before the filter is installed below, so it is neither
        // length-checked nor character-checked. An empty or null default leaves the field blank.
        if (!TextUtils.isEmpty(defContainText)) {
            editText.setText(defContainText);
        }
        InputFilter inputFilter = new InputFilter() {
            // Negated character class: a match means the input holds at least one character that
            // is not in the allowed list.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(charSequence);
                // Length is checked on the text as it would be after the edit: the replaced range
                // dest[dstart,dend) is taken out and the insertion put in its place.
                String strText = dest.subSequence(0, dstart) + charSequence.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // A result of six or more characters is refused, so at most five fit. For example,
                // with "abcd" in the field, typing "xy" at the end gives "abcdxy", length 6, and
                // nothing is inserted. This check runs first, so an over-long paste is reported as
                // too long even if it also holds disallowed characters.
                if (strText.length() >= 6) {
                    ToastUtils.showShort("长度超过5，不能输入了！");
                    // Returning "" drops the insertion, while the null below keeps the source as
                    // typed.
                    return "";
                }
                // One disallowed character refuses the whole insertion, not just that character.
                if (matcher.find()) {
                    ToastUtils.showShort("非法字符");
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setBackground(context.getDrawable(R.drawable.bg_dialog_edittext));
        // setPadding takes pixels, so these values do not scale with screen density.
        editText.setPadding(12, 10, 10, 12);
        editText.setLayoutParams(layoutParams);
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context)
                .setTitle(title)
                .setContentView(editText)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when the button is pressed, so it reflects every edit
                        // made before the click.
                        onClickListener.onClick(dialog, editText.getText().toString());
                    }
                })
                .setNegativeButton(cancelListener);

        builder.create().show();
    }


}
