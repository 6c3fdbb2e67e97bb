/*
 * Binds the item_sort layout: a LinearLayout row with a checkbox and a content text. The checkbox
 * field is com.galnotia.scanner.widget.CheckBox, not the platform class, so the view declared
 * under cb_sort must be that type. bind finds both children in order and throws on the first
 * missing one.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.CheckBox;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSort;

  @NonNull
  public final TextView tvContent;

  private ItemSortBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSort,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbSort = cbSort;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the row itself and bind always sees the row
    // as root. When attaching is requested, it goes through parent.addView.
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_sort;
      CheckBox cbSort = rootView.findViewById(id);
      if (cbSort == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemSortBinding((LinearLayout) rootView, cbSort, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
