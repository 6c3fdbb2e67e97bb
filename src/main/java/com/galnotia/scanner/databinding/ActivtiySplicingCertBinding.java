/*
 * Gives typed access to the views of the activtiy_splicing_cert layout so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up all ten child views by id and stops at the first one that is absent, so a binding
 * never holds a null field. The root must be a ConstraintLayout because bind casts it. An instance
 * only holds references into that tree and keeps no other state.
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

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivtiySplicingCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlSplicing;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final CropImageView ivCropBottom;

  @NonNull
  public final CropImageView ivCropTop;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final MaterialButton tvSave;

  @NonNull
  public final MaterialButton tvTailor;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivtiySplicingCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ConstraintLayout ctlSplicing,
      @NonNull ConstraintLayout ctlTitle, @NonNull ImageView ivBottom,
      @NonNull CropImageView ivCropBottom, @NonNull CropImageView ivCropTop,
      @NonNull ImageView ivTop, @NonNull MaterialButton tvSave, @NonNull MaterialButton tvTailor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctlSplicing = ctlSplicing;
    this.ctlTitle = ctlTitle;
    this.ivBottom = ivBottom;
    this.ivCropBottom = ivCropBottom;
    this.ivCropTop = ivCropTop;
    this.ivTop = ivTop;
    this.tvSave = tvSave;
    this.tvTailor = tvTailor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiySplicingCertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiySplicingCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attach is always false
    // here and is done by addView instead, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activtiy_splicing_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiySplicingCertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // Lookups run in field order from btn_back to tv_title, and only the first absent view is
    // reported; with btn_back present and ctl_splicing absent, the block exits there with id
    // holding R.id.ctl_splicing.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctl_splicing;
      ConstraintLayout ctlSplicing = rootView.findViewById(id);
      if (ctlSplicing == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_crop_bottom;
      CropImageView ivCropBottom = rootView.findViewById(id);
      if (ivCropBottom == null) {
        break missingId;
      }

      id = R.id.iv_crop_top;
      CropImageView ivCropTop = rootView.findViewById(id);
      if (ivCropTop == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_save;
      MaterialButton tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tailor;
      MaterialButton tvTailor = rootView.findViewById(id);
      if (tvTailor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException when the
      // layout's top element is not a ConstraintLayout.
      return new ActivtiySplicingCertBinding((ConstraintLayout) rootView, btnBack, ctlSplicing,
          ctlTitle, ivBottom, ivCropBottom, ivCropTop, ivTop, tvSave, tvTailor, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the message names the
    // view, for example ending in id/ctl_splicing; an id with no resource makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
