/*
 * Gives typed access to the file_sort_dialog layout, a ConstraintLayout holding one RecyclerView.
 * inflate builds the tree, and bind either finds rc_sort and returns a binding or throws with its
 * resource name. No adapter or layout manager is set in this class.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class FileSortDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcSort;

  private FileSortDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcSort) {
    this.rootView = rootView;
    this.rcSort = rcSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller adds getRoot() to a container, and the root's layout_ attributes
    // apply only then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.file_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSortDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // With only one lookup, any failure message names rc_sort.
    missingId: {
      id = R.id.rc_sort;
      RecyclerView rcSort = rootView.findViewById(id);
      if (rcSort == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new FileSortDialogBinding((ConstraintLayout) rootView, rcSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
