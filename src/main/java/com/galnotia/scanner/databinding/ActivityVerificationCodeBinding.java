/*
 * Collects the views of R.layout.activity_verification_code into final fields: the root, held
 * under two names, and seven children found by id. inflate creates the tree and hands its root to
 * bind. bind looks up each child in order and throws on the first missing one, naming it. The
 * field icv is typed as VerificationCodeView from the com.tuo.customview package, so the layout
 * must use that class or a subclass for that id.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.tuo.customview.VerificationCodeView;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Refers to the same object as rootView. bind sets it by casting the root instead of looking it
   * up, so getRoot and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final VerificationCodeView icv;

  @NonNull
  public final TextView textView;

  /**
   * Declared as Button, so the layout's time_remaining_text view must be a Button or a subclass
   * for bind to accept it.
   */
  @NonNull
  public final Button timeRemainingText;

  @NonNull
  public final TextView verificationLabel;

  @NonNull
  public final TextView verificationPhoneNumber;

  @NonNull
  public final TextView verificationPhoneNumberLabel;

  private ActivityVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull VerificationCodeView icv, @NonNull TextView textView,
      @NonNull Button timeRemainingText, @NonNull TextView verificationLabel,
      @NonNull TextView verificationPhoneNumber, @NonNull TextView verificationPhoneNumberLabel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.coordinatorLayout = coordinatorLayout;
    this.icv = icv;
    this.textView = textView;
    this.timeRemainingText = timeRemainingText;
    this.verificationLabel = verificationLabel;
    this.verificationPhoneNumber = verificationPhoneNumber;
    this.verificationPhoneNumberLabel = verificationPhoneNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that bind receives this layout's own root. Attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is used directly for this field, so no id lookup or null check applies. The cast
      // runs before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later ids are also missing.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.icv;
      VerificationCodeView icv = rootView.findViewById(id);
      if (icv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_remaining_text;
      Button timeRemainingText = rootView.findViewById(id);
      if (timeRemainingText == null) {
        break missingId;
      }

      id = R.id.verification_label;
      TextView verificationLabel = rootView.findViewById(id);
      if (verificationLabel == null) {
        break missingId;
      }

      id = R.id.verification_phone_number;
      TextView verificationPhoneNumber = rootView.findViewById(id);
      if (verificationPhoneNumber == null) {
        break missingId;
      }

      id = R.id.verification_phone_number_label;
      TextView verificationPhoneNumberLabel = rootView.findViewById(id);
      if (verificationPhoneNumberLabel == null) {
        break missingId;
      }

      return new ActivityVerificationCodeBinding((ConstraintLayout) rootView, btnBack,
          coordinatorLayout, icv, textView, timeRemainingText, verificationLabel,
          verificationPhoneNumber, verificationPhoneNumberLabel);
    }
    // Example: if icv is absent, id holds R.id.icv at this point, and the message ends with
    // id/icv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
