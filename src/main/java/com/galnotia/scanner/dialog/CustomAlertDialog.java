/*
 * Builder creates the dialog as soon as it is constructed and edits its alert_dialog binding
 * directly. create returns that same instance without showing it, so the caller must call show. By
 * default the message and cancel button stay hidden, and OK only closes the dialog.
 */
package com.galnotia.scanner.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.galnotia.scanner.R;
import com.galnotia.scanner.databinding.AlertDialogBinding;

/**
 * An alert on the alert_dialog layout: a title, a view of the caller's in its content area, and
 * OK / cancel buttons that close it after telling their listeners.
 */
public class CustomAlertDialog extends AppCompatDialog {
    private final AlertDialogBinding binding;

    private CustomAlertDialog(Context context) {
        super(context, R.style.Dialog);
        // The dialog's own inflater is used, so the layout takes the R.style.Dialog theme passed
        // above.
        binding = AlertDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static class Builder {
        private final CustomAlertDialog dialog;

        public Builder(Context context) {
            dialog = new CustomAlertDialog(context);
            dialog.binding.message.setVisibility(View.GONE);
            dialog.binding.negativeButton.setVisibility(View.GONE);
            // This is the default for OK; setPositiveButton replaces it, since a view keeps one
            // click listener.
            dialog.binding.positiveButton.setOnClickListener(v -> dialog.dismiss());
        }

        public Builder setTitle(String title) {
            dialog.binding.title.setText(title);
            return this;
        }

        public Builder setContentView(View view) {
            // addView appends, so each call adds one more view; a view that already has a parent
            // throws IllegalStateException.
            dialog.binding.content.addView(view);
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            dialog.binding.positiveButton.setOnClickListener(v -> {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                // The listener runs before dismiss, so it sees the dialog still showing.
                dialog.dismiss();
            });
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            // Calling this reveals the cancel button; a null listener is allowed, and then the
            // button only closes the dialog.
            dialog.binding.negativeButton.setVisibility(View.VISIBLE);
            dialog.binding.negativeButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });
            return this;
        }

        public CustomAlertDialog create() {
            return dialog;
        }
    }
}
