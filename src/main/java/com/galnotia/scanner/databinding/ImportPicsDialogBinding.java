/*
 * Collects the views of the import_pics_dialog layout into one object: two LinearLayout rows, two
 * nested ConstraintLayouts, two images and two labels, under a ConstraintLayout root. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing view to bind.
 * bind resolves all eight children by ID and builds the instance only when every one is found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing
 * child, so the fields can be used without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ImportPicsDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final LinearLayout wechatLayout;

  private ImportPicsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout albumLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imgAlbum,
      @NonNull ImageView imgWechat, @NonNull TextView tvAlbum, @NonNull TextView tvWechat,
      @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imgAlbum = imgAlbum;
    this.imgWechat = imgWechat;
    this.tvAlbum = tvAlbum;
    this.tvWechat = tvWechat;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportPicsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back unattached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportPicsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root. The root is added to
    // parent only afterwards and only if asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.import_pics_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportPicsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run top to bottom and id is updated before each one. So when, say, img_album and
      // tv_album are both absent, the message names img_album because it is searched first.
      id = R.id.album_layout;
      LinearLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.img_album;
      ImageView imgAlbum = rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.img_wechat;
      ImageView imgWechat = rootView.findViewById(id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      return new ImportPicsDialogBinding((ConstraintLayout) rootView, albumLayout,
          constraintLayout1, constraintLayout2, imgAlbum, imgWechat, tvAlbum, tvWechat,
          wechatLayout);
    }
    // The labelled block is left this way only through a break, so id here always holds the ID of
    // a view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
