/*
 * Binds the payment layout, a LinearLayout root, to a pay button text view and a RecyclerView.
 * inflate creates the layout and passes its root to bind. bind finds each view by id, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final RecyclerView payMeals;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView payBtn,
      @NonNull RecyclerView payMeals) {
    this.rootView = rootView;
    this.payBtn = payBtn;
    this.payMeals = payMeals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind always receives the layout root. When attachToParent is
    // true, a non-null parent then gets the root.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, and success returns from inside the block.
    missingId: {
      id = R.id.pay_btn;
      TextView payBtn = (TextView) rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_meals;
      RecyclerView payMeals = (RecyclerView) rootView.findViewById(id);
      if (payMeals == null) {
        break missingId;
      }

      // Reached only when both views exist. A root of a type other than LinearLayout fails this
      // cast with a ClassCastException.
      return new ActivityPaymentBinding((LinearLayout) rootView, payBtn, payMeals);
    }
    // Converts the failed id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
