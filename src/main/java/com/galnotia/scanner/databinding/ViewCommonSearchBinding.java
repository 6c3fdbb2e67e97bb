/*
 * Holds the views of the view_common_search layout: a back image, an edit field and two text
 * views. inflate builds the tree and calls bind, which finds the four children in order, throws on
 * the first missing one, and otherwise casts the root to ConstraintLayout.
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

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.ClearableEditText;

public final class ViewCommonSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearableEditText, so the view under et_search must be that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvClickTransparent;

  @NonNull
  public final TextView tvSearch;

  private ViewCommonSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull ImageView ivBack,
      @NonNull TextView tvClickTransparent, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.tvClickTransparent = tvClickTransparent;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout's own root. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_search, iv_back, tv_click_transparent, tv_search. When several
    // are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_click_transparent;
      TextView tvClickTransparent = rootView.findViewById(id);
      if (tvClickTransparent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ViewCommonSearchBinding((ConstraintLayout) rootView, etSearch, ivBack,
          tvClickTransparent, tvSearch);
    }
    // id holds the ID whose lookup returned null when the block was left, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
