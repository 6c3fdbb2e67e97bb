/*
 * Gives typed references to the views of the activity_camera_remake layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * Bind looks up thirteen views by ID in a fixed order, wraps the included grid in its own binding,
 * and passes everything to the private constructor. All fields are final and set once, so a
 * binding keeps pointing at the views it found even if the tree is changed later. If any required
 * ID is absent, no binding is created and bind throws instead.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;

public final class ActivityCameraRemakeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnGrid;

  @NonNull
  public final MaterialButton cameraAlbum;

  @NonNull
  public final TextView cameraBack;

  @NonNull
  public final ImageFilterButton cameraCapture;

  @NonNull
  public final ImageFilterView cameraImage;

  @NonNull
  public final ConstraintLayout ctlMenu;

  /**
   * Holds the result of IncludeGridBinding.bind on the view found under R.id.include_grid, not
   * that view itself.
   */
  @NonNull
  public final IncludeGridBinding includeGrid;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout llFlash;

  @NonNull
  public final RelativeLayout llGrid;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final CameraView viewFinder;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes here.
   */
  private ActivityCameraRemakeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFlash,
      @NonNull ImageView btnGrid, @NonNull MaterialButton cameraAlbum,
      @NonNull TextView cameraBack, @NonNull ImageFilterButton cameraCapture,
      @NonNull ImageFilterView cameraImage, @NonNull ConstraintLayout ctlMenu,
      @NonNull IncludeGridBinding includeGrid, @NonNull ImageView ivNext,
      @NonNull RelativeLayout llFlash, @NonNull RelativeLayout llGrid,
      @NonNull TextView tvCenterTitle, @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnGrid = btnGrid;
    this.cameraAlbum = cameraAlbum;
    this.cameraBack = cameraBack;
    this.cameraCapture = cameraCapture;
    this.cameraImage = cameraImage;
    this.ctlMenu = ctlMenu;
    this.includeGrid = includeGrid;
    this.ivNext = ivNext;
    this.llFlash = llFlash;
    this.llGrid = llGrid;
    this.tvCenterTitle = tvCenterTitle;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRemakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRemakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by the explicit addView below, so bind always receives the inflated root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_camera_remake, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRemakeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // The labeled block lets a failed lookup jump past the return to the throw, with id still
    // holding the ID that failed. Lookups run in this order, so if btn_flash and btn_grid are both
    // absent, only btn_flash is reported.
    missingId: {
      id = R.id.btn_flash;
      ImageView btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_grid;
      ImageView btnGrid = rootView.findViewById(id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.camera_album;
      MaterialButton cameraAlbum = rootView.findViewById(id);
      if (cameraAlbum == null) {
        break missingId;
      }

      id = R.id.camera_back;
      TextView cameraBack = rootView.findViewById(id);
      if (cameraBack == null) {
        break missingId;
      }

      id = R.id.camera_capture;
      ImageFilterButton cameraCapture = rootView.findViewById(id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.camera_image;
      ImageFilterView cameraImage = rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.ctl_menu;
      ConstraintLayout ctlMenu = rootView.findViewById(id);
      if (ctlMenu == null) {
        break missingId;
      }

      id = R.id.include_grid;
      // Looked up as a plain View because only the binding built from it is kept.
      View includeGrid = rootView.findViewById(id);
      if (includeGrid == null) {
        break missingId;
      }
      // Reached only after include_grid was found, so IncludeGridBinding.bind never receives null
      // from this method.
      IncludeGridBinding binding_includeGrid = IncludeGridBinding.bind(includeGrid);

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      RelativeLayout llFlash = rootView.findViewById(id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      RelativeLayout llGrid = rootView.findViewById(id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      CameraView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityCameraRemakeBinding((ConstraintLayout) rootView, btnFlash, btnGrid,
          cameraAlbum, cameraBack, cameraCapture, cameraImage, ctlMenu, binding_includeGrid, ivNext,
          llFlash, llGrid, tvCenterTitle, viewFinder);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
