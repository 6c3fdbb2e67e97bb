/*
 * Holds typed references to the three views of the fragment_home layout: a BGABanner, a
 * RecyclerView, and rvFile, typed here as a LinearLayout. inflate inflates the layout and hands
 * its root to bind. bind finds the ids in field order and either builds the binding or throws
 * naming the first missing id. getRoot returns the root LinearLayout.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.galnotia.scanner.R;

/**
 * Binding for fragment_home; every view is required and looked up once in bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerHomeContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LinearLayout rvFile;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull BGABanner bannerHomeContent, @NonNull RecyclerView rvContent, @NonNull LinearLayout rvFile) {
    this.rootView = rootView;
    this.bannerHomeContent = bannerHomeContent;
    this.rvContent = rvContent;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params made for parent; the addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view leaves its id in id, and that id is named in the thrown message.
    int id;
    missingId: {
      id = R.id.banner_home_content;
      BGABanner bannerHomeContent = rootView.findViewById(id);
      if (bannerHomeContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_file;
      // Retrieved as a LinearLayout; a view of another class under rv_file would fail the generic
      // cast with ClassCastException.
      LinearLayout rvFile = rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, matching the rootView field and
      // getRoot's type.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerHomeContent, rvContent, rvFile);
    }
    // The message carries the full resource name, for example com.galnotia.scanner:id/rv_content
    // when that id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
