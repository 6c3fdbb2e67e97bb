/*
 * Holds direct references to the six id-bearing child views of R.layout.activity_splicing_share,
 * plus its ConstraintLayout root. inflate builds that layout and passes the root to bind. bind
 * finds each child by id in a fixed order and fails on the first absent one; otherwise the private
 * constructor stores the views in final fields.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;

public final class ActivitySplicingShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHome;

  /**
   * MaterialButton comes from the Material Components library; the layout's btn_share view must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  private ActivitySplicingShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHome, @NonNull MaterialButton btnShare,
      @NonNull ConstraintLayout ctlTitle, @NonNull ImageView ivImage, @NonNull TextView tvComplete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.ctlTitle = ctlTitle;
    this.ivImage = ivImage;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplicingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams, and attaching happens through addView, so
   * attachToParent true with a null parent fails there.
   */
  @NonNull
  public static ActivitySplicingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splicing_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplicingShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if btn_home and btn_share are present but ctl_title is absent, the block is left
    // with id equal to R.id.ctl_title, and the exception names that entry.
    missingId: {
      id = R.id.btn_home;
      ImageView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups, so a root that is not a ConstraintLayout
      // raises ClassCastException here rather than the missing-view error.
      return new ActivitySplicingShareBinding((ConstraintLayout) rootView, btnHome, btnShare,
          ctlTitle, ivImage, tvComplete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
