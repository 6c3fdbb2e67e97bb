/*
 * Wraps the view_meals_item layout, a LinearLayout root with a check image and name, pay and price
 * texts, in an object with typed fields. inflate passes the inflated root to bind, which finds the
 * children by id and calls the private constructor only when all are present. mealsLayout is the
 * root itself, so it and getRoot() give the same object.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ViewMealsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mealsCheck;

  /**
   * Holds the same view as rootView; bind sets it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout mealsLayout;

  @NonNull
  public final TextView mealsName;

  @NonNull
  public final TextView mealsPay;

  @NonNull
  public final TextView mealsPrice;

  private ViewMealsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealsCheck,
      @NonNull LinearLayout mealsLayout, @NonNull TextView mealsName, @NonNull TextView mealsPay,
      @NonNull TextView mealsPrice) {
    this.rootView = rootView;
    this.mealsCheck = mealsCheck;
    this.mealsLayout = mealsLayout;
    this.mealsName = mealsName;
    this.mealsPay = mealsPay;
    this.mealsPrice = mealsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMealsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMealsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_meals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMealsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.meals_check;
      ImageView mealsCheck = rootView.findViewById(id);
      if (mealsCheck == null) {
        break missingId;
      }

      // There is no lookup for this field: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException here, after meals_check was found and before the
      // text views are checked.
      LinearLayout mealsLayout = (LinearLayout) rootView;

      id = R.id.meals_name;
      TextView mealsName = rootView.findViewById(id);
      if (mealsName == null) {
        break missingId;
      }

      id = R.id.meals_pay;
      TextView mealsPay = rootView.findViewById(id);
      if (mealsPay == null) {
        break missingId;
      }

      id = R.id.meals_price;
      TextView mealsPrice = rootView.findViewById(id);
      if (mealsPrice == null) {
        break missingId;
      }

      return new ViewMealsItemBinding((LinearLayout) rootView, mealsCheck, mealsLayout, mealsName,
          mealsPay, mealsPrice);
    }
    // id names the lookup that failed; if meals_check, meals_name and meals_pay are found but
    // meals_price is not, the message names meals_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
