/*
 * Holds typed references to the views of the activity_camera layout, among them the CameraView
 * preview, two RecyclerViews, and the capture, album, flash and grid controls. inflate inflates
 * the layout and passes its root to bind. bind finds each id in field order and builds the
 * binding, or throws naming the first id it could not find. Two ids mark included layouts; bind
 * wraps each of those views in its own binding class, so includeCert and includeGrid reach their
 * inner views through IncludeCertTypeBinding and IncludeGridBinding. getRoot returns the root
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_camera; every view is required and looked up once in bind.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The root is private; callers reach it through getRoot, typed as the layout's ConstraintLayout.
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
   * A nested binding object, not a view, built by bind from the view found under
   * R.id.include_cert; its own fields lead to the views inside that include.
   */
  @NonNull
  public final IncludeCertTypeBinding includeCert;

  /**
   * Likewise a nested binding, built from the view found under R.id.include_grid.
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
  public final RecyclerView rvCameraCert;

  @NonNull
  public final RecyclerView rvScanType;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final CameraView viewFinder;

  /**
   * Only bind calls this constructor, once every lookup, including the two included layouts, has
   * produced a non-null value.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFlash, @NonNull ImageView btnGrid, @NonNull MaterialButton cameraAlbum, @NonNull TextView cameraBack, @NonNull ImageFilterButton cameraCapture, @NonNull ImageFilterView cameraImage, @NonNull ConstraintLayout ctlMenu, @NonNull IncludeCertTypeBinding includeCert, @NonNull IncludeGridBinding includeGrid, @NonNull ImageView ivNext, @NonNull RelativeLayout llFlash, @NonNull RelativeLayout llGrid, @NonNull RecyclerView rvCameraCert, @NonNull RecyclerView rvScanType, @NonNull TextView tvCenterTitle, @NonNull TextView tvSize, @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnGrid = btnGrid;
    this.cameraAlbum = cameraAlbum;
    this.cameraBack = cameraBack;
    this.cameraCapture = cameraCapture;
    this.cameraImage = cameraImage;
    this.ctlMenu = ctlMenu;
    this.includeCert = includeCert;
    this.includeGrid = includeGrid;
    this.ivNext = ivNext;
    this.llFlash = llFlash;
    this.llGrid = llGrid;
    this.rvCameraCert = rvCameraCert;
    this.rvScanType = rvScanType;
    this.tvCenterTitle = tvCenterTitle;
    this.tvSize = tvSize;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so its layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fit for parent; the
    // addView below attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The first missing view leaves its id in id, and that id is named in the thrown message.
    int id;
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

      id = R.id.include_cert;
      // Typed as a plain View because the included layout's own binding handles its root; the null
      // check still stops bind here when the include is absent.
      View includeCert = rootView.findViewById(id);
      if (includeCert == null) {
        break missingId;
      }
      // The nested binding is made right away, before the later ids from iv_next onward are looked
      // up.
      IncludeCertTypeBinding binding_includeCert = IncludeCertTypeBinding.bind(includeCert);

      id = R.id.include_grid;
      View includeGrid = rootView.findViewById(id);
      if (includeGrid == null) {
        break missingId;
      }
      // Same step for the grid include; the fields take these binding objects, not the included
      // views.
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

      id = R.id.rv_camera_cert;
      RecyclerView rvCameraCert = rootView.findViewById(id);
      if (rvCameraCert == null) {
        break missingId;
      }

      id = R.id.rv_scan_type;
      RecyclerView rvScanType = rootView.findViewById(id);
      if (rvScanType == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // CameraView comes from androidx.camera.view; a view of another class under this id fails
      // the generic findViewById cast with ClassCastException.
      CameraView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast succeeds only when activity_camera's root is a ConstraintLayout. The eighteen
      // arguments must stay in the constructor's order, since neighbours of the same type, such as
      // btnFlash and btnGrid, would be swapped silently.
      return new ActivityCameraBinding((ConstraintLayout) rootView, btnFlash, btnGrid, cameraAlbum, cameraBack, cameraCapture, cameraImage, ctlMenu, binding_includeCert, binding_includeGrid, ivNext, llFlash, llGrid, rvCameraCert, rvScanType, tvCenterTitle, tvSize, viewFinder);
    }
    // getResourceName yields the full name, so a missing rv_scan_type reads Missing required view
    // with ID: com.galnotia.scanner:id/rv_scan_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
