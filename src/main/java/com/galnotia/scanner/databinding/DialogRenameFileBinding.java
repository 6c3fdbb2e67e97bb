/*
 * Gives typed access to the dialog_rename_file layout: a ClearableEditText and a LabelsView under
 * a ConstraintLayout root. inflate builds the tree, and bind resolves both views, throwing with
 * the first absent id's name, so neither field is ever null.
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
import com.galnotia.scanner.widget.LabelsView;

public final class DialogRenameFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText etContent;

  @NonNull
  public final LabelsView lvLabel;

  private DialogRenameFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etContent, @NonNull LabelsView lvLabel) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.lvLabel = lvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places getRoot(), and the root's layout_ attributes wait
    // until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rename_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // et_content is also the id that DialogEdittextBinding looks up; the search stays under this
    // root, so the two layouts do not clash.
    missingId: {
      id = R.id.et_content;
      ClearableEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.lv_label;
      LabelsView lvLabel = rootView.findViewById(id);
      if (lvLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout makes the
      // cast throw.
      return new DialogRenameFileBinding((ConstraintLayout) rootView, etContent, lvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
