/*
 * Gives typed access to the views of the item_productlist layout: a price container, current,
 * original and discount price texts, and two label texts. inflate builds the tree and calls bind,
 * which checks the six children in a fixed order and stops at the first missing one. The root is
 * also exposed as linearLayout, so both fields point to one ConstraintLayout.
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

public final class ItemProductlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, the same object getRoot() returns, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ConstraintLayout priceContent;

  @NonNull
  public final TextView tvDiscountsPrice;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOrg;

  @NonNull
  public final TextView tvTopRightIcon;

  @NonNull
  public final TextView tvVipType;

  private ItemProductlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout priceContent,
      @NonNull TextView tvDiscountsPrice, @NonNull TextView tvPriceCurrent,
      @NonNull TextView tvPriceOrg, @NonNull TextView tvTopRightIcon,
      @NonNull TextView tvVipType) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.priceContent = priceContent;
    this.tvDiscountsPrice = tvDiscountsPrice;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOrg = tvPriceOrg;
    this.tvTopRightIcon = tvTopRightIcon;
    this.tvVipType = tvVipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. A passed parent still supplies layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_productlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductlistBinding bind(@NonNull View rootView) {
    // The root is cast up front, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child is checked.
    ConstraintLayout linearLayout = (ConstraintLayout) rootView;

    int id;
    // Lookups run in this order, so if several views are missing, the error names price_content
    // first, then tv_discounts_price, and so on down the list.
    missingId: {
      id = R.id.price_content;
      ConstraintLayout priceContent = rootView.findViewById(id);
      if (priceContent == null) {
        break missingId;
      }

      id = R.id.tv_discounts_price;
      TextView tvDiscountsPrice = rootView.findViewById(id);
      if (tvDiscountsPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_current;
      TextView tvPriceCurrent = rootView.findViewById(id);
      if (tvPriceCurrent == null) {
        break missingId;
      }

      id = R.id.tv_price_org;
      TextView tvPriceOrg = rootView.findViewById(id);
      if (tvPriceOrg == null) {
        break missingId;
      }

      id = R.id.tv_top_right_icon;
      TextView tvTopRightIcon = rootView.findViewById(id);
      if (tvTopRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = rootView.findViewById(id);
      if (tvVipType == null) {
        break missingId;
      }

      return new ItemProductlistBinding((ConstraintLayout) rootView, linearLayout, priceContent,
          tvDiscountsPrice, tvPriceCurrent, tvPriceOrg, tvTopRightIcon, tvVipType);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
