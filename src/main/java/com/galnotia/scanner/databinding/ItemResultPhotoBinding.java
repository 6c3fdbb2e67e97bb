/*
 * Wraps the item_result_photo layout, whose root is a single ImageView that is also exposed as
 * ivSouse. bind needs no lookups; it only checks for null and casts.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ItemResultPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivSouse;

  private ItemResultPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView ivSouse) {
    this.rootView = rootView;
    this.ivSouse = ivSouse;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_result_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPhotoBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation. It fails with a NullPointerException
    // whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivSouse and rootView are one object. A root that is not an ImageView throws
    // ClassCastException.
    ImageView ivSouse = (ImageView) rootView;

    return new ItemResultPhotoBinding((ImageView) rootView, ivSouse);
  }
}
