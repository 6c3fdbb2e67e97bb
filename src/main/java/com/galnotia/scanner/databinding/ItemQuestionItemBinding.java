/*
 * Holds the views of the item_question_item layout: an icon text, a title, and a nested sub-item
 * container with its own text. inflate builds the tree and calls bind, which finds four children
 * by ID and fails on the first missing one. The root itself fills itemSubQuestion.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ItemQuestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemIcon;

  /**
   * Set to the root, so it is the same object as getRoot(), not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout itemSubQuestion;

  @NonNull
  public final TextView itemTitle;

  /**
   * A nested container found by ID under the root, distinct from itemSubQuestion.
   */
  @NonNull
  public final ConstraintLayout subItem;

  @NonNull
  public final TextView subItemGenre;

  private ItemQuestionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemIcon,
      @NonNull ConstraintLayout itemSubQuestion, @NonNull TextView itemTitle,
      @NonNull ConstraintLayout subItem, @NonNull TextView subItemGenre) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemSubQuestion = itemSubQuestion;
    this.itemTitle = itemTitle;
    this.subItem = subItem;
    this.subItemGenre = subItemGenre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives this layout's root and not the parent. A
    // non-null parent only provides layout params, and attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon;
      TextView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // only after item_icon has been found.
      ConstraintLayout itemSubQuestion = (ConstraintLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.sub_item;
      ConstraintLayout subItem = rootView.findViewById(id);
      if (subItem == null) {
        break missingId;
      }

      id = R.id.sub_item_genre;
      TextView subItemGenre = rootView.findViewById(id);
      if (subItemGenre == null) {
        break missingId;
      }

      return new ItemQuestionItemBinding((ConstraintLayout) rootView, itemIcon, itemSubQuestion,
          itemTitle, subItem, subItemGenre);
    }
    // Only reached through a break, where id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
