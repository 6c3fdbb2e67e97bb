/*
 * Gathers the views of the activity_result_ticket layout into final, typed fields, thirteen
 * besides the root, so callers reach them directly. Both inflate overloads build the view tree and
 * hand it to bind, which can also be given an existing tree. bind checks each id in declaration
 * order and constructs the instance only if all of them are found. A missing view ends in a
 * NullPointerException carrying the resource name of the first failing id. A root that is not a
 * ConstraintLayout ends in a ClassCastException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.camera.ScanPhotoView;

public final class ActivityResultTicketBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was given, so the binding and the caller
   * share one tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ConstraintLayout ctlExpand;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final ScanPhotoView loading;

  /**
   * nsvView, rvContent and viewPager2 are declared as NestedScrollView, RecyclerView and
   * ViewPager2, so the layout must use those classes or subclasses for the matching ids, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialButton tvCopy;

  @NonNull
  public final MaterialButton tvOutput;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialButton tvTry;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Arguments are positional and several share a type, so the constructor call in bind must keep
   * this exact order; swapping tvTip and tvTitle, both TextView, would compile and quietly bind
   * each field to the other's view.
   */
  private ActivityResultTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView btnExpand, @NonNull ConstraintLayout ctlExpand,
      @NonNull ConstraintLayout ctlTitle, @NonNull ScanPhotoView loading,
      @NonNull NestedScrollView nsvView, @NonNull RecyclerView rvContent,
      @NonNull MaterialButton tvCopy, @NonNull MaterialButton tvOutput, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull MaterialButton tvTry, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExpand = btnExpand;
    this.ctlExpand = ctlExpand;
    this.ctlTitle = ctlTitle;
    this.loading = loading;
    this.nsvView = nsvView;
    this.rvContent = rvContent;
    this.tvCopy = tvCopy;
    this.tvOutput = tvOutput;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTry = tvTry;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own ConstraintLayout; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_result_ticket, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers must pass
    // a parent whenever they attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is dereferenced by the first lookup, so a null root fails there with
   * NullPointerException before any instance exists.
   */
  @NonNull
  public static ActivityResultTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
      // missing.
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.ctl_expand;
      ConstraintLayout ctlExpand = rootView.findViewById(id);
      if (ctlExpand == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ScanPhotoView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = rootView.findViewById(id);
      if (nsvView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      MaterialButton tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_output;
      MaterialButton tvOutput = rootView.findViewById(id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try;
      MaterialButton tvTry = rootView.findViewById(id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The only normal exit from the labeled block; every earlier path leaves it through a break.
      return new ActivityResultTicketBinding((ConstraintLayout) rootView, btnBack, btnExpand,
          ctlExpand, ctlTitle, loading, nsvView, rvContent, tvCopy, tvOutput, tvTip, tvTitle, tvTry,
          viewPager2);
    }
    // Runs only after a break; for example, if only view_pager2 is absent, all earlier lookups
    // pass and the message names view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
