/*
 * Wraps the view_error layout, a LinearLayout root with two text views and a warning image, in an
 * object with typed fields. The inflate overloads inflate the layout and pass the root to bind,
 * which looks the three children up in a fixed order and only then calls the private constructor,
 * so every field of an instance is set.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorHintText;

  @NonNull
  public final TextView errorMsgText;

  @NonNull
  public final ImageView errorWarningImageView;

  private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorHintText,
      @NonNull TextView errorMsgText, @NonNull ImageView errorWarningImageView) {
    this.rootView = rootView;
    this.errorHintText = errorHintText;
    this.errorMsgText = errorMsgText;
    this.errorWarningImageView = errorWarningImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order hint, message, image; when several are absent, only the first in
    // that order is reported.
    missingId: {
      id = R.id.error_hint_text;
      TextView errorHintText = rootView.findViewById(id);
      if (errorHintText == null) {
        break missingId;
      }

      id = R.id.error_msg_text;
      TextView errorMsgText = rootView.findViewById(id);
      if (errorMsgText == null) {
        break missingId;
      }

      id = R.id.error_warning_image_view;
      ImageView errorWarningImageView = rootView.findViewById(id);
      if (errorWarningImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and this happens
      // only after all three lookups have succeeded.
      return new ViewErrorBinding((LinearLayout) rootView, errorHintText, errorMsgText,
          errorWarningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
