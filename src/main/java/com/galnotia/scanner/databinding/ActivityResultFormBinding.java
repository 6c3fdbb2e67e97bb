/*
 * Holds typed references to the views of the activity_result_form layout, so callers use fields
 * instead of repeated lookups. Instances come only from bind, which is either called directly on
 * an existing view tree or reached through inflate, which builds the tree first. bind looks up
 * eleven ids in a fixed order and constructs the object only when every one is found. Otherwise it
 * throws a NullPointerException naming the first id that failed. The tree's root must be a
 * ConstraintLayout, and getRoot hands it back.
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

import com.google.android.material.button.MaterialButton;
import com.joanzapata.pdfview.PDFView;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.camera.ScanPhotoView;
import com.galnotia.scanner.webview.SMWebView;
import com.galnotia.scanner.widget.StateLayout;

public final class ActivityResultFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlTitle;

  /**
   * Declared as ScanPhotoView, so the view with id loading must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScanPhotoView loading;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton tvComplete;

  @NonNull
  public final MaterialButton tvRename;

  @NonNull
  public final MaterialButton tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SMWebView wbView;

  private ActivityResultFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ConstraintLayout ctlBottom, @NonNull ConstraintLayout ctlTitle,
      @NonNull ScanPhotoView loading, @NonNull PDFView pdfView, @NonNull StateLayout stateLayout,
      @NonNull MaterialButton tvComplete, @NonNull MaterialButton tvRename,
      @NonNull MaterialButton tvShare, @NonNull TextView tvTitle, @NonNull SMWebView wbView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctlBottom = ctlBottom;
    this.ctlTitle = ctlTitle;
    this.loading = loading;
    this.pdfView = pdfView;
    this.stateLayout = stateLayout;
    this.tvComplete = tvComplete;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.wbView = wbView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; attachment happens below through addView, and root stays the layout's own root
    // rather than the parent that LayoutInflater would return.
    View root = inflater.inflate(R.layout.activity_result_form, parent, false);
    // Passing attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; the error message depends on this order.
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = rootView.findViewById(id);
      if (ctlBottom == null) {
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

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      MaterialButton tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      MaterialButton tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MaterialButton tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_view;
      SMWebView wbView = rootView.findViewById(id);
      if (wbView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ActivityResultFormBinding((ConstraintLayout) rootView, btnBack, ctlBottom,
          ctlTitle, loading, pdfView, stateLayout, tvComplete, tvRename, tvShare, tvTitle, wbView);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/wb_view when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
