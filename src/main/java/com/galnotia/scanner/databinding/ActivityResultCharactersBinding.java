/*
 * Binds the activity_result_characters layout into thirteen typed fields and its ConstraintLayout
 * root, among them an AppCompatEditText, three MaterialButtons, a NestedScrollView, a ViewPager2
 * and a ScanPhotoView. Either inflate overload builds the tree and passes it to bind. bind finds
 * each view by id in a fixed order and hands them all to the private constructor. When a lookup
 * comes back empty, it throws a NullPointerException naming that id, so no field of a returned
 * instance is null.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.camera.ScanPhotoView;

public final class ActivityResultCharactersBinding implements ViewBinding {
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
  public final AppCompatEditText etContent;

  /**
   * Typed as ScanPhotoView because bind assigns its lookup to that class; a different widget under
   * the loading id throws ClassCastException.
   */
  @NonNull
  public final ScanPhotoView loading;

  @NonNull
  public final NestedScrollView nsvView;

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
   * Stores the references without checks; every argument has already passed bind's null tests.
   */
  private ActivityResultCharactersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView btnExpand,
      @NonNull ConstraintLayout ctlExpand, @NonNull ConstraintLayout ctlTitle,
      @NonNull AppCompatEditText etContent, @NonNull ScanPhotoView loading,
      @NonNull NestedScrollView nsvView, @NonNull MaterialButton tvCopy,
      @NonNull MaterialButton tvOutput, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull MaterialButton tvTry, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExpand = btnExpand;
    this.ctlExpand = ctlExpand;
    this.ctlTitle = ctlTitle;
    this.etContent = etContent;
    this.loading = loading;
    this.nsvView = nsvView;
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
    // Returns the same root on every call, typed as ConstraintLayout rather than ViewBinding's
    // View.
    return rootView;
  }

  @NonNull
  public static ActivityResultCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params, so the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.activity_result_characters, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; because the root is
    // added before bind, a missing view still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultCharactersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The order of lookups decides which id is reported: if et_content and view_pager2 are both
    // absent, id stops at R.id.et_content and later views are never searched.
    missingId: {
      // Setting id before each lookup means the break leaves it holding exactly the id that was
      // not found.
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

      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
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

      // The root cast runs only after all thirteen children are found, so a root of another class
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityResultCharactersBinding((ConstraintLayout) rootView, btnBack, btnExpand,
          ctlExpand, ctlTitle, etContent, loading, nsvView, tvCopy, tvOutput, tvTip, tvTitle,
          tvTry, viewPager2);
    }
    // getResourceName maps the failed id to its package:type/entry name, so the message names the
    // layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
