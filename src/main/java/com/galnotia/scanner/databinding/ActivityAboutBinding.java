/*
 * Holds typed references to the views of the activity_about layout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks the five views up by id in field order, then
 * either builds the binding or throws naming the first id it could not find. getRoot hands back
 * the layout's root as a ConstraintLayout.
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

/**
 * Binding for activity_about; every view is required and looked up once in bind.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final TextView tvCheckUpgrade;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionText;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack, @NonNull ConstraintLayout ctlTitle, @NonNull TextView tvCheckUpgrade, @NonNull TextView tvVersion, @NonNull TextView tvVersionText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctlTitle = ctlTitle;
    this.tvCheckUpgrade = tvCheckUpgrade;
    this.tvVersion = tvVersion;
    this.tvVersionText = tvVersionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and its layout_ attributes have no parent to
    // become layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params be made for parent; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_check_upgrade;
      TextView tvCheckUpgrade = rootView.findViewById(id);
      if (tvCheckUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_text;
      TextView tvVersionText = rootView.findViewById(id);
      if (tvVersionText == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a ConstraintLayout; any other root would
      // throw ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, btnBack, ctlTitle, tvCheckUpgrade, tvVersion, tvVersionText);
    }
    // getResourceName gives the full name, so a missing ctl_title yields a message ending in
    // com.galnotia.scanner:id/ctl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
