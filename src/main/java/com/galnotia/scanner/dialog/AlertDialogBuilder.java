/*
 * Wraps AlertDialog.Builder: each setter forwards to it and returns this so calls chain, and show
 * builds and displays the dialog.
 */
package com.galnotia.scanner.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain alert with a title or message, an OK button and an optional cancel button.
 */
public class AlertDialogBuilder {
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        // The label is fixed. AlertDialog closes itself after the listener runs, and a null
        // listener just closes it.
        builder.setPositiveButton("确定", listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton("取消", listener);
        return this;
    }

    /**
     * Each call creates a new dialog from the same settings.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
