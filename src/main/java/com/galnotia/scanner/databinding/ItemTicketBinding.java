/*
 * Binds the item_ticket layout, a ConstraintLayout holding a key text and a value text. inflate
 * builds the tree and passes its root to bind, which finds et_key, then et_value, and throws on
 * the first missing one.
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

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView etKey;

  @NonNull
  public final TextView etValue;

  private ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etKey,
      @NonNull TextView etValue) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.etValue = etValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root rather than the parent,
    // which is what bind expects. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID that was not found, so the exception after the block
    // names that view.
    missingId: {
      id = R.id.et_key;
      TextView etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_value;
      TextView etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ItemTicketBinding((ConstraintLayout) rootView, etKey, etValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
