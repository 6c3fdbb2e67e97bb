/*
 * Binds the item_crop_photo layout, giving typed access to its CropImageView and an ImageView
 * under a ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds
 * civ_image, then iv_souse, and throws a NullPointerException naming whichever is missing first.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.camera.CropImageView;

public final class ItemCropPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView civImage;

  @NonNull
  public final ImageView ivSouse;

  private ItemCropPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView civImage, @NonNull ImageView ivSouse) {
    this.rootView = rootView;
    this.civImage = civImage;
    this.ivSouse = ivSouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the item root as the return value. addView then needs a
    // non-null parent when attachToParent is set.
    View root = inflater.inflate(R.layout.item_crop_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If both children were absent, the break at this first check leaves id as civ_image, so the
      // message names it and not iv_souse.
      id = R.id.civ_image;
      CropImageView civImage = rootView.findViewById(id);
      if (civImage == null) {
        break missingId;
      }

      id = R.id.iv_souse;
      ImageView ivSouse = rootView.findViewById(id);
      if (ivSouse == null) {
        break missingId;
      }

      return new ItemCropPhotoBinding((ConstraintLayout) rootView, civImage, ivSouse);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
