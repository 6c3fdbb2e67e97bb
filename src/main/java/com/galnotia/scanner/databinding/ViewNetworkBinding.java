/*
 * Wraps the view_network layout, a LinearLayout root with hint and message texts and a wifi image,
 * in an object with typed fields. Both inflate overloads go through bind, which resolves the three
 * children by id in order and only then calls the private constructor; if any is absent, it throws
 * NullPointerException with that id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ViewNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView networkHintTextView;

  @NonNull
  public final TextView networkMsgTextView;

  @NonNull
  public final ImageView networkWifiImageView;

  private ViewNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView networkHintTextView,
      @NonNull TextView networkMsgTextView, @NonNull ImageView networkWifiImageView) {
    this.rootView = rootView;
    this.networkHintTextView = networkHintTextView;
    this.networkMsgTextView = networkMsgTextView;
    this.networkWifiImageView = networkWifiImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only lends layout params and
    // the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.view_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return at the end of the block and falls through to the throw below.
    missingId: {
      id = R.id.network_hint_text_view;
      TextView networkHintTextView = rootView.findViewById(id);
      if (networkHintTextView == null) {
        break missingId;
      }

      id = R.id.network_msg_text_view;
      TextView networkMsgTextView = rootView.findViewById(id);
      if (networkMsgTextView == null) {
        break missingId;
      }

      id = R.id.network_wifi_image_view;
      ImageView networkWifiImageView = rootView.findViewById(id);
      if (networkWifiImageView == null) {
        break missingId;
      }

      return new ViewNetworkBinding((LinearLayout) rootView, networkHintTextView, networkMsgTextView,
          networkWifiImageView);
    }
    // If network_hint_text_view and network_msg_text_view are present but network_wifi_image_view
    // is not, the message carries the full resource name of network_wifi_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
