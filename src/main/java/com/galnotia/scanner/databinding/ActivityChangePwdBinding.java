/*
 * Gives typed references to the thirteen views of the activity_change_pwd layout that carry IDs.
 * Inflating creates the tree and passes its root to bind. Bind resolves each ID in a fixed order
 * and builds the binding only when all of them are found. The order of lookups decides which
 * missing ID is reported, because bind stops at the first gap. Fields are final and public, so
 * callers read the views directly but cannot swap them out.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView in this layout; other bindings may use btn_back for a different widget type, and
   * each binding checks only its own layout.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout changePwdConstraint1;

  @NonNull
  public final ConstraintLayout changePwdConstraint2;

  @NonNull
  public final ConstraintLayout changePwdConstraint3;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextPassword2;

  @NonNull
  public final Button finishedChangeButton;

  @NonNull
  public final TextView setPwd2Label;

  @NonNull
  public final TextView setPwdLabel;

  @NonNull
  public final ImageButton showPwdButton;

  @NonNull
  public final ImageButton showPwdButton2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate.
   */
  private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ConstraintLayout changePwdConstraint1,
      @NonNull ConstraintLayout changePwdConstraint2,
      @NonNull ConstraintLayout changePwdConstraint3, @NonNull ConstraintLayout ctlTitle,
      @NonNull EditText editTextPassword, @NonNull EditText editTextPassword2,
      @NonNull Button finishedChangeButton, @NonNull TextView setPwd2Label,
      @NonNull TextView setPwdLabel, @NonNull ImageButton showPwdButton,
      @NonNull ImageButton showPwdButton2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.changePwdConstraint1 = changePwdConstraint1;
    this.changePwdConstraint2 = changePwdConstraint2;
    this.changePwdConstraint3 = changePwdConstraint3;
    this.ctlTitle = ctlTitle;
    this.editTextPassword = editTextPassword;
    this.editTextPassword2 = editTextPassword2;
    this.finishedChangeButton = finishedChangeButton;
    this.setPwd2Label = setPwd2Label;
    this.setPwdLabel = setPwdLabel;
    this.showPwdButton = showPwdButton;
    this.showPwdButton2 = showPwdButton2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent. When
    // attaching is requested, the explicit addView below does it instead.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    // addView is called on parent without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // A lookup that returns null breaks out of this block, skipping the return, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.change_pwd_constraint1;
      ConstraintLayout changePwdConstraint1 = rootView.findViewById(id);
      if (changePwdConstraint1 == null) {
        break missingId;
      }

      id = R.id.change_pwd_constraint2;
      ConstraintLayout changePwdConstraint2 = rootView.findViewById(id);
      if (changePwdConstraint2 == null) {
        break missingId;
      }

      id = R.id.change_pwd_constraint3;
      ConstraintLayout changePwdConstraint3 = rootView.findViewById(id);
      if (changePwdConstraint3 == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      // The lookup uses the ID exactly as spelled in the layout, capital letters included, while
      // the field name is camel case either way.
      id = R.id.edit_Text_Password;
      EditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_Text_Password2;
      EditText editTextPassword2 = rootView.findViewById(id);
      if (editTextPassword2 == null) {
        break missingId;
      }

      id = R.id.finished_change_button;
      Button finishedChangeButton = rootView.findViewById(id);
      if (finishedChangeButton == null) {
        break missingId;
      }

      // set_pwd2_label is checked before set_pwd_label, so if both are missing the error names
      // set_pwd2_label.
      id = R.id.set_pwd2_label;
      TextView setPwd2Label = rootView.findViewById(id);
      if (setPwd2Label == null) {
        break missingId;
      }

      id = R.id.set_pwd_label;
      TextView setPwdLabel = rootView.findViewById(id);
      if (setPwdLabel == null) {
        break missingId;
      }

      id = R.id.show_pwd_button;
      // A view under this ID that is not an ImageButton throws ClassCastException on this
      // assignment rather than breaking out.
      ImageButton showPwdButton = rootView.findViewById(id);
      if (showPwdButton == null) {
        break missingId;
      }

      id = R.id.show_pwd_button2;
      ImageButton showPwdButton2 = rootView.findViewById(id);
      if (showPwdButton2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityChangePwdBinding((ConstraintLayout) rootView, btnBack,
          changePwdConstraint1, changePwdConstraint2, changePwdConstraint3, ctlTitle,
          editTextPassword, editTextPassword2, finishedChangeButton, setPwd2Label, setPwdLabel,
          showPwdButton, showPwdButton2, tvTitle);
    }
    // getResourceName maps the failed numeric ID to its package:type/entry name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
