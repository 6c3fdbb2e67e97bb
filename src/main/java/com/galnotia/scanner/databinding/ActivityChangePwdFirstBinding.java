/*
 * Gives typed references to the eleven views with IDs in the activity_change_pwd_first layout.
 * Either inflate overload produces the tree and delegates to bind. Bind checks the eleven IDs in
 * order and either builds the binding or throws naming the first ID it could not find. Every field
 * is final and non-null once construction succeeds.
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

public final class ActivityChangePwdFirstBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindPhoneLabel;

  /**
   * An ImageButton here, so bind fails with ClassCastException if this layout's btn_back is
   * another widget type.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout consPhone;

  @NonNull
  public final ConstraintLayout consVerification;

  @NonNull
  public final ConstraintLayout consVerificationOk;

  @NonNull
  public final TextView countryNumberText;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button verificationButton;

  @NonNull
  public final TextView verificationLabel;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private ActivityChangePwdFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindPhoneLabel, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout consPhone, @NonNull ConstraintLayout consVerification,
      @NonNull ConstraintLayout consVerificationOk, @NonNull TextView countryNumberText,
      @NonNull EditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull Button nextButton, @NonNull Button verificationButton,
      @NonNull TextView verificationLabel) {
    this.rootView = rootView;
    this.bindPhoneLabel = bindPhoneLabel;
    this.btnBack = btnBack;
    this.consPhone = consPhone;
    this.consVerification = consVerification;
    this.consVerificationOk = consVerificationOk;
    this.countryNumberText = countryNumberText;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.nextButton = nextButton;
    this.verificationButton = verificationButton;
    this.verificationLabel = verificationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound; attaching,
    // if asked, happens in the addView below.
    View root = inflater.inflate(R.layout.activity_change_pwd_first, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdFirstBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // A missing view breaks out here with id still set to the failed ID. bind_phone_label is tried
    // first, so if it is missing no later ID is checked.
    missingId: {
      id = R.id.bind_phone_label;
      TextView bindPhoneLabel = rootView.findViewById(id);
      if (bindPhoneLabel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cons_phone;
      ConstraintLayout consPhone = rootView.findViewById(id);
      if (consPhone == null) {
        break missingId;
      }

      id = R.id.cons_verification;
      ConstraintLayout consVerification = rootView.findViewById(id);
      if (consVerification == null) {
        break missingId;
      }

      id = R.id.cons_verification_ok;
      ConstraintLayout consVerificationOk = rootView.findViewById(id);
      if (consVerificationOk == null) {
        break missingId;
      }

      id = R.id.country_number_text;
      TextView countryNumberText = rootView.findViewById(id);
      if (countryNumberText == null) {
        break missingId;
      }

      // This ID is spelled in camel case in the layout, unlike most others here, and the lookup
      // must match it exactly.
      id = R.id.editTextPhone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextVerification;
      EditText editTextVerification = rootView.findViewById(id);
      if (editTextVerification == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.verification_button;
      Button verificationButton = rootView.findViewById(id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verification_label;
      TextView verificationLabel = rootView.findViewById(id);
      if (verificationLabel == null) {
        break missingId;
      }

      // Only reached after all eleven views were found. The cast requires a ConstraintLayout root,
      // or a ClassCastException is thrown.
      return new ActivityChangePwdFirstBinding((ConstraintLayout) rootView, bindPhoneLabel, btnBack,
          consPhone, consVerification, consVerificationOk, countryNumberText, editTextPhone,
          editTextVerification, nextButton, verificationButton, verificationLabel);
    }
    // Reached only through a break; getResourceName turns id into its full package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
