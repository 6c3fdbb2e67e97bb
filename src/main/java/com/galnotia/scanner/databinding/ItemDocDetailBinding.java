/*
 * Gives typed references to the check box, image and number label of the item_doc_detail layout,
 * whose root is a ConstraintLayout. Both inflate forms build that layout and call bind. bind
 * searches for cb_detail, iv_img and tv_num in that order and returns an instance only when all
 * three exist; otherwise it throws a NullPointerException with the name of the first missing one.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ItemDocDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDetail;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvNum;

  private ItemDocDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDetail,
      @NonNull ImageView ivImg, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cbDetail = cbDetail;
    this.ivImg = ivImg;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false. The root is added to parent
    // afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_doc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_detail;
      CheckBox cbDetail = rootView.findViewById(id);
      if (cbDetail == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast to ConstraintLayout fails with ClassCastException if bind
      // was handed some other view type.
      return new ItemDocDetailBinding((ConstraintLayout) rootView, cbDetail, ivImg, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
