/*
 * Holds typed references to the six views of the activity_bind_mobile layout, including the
 * ClearableEditText and EditText inputs. inflate inflates the layout and passes its root to bind.
 * bind finds each id in field order, then either builds the binding from all six views or throws
 * naming the first id that was absent. getRoot returns the layout's root ConstraintLayout.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.ClearableEditText;

/**
 * Binding for activity_bind_mobile; every view is required and looked up once in bind.
 */
public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ClearableEditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLogin;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, which is
   * what the NonNull marks rely on.
   */
  private ActivityBindMobileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack, @NonNull ConstraintLayout ctlTitle, @NonNull ClearableEditText editTextPhone, @NonNull EditText editTextVerification, @NonNull TextView tvCountDown, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctlTitle = ctlTitle;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.tvCountDown = tvCountDown;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; when asked, the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // The first missing view leaves its id in id, and that id is named in the thrown message.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      // findViewById returns its generic type, so a view with this id that is not a
      // ClearableEditText fails here with ClassCastException rather than returning null.
      ClearableEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextVerification;
      EditText editTextVerification = rootView.findViewById(id);
      if (editTextVerification == null) {
        break missingId;
      }

      id = R.id.tv_countDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new ActivityBindMobileBinding((ConstraintLayout) rootView, btnBack, ctlTitle, editTextPhone, editTextVerification, tvCountDown, tvLogin);
    }
    // The message names the id's full resource name, so with editTextVerification absent it reads
    // Missing required view with ID: com.galnotia.scanner:id/editTextVerification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
