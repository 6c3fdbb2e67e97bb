/*
 * Binds the include_cert_type layout, whose root is a ConstraintLayout, to typed fields for a
 * button, a nested ConstraintLayout, three images and a text view. inflate builds the layout and
 * forwards its root to bind. bind looks up each child by ID and throws a NullPointerException
 * naming the first one it cannot find, so a returned instance has every field set.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;

public final class IncludeCertTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMake;

  @NonNull
  public final ConstraintLayout ctlDesc;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlExample;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivScanEdge;

  @NonNull
  public final ImageView ivTicketEdge;

  @NonNull
  public final TextView tvDesc;

  private IncludeCertTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMake, @NonNull ConstraintLayout ctlDesc,
      @NonNull ConstraintLayout ctlExample, @NonNull ImageView ivExample,
      @NonNull ImageView ivScanEdge, @NonNull ImageView ivTicketEdge, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.ctlDesc = ctlDesc;
    this.ctlExample = ctlExample;
    this.ivExample = ivExample;
    this.ivScanEdge = ivScanEdge;
    this.ivTicketEdge = ivTicketEdge;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCertTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCertTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root, not parent, is returned. A non-null parent is
    // needed when attachToParent asks for the explicit addView.
    View root = inflater.inflate(R.layout.include_cert_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCertTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first. If btn_make and tv_desc were both missing, the message would
      // name btn_make, the earlier of the two.
      id = R.id.btn_make;
      MaterialButton btnMake = rootView.findViewById(id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.ctl_desc;
      ConstraintLayout ctlDesc = rootView.findViewById(id);
      if (ctlDesc == null) {
        break missingId;
      }

      // ctlExample is taken from the root view itself rather than searched for, so it cannot be
      // missing and id is not updated at this step. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout ctlExample = (ConstraintLayout) rootView;

      id = R.id.iv_example;
      ImageView ivExample = rootView.findViewById(id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_scan_edge;
      ImageView ivScanEdge = rootView.findViewById(id);
      if (ivScanEdge == null) {
        break missingId;
      }

      id = R.id.iv_ticket_edge;
      ImageView ivTicketEdge = rootView.findViewById(id);
      if (ivTicketEdge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new IncludeCertTypeBinding((ConstraintLayout) rootView, btnMake, ctlDesc, ctlExample,
          ivExample, ivScanEdge, ivTicketEdge, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
