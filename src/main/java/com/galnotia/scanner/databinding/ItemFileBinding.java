/*
 * Keeps direct references to the checkbox, image and three text views of the item_file layout, so
 * a row can update them without repeated lookups. The inflate methods build the tree and pass its
 * root to bind. bind finds each required child by ID and either returns a filled holder or throws
 * on the first child it cannot find. All fields are final and set once by the private constructor,
 * so a holder stays tied to one view tree.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final LinearLayout llFileItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvFileTime;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFile,
      @NonNull ImageView ivFile, @NonNull LinearLayout llFileItem, @NonNull TextView tvFileName,
      @NonNull TextView tvFileNum, @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.ivFile = ivFile;
    this.llFileItem = llFileItem;
    this.tvFileName = tvFileName;
    this.tvFileNum = tvFileNum;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent only supplies layout params, and the next step does the
    // attaching.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it searched for,
    // which the code after the block turns into the error message.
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

      // The row container is the root itself, so llFileItem and getRoot() are the same object. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llFileItem = (LinearLayout) rootView;

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = rootView.findViewById(id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = rootView.findViewById(id);
      if (tvFileTime == null) {
        break missingId;
      }

      return new ItemFileBinding((LinearLayout) rootView, cbFile, ivFile, llFileItem, tvFileName,
          tvFileNum, tvFileTime);
    }
    // getResourceName gives the full package, type and entry name of the ID that broke out, which
    // makes the failing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
