/*
 * Wraps the view_list_item layout, a LinearLayout root with icon and next images, number, title
 * and summary texts and a summary container, in an object with typed fields. inflate inflates the
 * layout and hands the root to bind, which resolves the six children in a fixed order and builds
 * the instance through the private constructor only after all six are found. An absent child ends
 * bind with a NullPointerException naming it, so callers never get a partly bound object.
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

public final class ViewListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemIcon;

  @NonNull
  public final ImageView listItemNext;

  @NonNull
  public final TextView listItemNumber;

  @NonNull
  public final TextView listItemSummary;

  @NonNull
  public final LinearLayout listItemSummaryView;

  @NonNull
  public final TextView listItemTitle;

  private ViewListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView listItemIcon,
      @NonNull ImageView listItemNext, @NonNull TextView listItemNumber,
      @NonNull TextView listItemSummary, @NonNull LinearLayout listItemSummaryView,
      @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemIcon = listItemIcon;
    this.listItemNext = listItemNext;
    this.listItemNumber = listItemNumber;
    this.listItemSummary = listItemSummary;
    this.listItemSummaryView = listItemSummaryView;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries the id that failed out of the
    // labelled block.
    missingId: {
      id = R.id.list_item_icon;
      ImageView listItemIcon = rootView.findViewById(id);
      if (listItemIcon == null) {
        break missingId;
      }

      id = R.id.list_item_next;
      ImageView listItemNext = rootView.findViewById(id);
      if (listItemNext == null) {
        break missingId;
      }

      id = R.id.list_item_number;
      TextView listItemNumber = rootView.findViewById(id);
      if (listItemNumber == null) {
        break missingId;
      }

      id = R.id.list_item_summary;
      TextView listItemSummary = rootView.findViewById(id);
      if (listItemSummary == null) {
        break missingId;
      }

      id = R.id.list_item_summary_view;
      // The generic findViewById result is cast to the declared type on assignment, so if this id
      // sits on a view that is not a LinearLayout, a ClassCastException is thrown here rather than
      // the absent-view error.
      LinearLayout listItemSummaryView = rootView.findViewById(id);
      if (listItemSummaryView == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      return new ViewListItemBinding((LinearLayout) rootView, listItemIcon, listItemNext,
          listItemNumber, listItemSummary, listItemSummaryView, listItemTitle);
    }
    // Reached only by a break; with list_item_icon and list_item_next found but list_item_number
    // absent, id holds list_item_number and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
