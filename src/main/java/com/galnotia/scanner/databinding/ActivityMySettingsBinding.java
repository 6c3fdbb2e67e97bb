/*
 * Binds the settings screen layout to a back control, a title bar, a version label and, for about,
 * cancellation, pay, privacy and user, a container together with its text views. inflate creates
 * the layout and passes its root to bind. bind checks all nineteen ids in a fixed order before
 * building the object. The first id with no matching view stops binding with a
 * NullPointerException that carries that id's resource name. Fields are final and never null once
 * the object exists.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivityMySettingsBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind, so the layout's root must be of that type or a subclass of
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btn_back is bound as a TextView, while the login verification binding binds the same id
   * name as an ImageButton. Each binding casts against its own layout, so the shared name does not
   * clash.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final TextView tvAboutButton;

  @NonNull
  public final ConstraintLayout tvAboutCon;

  @NonNull
  public final TextView tvAboutText;

  @NonNull
  public final TextView tvCancellationButton;

  @NonNull
  public final ConstraintLayout tvCancellationCon;

  @NonNull
  public final TextView tvCancellationLabel;

  @NonNull
  public final TextView tvPayButton;

  @NonNull
  public final ConstraintLayout tvPayCon;

  @NonNull
  public final TextView tvPayLabel;

  @NonNull
  public final TextView tvPrivacyButton;

  @NonNull
  public final ConstraintLayout tvPrivacyCon;

  @NonNull
  public final TextView tvPrivacyLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserButton;

  @NonNull
  public final ConstraintLayout tvUserCon;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private. Only bind calls it, with nineteen views that are already non-null and the cast root.
   */
  private ActivityMySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ConstraintLayout ctlTitle,
      @NonNull TextView tvAboutButton, @NonNull ConstraintLayout tvAboutCon,
      @NonNull TextView tvAboutText, @NonNull TextView tvCancellationButton,
      @NonNull ConstraintLayout tvCancellationCon, @NonNull TextView tvCancellationLabel,
      @NonNull TextView tvPayButton, @NonNull ConstraintLayout tvPayCon,
      @NonNull TextView tvPayLabel, @NonNull TextView tvPrivacyButton,
      @NonNull ConstraintLayout tvPrivacyCon, @NonNull TextView tvPrivacyLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvUserButton, @NonNull ConstraintLayout tvUserCon,
      @NonNull TextView tvUserLabel, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctlTitle = ctlTitle;
    this.tvAboutButton = tvAboutButton;
    this.tvAboutCon = tvAboutCon;
    this.tvAboutText = tvAboutText;
    this.tvCancellationButton = tvCancellationButton;
    this.tvCancellationCon = tvCancellationCon;
    this.tvCancellationLabel = tvCancellationLabel;
    this.tvPayButton = tvPayButton;
    this.tvPayCon = tvPayCon;
    this.tvPayLabel = tvPayLabel;
    this.tvPrivacyButton = tvPrivacyButton;
    this.tvPrivacyCon = tvPrivacyCon;
    this.tvPrivacyLabel = tvPrivacyLabel;
    this.tvTitle = tvTitle;
    this.tvUserButton = tvUserButton;
    this.tvUserCon = tvUserCon;
    this.tvUserLabel = tvUserLabel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout_ attributes have no container to resolve
   * against.
   */
  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here, so the inflater returns the layout root rather than the
    // parent. That root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_my_settings, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path below knows which id failed.
    int id;
    // Any failed lookup breaks to the code after this block, and full success returns from inside
    // it.
    missingId: {
      id = R.id.btn_back;
      // The cast throws a ClassCastException if the view under this id is not a TextView. That is
      // a different failure from a missing id.
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = (ConstraintLayout) rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_button;
      TextView tvAboutButton = (TextView) rootView.findViewById(id);
      if (tvAboutButton == null) {
        break missingId;
      }

      id = R.id.tv_about_con;
      ConstraintLayout tvAboutCon = (ConstraintLayout) rootView.findViewById(id);
      if (tvAboutCon == null) {
        break missingId;
      }

      id = R.id.tv_about_text;
      TextView tvAboutText = (TextView) rootView.findViewById(id);
      if (tvAboutText == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_button;
      TextView tvCancellationButton = (TextView) rootView.findViewById(id);
      if (tvCancellationButton == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_con;
      ConstraintLayout tvCancellationCon = (ConstraintLayout) rootView.findViewById(id);
      if (tvCancellationCon == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_label;
      TextView tvCancellationLabel = (TextView) rootView.findViewById(id);
      if (tvCancellationLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      TextView tvPayButton = (TextView) rootView.findViewById(id);
      if (tvPayButton == null) {
        break missingId;
      }

      id = R.id.tv_pay_con;
      ConstraintLayout tvPayCon = (ConstraintLayout) rootView.findViewById(id);
      if (tvPayCon == null) {
        break missingId;
      }

      id = R.id.tv_pay_label;
      TextView tvPayLabel = (TextView) rootView.findViewById(id);
      if (tvPayLabel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_button;
      TextView tvPrivacyButton = (TextView) rootView.findViewById(id);
      if (tvPrivacyButton == null) {
        break missingId;
      }

      id = R.id.tv_privacy_con;
      ConstraintLayout tvPrivacyCon = (ConstraintLayout) rootView.findViewById(id);
      if (tvPrivacyCon == null) {
        break missingId;
      }

      id = R.id.tv_privacy_label;
      TextView tvPrivacyLabel = (TextView) rootView.findViewById(id);
      if (tvPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_button;
      TextView tvUserButton = (TextView) rootView.findViewById(id);
      if (tvUserButton == null) {
        break missingId;
      }

      id = R.id.tv_user_con;
      ConstraintLayout tvUserCon = (ConstraintLayout) rootView.findViewById(id);
      if (tvUserCon == null) {
        break missingId;
      }

      id = R.id.tv_user_label;
      TextView tvUserLabel = (TextView) rootView.findViewById(id);
      if (tvUserLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have succeeded. Arguments follow the constructor's
      // alphabetical order, not the lookup order.
      return new ActivityMySettingsBinding((ConstraintLayout) rootView, btnBack, ctlTitle,
          tvAboutButton, tvAboutCon, tvAboutText, tvCancellationButton, tvCancellationCon,
          tvCancellationLabel, tvPayButton, tvPayCon, tvPayLabel, tvPrivacyButton, tvPrivacyCon,
          tvPrivacyLabel, tvTitle, tvUserButton, tvUserCon, tvUserLabel, tvVersion);
    }
    // Gives the resource name in package:id/entry form for the first missing id in lookup order.
    // If, for example, both tv_pay_con and tv_version are absent, only tv_pay_con is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
