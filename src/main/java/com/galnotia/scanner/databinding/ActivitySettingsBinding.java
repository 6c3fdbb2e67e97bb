/*
 * Wraps the view tree of R.layout.activity_settings in one object whose public final fields point
 * at its child views, so callers reach each view without doing their own lookups. inflate builds
 * the tree and hands its root to bind. bind finds every required child by id, stops at the first
 * one that is absent, and otherwise passes all views to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere, as long as its root is a ConstraintLayout that
 * contains all thirty listed ids. An instance holds nothing beyond these references, which are
 * fixed at construction.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind never looks it
   * up by id but casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a findViewById in bind that
   * succeeded, so none is null once an instance exists. The declared type must be a supertype of
   * the class the layout uses for that id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton accountIcon;

  @NonNull
  public final ImageButton accountRightIcon;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout ctlA;

  @NonNull
  public final ImageButton imageAvatar;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  /**
   * Declared as TextView, so only TextView methods are available on this field.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageButton problemIcon;

  @NonNull
  public final ImageButton problemRightIcon;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final ImageButton pushIcon;

  @NonNull
  public final ImageButton pushRightIcon;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final ImageButton recommendedIcon;

  @NonNull
  public final ImageButton recommendedRightIcon;

  @NonNull
  public final TextView recommendedText;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageButton setIcon;

  @NonNull
  public final ImageButton setRightIcon;

  @NonNull
  public final TextView setText;

  /**
   * Declared as Button, so the layout's setting_btn view must be a Button or a subclass for bind
   * to accept it.
   */
  @NonNull
  public final Button settingBtn;

  @NonNull
  public final TextView tvLoginDesc;

  @NonNull
  public final TextView tvVipIcon;

  @NonNull
  public final TextView upgradeTextBottom;

  @NonNull
  public final TextView upgradeTextTop;

  /**
   * Private, so instances come only from bind. Arguments arrive in the same order that bind looks
   * them up. Swapping two arguments of the same type would still compile but would point those
   * fields at the wrong views.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountIcon, @NonNull ImageButton accountRightIcon,
      @NonNull TextView accountText, @NonNull ConstraintLayout cardView,
      @NonNull ConstraintLayout ctlA, @NonNull ImageButton imageAvatar,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull ConstraintLayout layout5, @NonNull TextView loginBtn,
      @NonNull ImageButton problemIcon, @NonNull ImageButton problemRightIcon,
      @NonNull TextView problemText, @NonNull ImageButton pushIcon,
      @NonNull ImageButton pushRightIcon, @NonNull TextView pushText,
      @NonNull ImageButton recommendedIcon, @NonNull ImageButton recommendedRightIcon,
      @NonNull TextView recommendedText, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageButton setIcon, @NonNull ImageButton setRightIcon, @NonNull TextView setText,
      @NonNull Button settingBtn, @NonNull TextView tvLoginDesc, @NonNull TextView tvVipIcon,
      @NonNull TextView upgradeTextBottom, @NonNull TextView upgradeTextTop) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountRightIcon = accountRightIcon;
    this.accountText = accountText;
    this.cardView = cardView;
    this.ctlA = ctlA;
    this.imageAvatar = imageAvatar;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.loginBtn = loginBtn;
    this.problemIcon = problemIcon;
    this.problemRightIcon = problemRightIcon;
    this.problemText = problemText;
    this.pushIcon = pushIcon;
    this.pushRightIcon = pushRightIcon;
    this.pushText = pushText;
    this.recommendedIcon = recommendedIcon;
    this.recommendedRightIcon = recommendedRightIcon;
    this.recommendedText = recommendedText;
    this.secondLayout = secondLayout;
    this.setIcon = setIcon;
    this.setRightIcon = setRightIcon;
    this.setText = setText;
    this.settingBtn = settingBtn;
    this.tvLoginDesc = tvLoginDesc;
    this.tvVipIcon = tvVipIcon;
    this.upgradeTextBottom = upgradeTextBottom;
    this.upgradeTextTop = upgradeTextTop;
  }

  /**
   * Returns the exact view passed to bind, typed as ConstraintLayout instead of ViewBinding's
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root element's layout_ attributes do not become LayoutParams,
   * and nothing is attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so the root's layout_ attributes become LayoutParams
   * suited to it. attachToRoot stays false, so inflate returns this layout's own root rather than
   * parent. Attaching is left to addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws even though root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up the thirty ids in field order with findViewById, which searches rootView and all of
   * its descendants and returns the first match. The first null ends the search. Example: if
   * account_icon is found but account_right_icon is not, id still holds R.id.account_right_icon at
   * the break, and the message names that entry. Views are only found, never created or moved.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_icon;
      ImageButton accountIcon = rootView.findViewById(id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_right_icon;
      ImageButton accountRightIcon = rootView.findViewById(id);
      if (accountRightIcon == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ctl_a;
      ConstraintLayout ctlA = rootView.findViewById(id);
      if (ctlA == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageButton imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      ConstraintLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      ConstraintLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.problem_icon;
      ImageButton problemIcon = rootView.findViewById(id);
      if (problemIcon == null) {
        break missingId;
      }

      id = R.id.problem_right_icon;
      ImageButton problemRightIcon = rootView.findViewById(id);
      if (problemRightIcon == null) {
        break missingId;
      }

      id = R.id.problem_text;
      TextView problemText = rootView.findViewById(id);
      if (problemText == null) {
        break missingId;
      }

      id = R.id.push_icon;
      ImageButton pushIcon = rootView.findViewById(id);
      if (pushIcon == null) {
        break missingId;
      }

      id = R.id.push_right_icon;
      ImageButton pushRightIcon = rootView.findViewById(id);
      if (pushRightIcon == null) {
        break missingId;
      }

      id = R.id.push_text;
      TextView pushText = rootView.findViewById(id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.recommended_icon;
      ImageButton recommendedIcon = rootView.findViewById(id);
      if (recommendedIcon == null) {
        break missingId;
      }

      id = R.id.recommended_right_icon;
      ImageButton recommendedRightIcon = rootView.findViewById(id);
      if (recommendedRightIcon == null) {
        break missingId;
      }

      id = R.id.recommended_text;
      TextView recommendedText = rootView.findViewById(id);
      if (recommendedText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.set_icon;
      ImageButton setIcon = rootView.findViewById(id);
      if (setIcon == null) {
        break missingId;
      }

      id = R.id.set_right_icon;
      ImageButton setRightIcon = rootView.findViewById(id);
      if (setRightIcon == null) {
        break missingId;
      }

      id = R.id.set_text;
      TextView setText = rootView.findViewById(id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      Button settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_desc;
      TextView tvLoginDesc = rootView.findViewById(id);
      if (tvLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_icon;
      TextView tvVipIcon = rootView.findViewById(id);
      if (tvVipIcon == null) {
        break missingId;
      }

      id = R.id.upgradeTextBottom;
      TextView upgradeTextBottom = rootView.findViewById(id);
      if (upgradeTextBottom == null) {
        break missingId;
      }

      id = R.id.upgradeTextTop;
      TextView upgradeTextTop = rootView.findViewById(id);
      if (upgradeTextTop == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The root cast is checked only here, after
      // every lookup, so a root that is not a ConstraintLayout throws ClassCastException instead
      // of the missing-view error.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, accountIcon,
          accountRightIcon, accountText, cardView, ctlA, imageAvatar, layout1, layout2, layout3,
          layout4, layout5, loginBtn, problemIcon, problemRightIcon, problemText, pushIcon,
          pushRightIcon, pushText, recommendedIcon, recommendedRightIcon, recommendedText,
          secondLayout, setIcon, setRightIcon, setText, settingBtn, tvLoginDesc, tvVipIcon,
          upgradeTextBottom, upgradeTextTop);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/account_right_icon, so the failure points at the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise: callers see the failure
    // when binding, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
