/*
 * Wraps the dialog_edittext layout, a ConstraintLayout holding one ClearableEditText. inflate
 * builds the tree, and bind either finds et_content and returns a binding or throws with the id's
 * resource name, so etContent is never null.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.ClearableEditText;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText etContent;

  private DialogEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etContent) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not applied until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // With only one lookup, any failure names et_content.
    missingId: {
      id = R.id.et_content;
      ClearableEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; another type throws
      // ClassCastException.
      return new DialogEdittextBinding((ConstraintLayout) rootView, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
