/*
 * Wraps the inflated login-verification layout in one object that holds a typed, non-null
 * reference to each of its named child views, so callers reach widgets through fields instead of
 * repeated lookups. Callers either start from a LayoutInflater through inflate, which inflates the
 * layout and hands the result to bind, or pass an already inflated view straight to bind. bind
 * looks up every view by id in a fixed order and builds the object only once all of them are
 * found. The first id that finds nothing ends binding with a NullPointerException naming that id.
 * All fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.ClearableEditText;

public final class ActivityLoginVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException before this is
   * ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatCheckBox checkBoxAgreement;

  @NonNull
  public final ConstraintLayout consPhone;

  @NonNull
  public final ConstraintLayout consVerification;

  @NonNull
  public final TextView countryNumberText;

  @NonNull
  public final ConstraintLayout ctlTitle;

  /**
   * Typed as the app's ClearableEditText rather than a plain EditText. bind casts the found view
   * to that class, so the layout must hold a ClearableEditText, or a subclass of it, under this
   * id.
   */
  @NonNull
  public final ClearableEditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView firstLoginLabel;

  @NonNull
  public final AppCompatButton loginActionButton;

  @NonNull
  public final TextView loginVerificationLabel;

  @NonNull
  public final ImageButton qqButton;

  @NonNull
  public final TextView textOther;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPrivacyProtocols;

  @NonNull
  public final ImageButton tvShowPwd;

  @NonNull
  public final TextView tvUserProtocols;

  @NonNull
  public final TextView verificationLabel;

  /**
   * Kept as a plain View, so bind does no cast for it and any view type under this id binds.
   */
  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final TextView viewPwdUi;

  @NonNull
  public final View viewRightLine;

  @NonNull
  public final ImageButton weixinButton;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor only stores them and does no checks of its own.
   */
  private ActivityLoginVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatCheckBox checkBoxAgreement,
      @NonNull ConstraintLayout consPhone, @NonNull ConstraintLayout consVerification,
      @NonNull TextView countryNumberText, @NonNull ConstraintLayout ctlTitle,
      @NonNull ClearableEditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull TextView firstLoginLabel, @NonNull AppCompatButton loginActionButton,
      @NonNull TextView loginVerificationLabel, @NonNull ImageButton qqButton,
      @NonNull TextView textOther, @NonNull TextView tvCountDown,
      @NonNull TextView tvPrivacyProtocols, @NonNull ImageButton tvShowPwd,
      @NonNull TextView tvUserProtocols, @NonNull TextView verificationLabel,
      @NonNull View viewLeftLine, @NonNull TextView viewPwdUi, @NonNull View viewRightLine,
      @NonNull ImageButton weixinButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkBoxAgreement = checkBoxAgreement;
    this.consPhone = consPhone;
    this.consVerification = consVerification;
    this.countryNumberText = countryNumberText;
    this.ctlTitle = ctlTitle;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.firstLoginLabel = firstLoginLabel;
    this.loginActionButton = loginActionButton;
    this.loginVerificationLabel = loginVerificationLabel;
    this.qqButton = qqButton;
    this.textOther = textOther;
    this.tvCountDown = tvCountDown;
    this.tvPrivacyProtocols = tvPrivacyProtocols;
    this.tvShowPwd = tvShowPwd;
    this.tvUserProtocols = tvUserProtocols;
    this.verificationLabel = verificationLabel;
    this.viewLeftLine = viewLeftLine;
    this.viewPwdUi = viewPwdUi;
    this.viewRightLine = viewRightLine;
    this.weixinButton = weixinButton;
  }

  /**
   * Returns the exact view bind received, already cast, so callers get its concrete layout type
   * without casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the inflater has no container
   * against which to resolve the layout_ attributes of the XML root.
   */
  @NonNull
  public static ActivityLoginVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here, even though the parent is given so the inflater
    // can build layout parameters from it. Attaching by hand below keeps the returned view as the
    // layout's own root, because an inflater that attaches returns the parent instead.
    View root = inflater.inflate(R.layout.activity_login_verification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerificationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks out to the error path below,
    // and full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks the root and its descendants. If the view under this id has another
      // type, the cast throws a ClassCastException; that is a separate failure from the missing-id
      // path.
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkBox_agreement;
      AppCompatCheckBox checkBoxAgreement = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.cons_phone;
      ConstraintLayout consPhone = (ConstraintLayout) rootView.findViewById(id);
      if (consPhone == null) {
        break missingId;
      }

      id = R.id.cons_verification;
      ConstraintLayout consVerification = (ConstraintLayout) rootView.findViewById(id);
      if (consVerification == null) {
        break missingId;
      }

      id = R.id.country_number_text;
      TextView countryNumberText = (TextView) rootView.findViewById(id);
      if (countryNumberText == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      ClearableEditText editTextPhone = (ClearableEditText) rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextVerification;
      EditText editTextVerification = (EditText) rootView.findViewById(id);
      if (editTextVerification == null) {
        break missingId;
      }

      id = R.id.first_login_label;
      TextView firstLoginLabel = (TextView) rootView.findViewById(id);
      if (firstLoginLabel == null) {
        break missingId;
      }

      id = R.id.login_action_button;
      AppCompatButton loginActionButton = (AppCompatButton) rootView.findViewById(id);
      if (loginActionButton == null) {
        break missingId;
      }

      id = R.id.login_verification_label;
      TextView loginVerificationLabel = (TextView) rootView.findViewById(id);
      if (loginVerificationLabel == null) {
        break missingId;
      }

      id = R.id.qq_button;
      ImageButton qqButton = (ImageButton) rootView.findViewById(id);
      if (qqButton == null) {
        break missingId;
      }

      id = R.id.text_other;
      TextView textOther = (TextView) rootView.findViewById(id);
      if (textOther == null) {
        break missingId;
      }

      id = R.id.tv_countDown;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocols;
      TextView tvPrivacyProtocols = (TextView) rootView.findViewById(id);
      if (tvPrivacyProtocols == null) {
        break missingId;
      }

      id = R.id.tv_show_pwd;
      ImageButton tvShowPwd = (ImageButton) rootView.findViewById(id);
      if (tvShowPwd == null) {
        break missingId;
      }

      id = R.id.tv_user_protocols;
      TextView tvUserProtocols = (TextView) rootView.findViewById(id);
      if (tvUserProtocols == null) {
        break missingId;
      }

      id = R.id.verification_label;
      TextView verificationLabel = (TextView) rootView.findViewById(id);
      if (verificationLabel == null) {
        break missingId;
      }

      id = R.id.view_left_line;
      // No cast here because the field is a plain View.
      View viewLeftLine = rootView.findViewById(id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = R.id.view_pwd_ui;
      TextView viewPwdUi = (TextView) rootView.findViewById(id);
      if (viewPwdUi == null) {
        break missingId;
      }

      id = R.id.view_right_line;
      View viewRightLine = rootView.findViewById(id);
      if (viewRightLine == null) {
        break missingId;
      }

      id = R.id.weixin_button;
      ImageButton weixinButton = (ImageButton) rootView.findViewById(id);
      if (weixinButton == null) {
        break missingId;
      }

      // Reached only after all 22 lookups have succeeded, in the order above. Views are passed to
      // the constructor in its parameter order, which is alphabetical by field rather than the
      // order of the layout.
      return new ActivityLoginVerificationBinding((ConstraintLayout) rootView, btnBack,
          checkBoxAgreement, consPhone, consVerification, countryNumberText, ctlTitle,
          editTextPhone, editTextVerification, firstLoginLabel, loginActionButton,
          loginVerificationLabel, qqButton, textOther, tvCountDown, tvPrivacyProtocols,
          tvShowPwd, tvUserProtocols, verificationLabel, viewLeftLine, viewPwdUi, viewRightLine,
          weixinButton);
    }
    // Converts the numeric id to its full resource name, in the form package:id/entry. For
    // example, a missing back button gives a name ending in id/btn_back. Only the first missing id
    // in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
