/*
 * Binds the view_doc_operate_bar layout: a LinearLayoutCompat root, also exposed as docOperateBar,
 * with three AppCompatTextView entries for move, remove and rename. inflate builds the tree and
 * hands it to bind. bind finds the three entries by ID in that order and throws on the first
 * missing one.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ViewDocOperateBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The root itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayoutCompat docOperateBar;

  @NonNull
  public final AppCompatTextView ibMoveFile;

  @NonNull
  public final AppCompatTextView ibRemoveFile;

  @NonNull
  public final AppCompatTextView ibRenameFile;

  private ViewDocOperateBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat docOperateBar, @NonNull AppCompatTextView ibMoveFile,
      @NonNull AppCompatTextView ibRemoveFile, @NonNull AppCompatTextView ibRenameFile) {
    this.rootView = rootView;
    this.docOperateBar = docOperateBar;
    this.ibMoveFile = ibMoveFile;
    this.ibRemoveFile = ibRemoveFile;
    this.ibRenameFile = ibRenameFile;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than the parent.
    // Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.view_doc_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocOperateBarBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException rather than the
    // missing-view error.
    LinearLayoutCompat docOperateBar = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.ib_move_file;
      AppCompatTextView ibMoveFile = rootView.findViewById(id);
      if (ibMoveFile == null) {
        break missingId;
      }

      id = R.id.ib_remove_file;
      AppCompatTextView ibRemoveFile = rootView.findViewById(id);
      if (ibRemoveFile == null) {
        break missingId;
      }

      id = R.id.ib_rename_file;
      AppCompatTextView ibRenameFile = rootView.findViewById(id);
      if (ibRenameFile == null) {
        break missingId;
      }

      return new ViewDocOperateBarBinding((LinearLayoutCompat) rootView, docOperateBar, ibMoveFile,
          ibRemoveFile, ibRenameFile);
    }
    // Reached only by a break, where id names the entry whose lookup returned null. The message
    // shows that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
