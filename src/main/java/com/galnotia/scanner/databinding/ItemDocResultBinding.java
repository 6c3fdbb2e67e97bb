/*
 * Binds the item_doc_result layout: a LinearLayout root holding a check box, an image and two text
 * views. inflate creates the layout and passes its root to bind. bind looks up the four children
 * by ID and throws a NullPointerException naming the first one absent, so a returned binding
 * always has every field filled.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ItemDocResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final ImageView ivFile;

  /**
   * Always the root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout llDocResultItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTime;

  private ItemDocResultBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFile,
      @NonNull ImageView ivFile, @NonNull LinearLayout llDocResultItem,
      @NonNull TextView tvFileName, @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.ivFile = ivFile;
    this.llDocResultItem = llDocResultItem;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call yields the item root instead of parent. attachToParent
    // then triggers addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_doc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_file;
      CheckBox cbFile = rootView.findViewById(id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, so this step cannot break the block, and id
      // keeps iv_file's value until tv_file_name is assigned.
      LinearLayout llDocResultItem = (LinearLayout) rootView;

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = rootView.findViewById(id);
      if (tvFileTime == null) {
        break missingId;
      }

      return new ItemDocResultBinding((LinearLayout) rootView, cbFile, ivFile, llDocResultItem,
          tvFileName, tvFileTime);
    }
    // id identifies the lookup that returned null. For example, if only tv_file_time is absent,
    // the message names tv_file_time after the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
