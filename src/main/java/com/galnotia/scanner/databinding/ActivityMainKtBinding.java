/*
 * Binds the main layout to its bottom navigation view and floating action button, both required.
 * inflate creates the layout and calls bind. bind finds the two views by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnotia.scanner.R;

public final class ActivityMainKtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FloatingActionButton fab;

  private ActivityMainKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind gets the layout root. When attachToParent is true, the root
    // is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_main_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainKtBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bottom navigation first, then the button. If both are absent, only
    // bottom_nav_view is named in the error.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root has another type throws a
      // ClassCastException here, after both lookups have passed.
      return new ActivityMainKtBinding((ConstraintLayout) rootView, bottomNavView, fab);
    }
    // Runs only when a break left the block, and id then holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
