/*
 * Wraps the item_label_data layout together with its single text view, and its root also serves as
 * the labelItem field. inflate creates the tree and passes it to bind, which does the only lookup
 * and throws if tv_label is absent.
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

public final class ItemLabelDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout labelItem;

  @NonNull
  public final TextView tvLabel;

  private ItemLabelDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout labelItem, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.labelItem = labelItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelDataBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException before the missing-ID check can run. labelItem and rootView end up as the
    // same object.
    ConstraintLayout labelItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemLabelDataBinding((ConstraintLayout) rootView, labelItem, tvLabel);
    }
    // Reached only after a break, with id set to the ID that was not found. The message carries
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
