/*
 * Gives typed access to the views of R.layout.activity_verify_code, whose root is a RelativeLayout
 * rather than the ConstraintLayout used by the other bindings in this package. inflate builds the
 * tree and passes its root to bind. bind finds seven children by id in order and throws, naming
 * the first one that is absent. Otherwise it hands all eight views to the private constructor,
 * which stores them in final fields.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnVerifyCode;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeSummary;

  /**
   * Declared as LinearLayout, not TextView, so the layout's tv_phone_number view must be a
   * LinearLayout or a subclass, and TextView methods are not available on this field.
   */
  @NonNull
  public final LinearLayout tvPhoneNumber;

  /**
   * Typed as EditText, so callers can read the entered text through getText.
   */
  @NonNull
  public final EditText tvVerifyCode;

  private ActivityVerifyCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnVerifyCode, @NonNull TextView countdown, @NonNull TextView tvCode,
      @NonNull TextView tvCodeSummary, @NonNull LinearLayout tvPhoneNumber,
      @NonNull EditText tvVerifyCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVerifyCode = btnVerifyCode;
    this.countdown = countdown;
    this.tvCode = tvCode;
    this.tvCodeSummary = tvCodeSummary;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvVerifyCode = tvVerifyCode;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind receives this layout's own root. Attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      TextView btnVerifyCode = rootView.findViewById(id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_summary;
      TextView tvCodeSummary = rootView.findViewById(id);
      if (tvCodeSummary == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      LinearLayout tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      EditText tvVerifyCode = rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all seven lookups, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVerifyCodeBinding((RelativeLayout) rootView, btnClose, btnVerifyCode,
          countdown, tvCode, tvCodeSummary, tvPhoneNumber, tvVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
