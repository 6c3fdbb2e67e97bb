/*
 * Wraps the view_empty layout, a LinearLayout root with two text views, in an object with typed
 * fields. Both inflate overloads end in bind, which finds each child by id and builds the instance
 * through the private constructor, so every field of an instance is set; an absent child makes
 * bind throw instead.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView emptyMsgText;

  private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyHintText,
      @NonNull TextView emptyMsgText) {
    this.rootView = rootView;
    this.emptyHintText = emptyHintText;
    this.emptyMsgText = emptyMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params; attaching happens
    // below, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_hint_text;
      TextView emptyHintText = rootView.findViewById(id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = R.id.empty_msg_text;
      TextView emptyMsgText = rootView.findViewById(id);
      if (emptyMsgText == null) {
        break missingId;
      }

      return new ViewEmptyBinding((LinearLayout) rootView, emptyHintText, emptyMsgText);
    }
    // id names the lookup that failed: if empty_hint_text was found but empty_msg_text was not,
    // the message names empty_msg_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
