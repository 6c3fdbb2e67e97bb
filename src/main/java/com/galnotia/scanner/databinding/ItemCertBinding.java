/*
 * Holds the views of the item_cert layout: an inner ConstraintLayout, a ShapeableImageView and a
 * name label under a ConstraintLayout root. The inflate overloads produce that layout and delegate
 * to bind. bind resolves the children by ID and returns the binding only if all are present;
 * otherwise it throws a NullPointerException that names the first absent one.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.galnotia.scanner.R;

public final class ItemCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlEdge;

  /**
   * Same object as the root view, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout ctlItem;

  @NonNull
  public final ShapeableImageView sivItemCert;

  @NonNull
  public final TextView tvName;

  private ItemCertBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlEdge,
      @NonNull ConstraintLayout ctlItem, @NonNull ShapeableImageView sivItemCert,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctlEdge = ctlEdge;
    this.ctlItem = ctlItem;
    this.sivItemCert = sivItemCert;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the item root. The explicit addView below then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ctl_edge;
      ConstraintLayout ctlEdge = rootView.findViewById(id);
      if (ctlEdge == null) {
        break missingId;
      }

      // Taken straight from the root by a cast, so it cannot be missing and id is not touched. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout ctlItem = (ConstraintLayout) rootView;

      id = R.id.siv_item_cert;
      ShapeableImageView sivItemCert = rootView.findViewById(id);
      if (sivItemCert == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCertBinding((ConstraintLayout) rootView, ctlEdge, ctlItem, sivItemCert,
          tvName);
    }
    // id still holds the value set just before the failed lookup, for example siv_item_cert if
    // ctl_edge was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
