/*
 * Gives typed access to the dialog_upgrade layout under a ConstraintLayout root: a MaterialButton,
 * an ImageView, a LinearProgressIndicator, a ShapeableImageView and two text views. inflate builds
 * the tree and hands it to bind, which resolves the six views in order. bind builds the binding
 * only when all six are found; otherwise it throws naming the first absent id. The binding holds
 * references into the tree and no other state.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galnotia.scanner.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Typed as ShapeableImageView despite the tv prefix in its name; its id is tv_upgrade_icon.
   */
  @NonNull
  public final ShapeableImageView tvUpgradeIcon;

  @NonNull
  public final TextView tvUpgradeInfo;

  @NonNull
  public final TextView tvVersionInfo;

  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView ivCancel,
      @NonNull LinearProgressIndicator progress, @NonNull ShapeableImageView tvUpgradeIcon,
      @NonNull TextView tvUpgradeInfo, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCancel = ivCancel;
    this.progress = progress;
    this.tvUpgradeIcon = tvUpgradeIcon;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // btn_confirm, iv_cancel and tv_version_info are also looked up by DialogLoginBinding; each
    // bind searches only its own root, so the shared ids do not collide. With btn_confirm and
    // progress both absent, the error names btn_confirm, the earlier lookup.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_icon;
      ShapeableImageView tvUpgradeIcon = rootView.findViewById(id);
      if (tvUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_info;
      TextView tvUpgradeInfo = rootView.findViewById(id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // All six lookups have succeeded; the cast needs a ConstraintLayout root or throws
      // ClassCastException.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, btnConfirm, ivCancel, progress,
          tvUpgradeIcon, tvUpgradeInfo, tvVersionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
