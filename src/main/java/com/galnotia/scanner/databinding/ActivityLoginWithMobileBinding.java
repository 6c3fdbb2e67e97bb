/*
 * Binds the mobile-login layout, whose root is a RelativeLayout, to six typed fields, each found
 * by id. inflate creates the layout and passes its root to bind. bind checks each id in turn and
 * either builds the object or throws a NullPointerException naming the first id it could not find.
 * Nothing is checked after construction, so every field is non-null for the life of the binding.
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

public final class ActivityLoginWithMobileBinding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind. A layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnVerifyCode;

  @NonNull
  public final EditText editInputNumber;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textLoginSummary;

  @NonNull
  public final LinearLayout textPhoneNumber;

  private ActivityLoginWithMobileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnVerifyCode,
      @NonNull EditText editInputNumber, @NonNull TextView textLogin,
      @NonNull TextView textLoginSummary, @NonNull LinearLayout textPhoneNumber) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVerifyCode = btnVerifyCode;
    this.editInputNumber = editInputNumber;
    this.textLogin = textLogin;
    this.textLoginSummary = textLoginSummary;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the XML root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false even when a parent is given, so the value handed to bind is always
    // the layout root and not the parent. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_login_with_mobile, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithMobileBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding the failed id. Success
    // returns from inside the block.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      TextView btnVerifyCode = (TextView) rootView.findViewById(id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.edit_input_number;
      EditText editInputNumber = (EditText) rootView.findViewById(id);
      if (editInputNumber == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = (TextView) rootView.findViewById(id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_login_summary;
      TextView textLoginSummary = (TextView) rootView.findViewById(id);
      if (textLoginSummary == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      LinearLayout textPhoneNumber = (LinearLayout) rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ActivityLoginWithMobileBinding((RelativeLayout) rootView, btnClose, btnVerifyCode,
          editInputNumber, textLogin, textLoginSummary, textPhoneNumber);
    }
    // The resource name, in package:id/entry form, tells which of the six ids was absent first in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
