/*
 * Wraps the include_grid layout: a ConstraintLayout root plus four plain View children fetched as
 * horizontal_end, horizontal_start, vertical_bottom and vertical_top. inflate creates the layout
 * and passes its root to bind. bind looks up the four children and builds the binding, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class IncludeGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view, so grid and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout grid;

  @NonNull
  public final View horizontalEnd;

  @NonNull
  public final View horizontalStart;

  @NonNull
  public final View verticalBottom;

  @NonNull
  public final View verticalTop;

  private IncludeGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout grid,
      @NonNull View horizontalEnd, @NonNull View horizontalStart, @NonNull View verticalBottom,
      @NonNull View verticalTop) {
    this.rootView = rootView;
    this.grid = grid;
    this.horizontalEnd = horizontalEnd;
    this.horizontalStart = horizontalStart;
    this.verticalBottom = verticalBottom;
    this.verticalTop = verticalTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root needs attach set to false here. addView then attaches it, which
    // assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // grid comes from casting the root rather than from a lookup, so it needs no null check, and
      // id is first assigned by the search below. Only the four children can trigger the
      // exception.
      ConstraintLayout grid = (ConstraintLayout) rootView;

      id = R.id.horizontal_end;
      View horizontalEnd = rootView.findViewById(id);
      if (horizontalEnd == null) {
        break missingId;
      }

      id = R.id.horizontal_start;
      View horizontalStart = rootView.findViewById(id);
      if (horizontalStart == null) {
        break missingId;
      }

      id = R.id.vertical_bottom;
      View verticalBottom = rootView.findViewById(id);
      if (verticalBottom == null) {
        break missingId;
      }

      id = R.id.vertical_top;
      View verticalTop = rootView.findViewById(id);
      if (verticalTop == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is passed twice, once as the root and once as grid.
      return new IncludeGridBinding((ConstraintLayout) rootView, grid, horizontalEnd, horizontalStart, verticalBottom, verticalTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
