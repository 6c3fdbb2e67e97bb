/*
 * Binds the item_scan_type layout: a ConstraintLayout root, exposed as ctbItem, plus one name text
 * view. inflate creates the tree and passes it to bind, which looks up tv_name and throws naming
 * that ID if it is missing.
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

public final class ItemScanTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctbItem;

  @NonNull
  public final TextView tvName;

  private ItemScanTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctbItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctbItem = ctbItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A non-null parent only supplies layout params, and attachToParent below
    // decides whether the view is attached.
    View root = inflater.inflate(R.layout.item_scan_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanTypeBinding bind(@NonNull View rootView) {
    // The root doubles as ctbItem and is cast before the lookup, so a root of the wrong type fails
    // with ClassCastException ahead of the missing-view check.
    ConstraintLayout ctbItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemScanTypeBinding((ConstraintLayout) rootView, ctbItem, tvName);
    }
    // The message uses the full resource name of tv_name, the only ID that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
