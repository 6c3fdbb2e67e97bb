/*
 * Collects the views of the activity_setting_account layout into final, typed fields, so callers
 * use them without lookups of their own. Instances come only from bind, which is called directly
 * with an existing tree or reached through inflate after it builds one. bind walks the required
 * ids in alphabetical order of their names and stops at the first one findViewById cannot find,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does it cast the
 * root to ConstraintLayout and pass all views to the private constructor. Fields are assigned once
 * and never change, so a binding stays tied to the tree it was built from.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivitySettingAccountBinding implements ViewBinding {
  /**
   * The view bind received, kept private and handed out by getRoot; it must be a ConstraintLayout
   * or bind's cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All seven accountConstraint fields are ConstraintLayout, so these ids must resolve to a
   * ConstraintLayout or subclass; a different widget type fails in bind with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout accountConstraintAccount;

  @NonNull
  public final ConstraintLayout accountConstraintChangePwd;

  @NonNull
  public final ConstraintLayout accountConstraintDate;

  @NonNull
  public final ConstraintLayout accountConstraintNick;

  @NonNull
  public final ConstraintLayout accountConstraintPhone;

  @NonNull
  public final ConstraintLayout accountConstraintQq;

  @NonNull
  public final ConstraintLayout accountConstraintWeixin;

  @NonNull
  public final TextView accountStateLabel;

  @NonNull
  public final TextView btnBack;

  /**
   * Declared as plain Button, as are qqBindButton, tbChangeNickname, tvBind and weixinBindButton,
   * so any Button subclass in the layout satisfies these ids.
   */
  @NonNull
  public final Button changePwdButton;

  @NonNull
  public final TextView changePwdLabel;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final TextView expiryDateLabel;

  @NonNull
  public final TextView nickNameLabel;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final Button qqBindButton;

  @NonNull
  public final TextView qqBindLabel;

  @NonNull
  public final TextView qqBindText;

  @NonNull
  public final Button tbChangeNickname;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView tvAccountState;

  @NonNull
  public final Button tvBind;

  @NonNull
  public final TextView tvExpiryDate;

  /**
   * AppCompatButton is a narrower requirement than Button: the view with id tv_logoff must be an
   * AppCompatButton at runtime, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvLogoff;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button weixinBindButton;

  /**
   * Looked up by the id weixing_bind_label, as weixingBindText is by weixing_bind_text, whose stem
   * differs from weixin_bind_button; bind only finds these views if the layout ids are spelled
   * exactly this way.
   */
  @NonNull
  public final TextView weixingBindLabel;

  @NonNull
  public final TextView weixingBindText;

  /**
   * Private, so every instance comes from bind. Its thirty-one arguments are positional and many
   * share a type (TextView, Button, ConstraintLayout), so the call in bind must keep exactly this
   * order; swapping two TextView arguments would compile and silently bind each field to the
   * other's view.
   */
  private ActivitySettingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountConstraintAccount,
      @NonNull ConstraintLayout accountConstraintChangePwd,
      @NonNull ConstraintLayout accountConstraintDate,
      @NonNull ConstraintLayout accountConstraintNick,
      @NonNull ConstraintLayout accountConstraintPhone,
      @NonNull ConstraintLayout accountConstraintQq,
      @NonNull ConstraintLayout accountConstraintWeixin, @NonNull TextView accountStateLabel,
      @NonNull TextView btnBack, @NonNull Button changePwdButton,
      @NonNull TextView changePwdLabel, @NonNull ConstraintLayout ctlTitle,
      @NonNull TextView expiryDateLabel, @NonNull TextView nickNameLabel, @NonNull TextView pwdText,
      @NonNull Button qqBindButton, @NonNull TextView qqBindLabel, @NonNull TextView qqBindText,
      @NonNull Button tbChangeNickname, @NonNull TextView textPhoneNumber,
      @NonNull TextView tvAccountState, @NonNull Button tvBind, @NonNull TextView tvExpiryDate,
      @NonNull AppCompatButton tvLogoff, @NonNull TextView tvNickName, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle, @NonNull Button weixinBindButton,
      @NonNull TextView weixingBindLabel, @NonNull TextView weixingBindText) {
    // Each field is assigned exactly once here and, being final, cannot be pointed at another view
    // later.
    this.rootView = rootView;
    this.accountConstraintAccount = accountConstraintAccount;
    this.accountConstraintChangePwd = accountConstraintChangePwd;
    this.accountConstraintDate = accountConstraintDate;
    this.accountConstraintNick = accountConstraintNick;
    this.accountConstraintPhone = accountConstraintPhone;
    this.accountConstraintQq = accountConstraintQq;
    this.accountConstraintWeixin = accountConstraintWeixin;
    this.accountStateLabel = accountStateLabel;
    this.btnBack = btnBack;
    this.changePwdButton = changePwdButton;
    this.changePwdLabel = changePwdLabel;
    this.ctlTitle = ctlTitle;
    this.expiryDateLabel = expiryDateLabel;
    this.nickNameLabel = nickNameLabel;
    this.pwdText = pwdText;
    this.qqBindButton = qqBindButton;
    this.qqBindLabel = qqBindLabel;
    this.qqBindText = qqBindText;
    this.tbChangeNickname = tbChangeNickname;
    this.textPhoneNumber = textPhoneNumber;
    this.tvAccountState = tvAccountState;
    this.tvBind = tvBind;
    this.tvExpiryDate = tvExpiryDate;
    this.tvLogoff = tvLogoff;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.weixinBindButton = weixinBindButton;
    this.weixingBindLabel = weixingBindLabel;
    this.weixingBindText = weixingBindText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the reference bind was given, so attaching or removing it moves the whole bound tree
    // with every field still valid.
    return rootView;
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own ConstraintLayout rather than the
    // parent; a parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, not only one from inflate. A null rootView fails with
   * NullPointerException on the first findViewById, before any field is read.
   */
  @NonNull
  public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that was missing,
      // not the one before it.
      id = R.id.account_constraint_account;
      ConstraintLayout accountConstraintAccount = rootView.findViewById(id);
      if (accountConstraintAccount == null) {
        break missingId;
      }

      id = R.id.account_constraint_change_pwd;
      ConstraintLayout accountConstraintChangePwd = rootView.findViewById(id);
      if (accountConstraintChangePwd == null) {
        break missingId;
      }

      id = R.id.account_constraint_date;
      ConstraintLayout accountConstraintDate = rootView.findViewById(id);
      if (accountConstraintDate == null) {
        break missingId;
      }

      id = R.id.account_constraint_nick;
      ConstraintLayout accountConstraintNick = rootView.findViewById(id);
      if (accountConstraintNick == null) {
        break missingId;
      }

      id = R.id.account_constraint_phone;
      ConstraintLayout accountConstraintPhone = rootView.findViewById(id);
      if (accountConstraintPhone == null) {
        break missingId;
      }

      id = R.id.account_constraint_qq;
      ConstraintLayout accountConstraintQq = rootView.findViewById(id);
      if (accountConstraintQq == null) {
        break missingId;
      }

      id = R.id.account_constraint_weixin;
      ConstraintLayout accountConstraintWeixin = rootView.findViewById(id);
      if (accountConstraintWeixin == null) {
        break missingId;
      }

      id = R.id.account_state_label;
      TextView accountStateLabel = rootView.findViewById(id);
      if (accountStateLabel == null) {
        break missingId;
      }

      // btn_back, ctl_title and tv_title are required here just as in the two result bindings, so
      // a layout without them fails bind like one missing any other id.
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.change_pwd_button;
      Button changePwdButton = rootView.findViewById(id);
      if (changePwdButton == null) {
        break missingId;
      }

      id = R.id.change_pwd_label;
      TextView changePwdLabel = rootView.findViewById(id);
      if (changePwdLabel == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.expiry_date_label;
      TextView expiryDateLabel = rootView.findViewById(id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = R.id.nick_name_label;
      TextView nickNameLabel = rootView.findViewById(id);
      if (nickNameLabel == null) {
        break missingId;
      }

      id = R.id.pwd_text;
      TextView pwdText = rootView.findViewById(id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.qq_bind_button;
      Button qqBindButton = rootView.findViewById(id);
      if (qqBindButton == null) {
        break missingId;
      }

      id = R.id.qq_bind_label;
      TextView qqBindLabel = rootView.findViewById(id);
      if (qqBindLabel == null) {
        break missingId;
      }

      id = R.id.qq_bind_text;
      TextView qqBindText = rootView.findViewById(id);
      if (qqBindText == null) {
        break missingId;
      }

      id = R.id.tb_change_nickname;
      Button tbChangeNickname = rootView.findViewById(id);
      if (tbChangeNickname == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_account_state;
      TextView tvAccountState = rootView.findViewById(id);
      if (tvAccountState == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      Button tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      AppCompatButton tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.weixin_bind_button;
      Button weixinBindButton = rootView.findViewById(id);
      if (weixinBindButton == null) {
        break missingId;
      }

      id = R.id.weixing_bind_label;
      TextView weixingBindLabel = rootView.findViewById(id);
      if (weixingBindLabel == null) {
        break missingId;
      }

      id = R.id.weixing_bind_text;
      TextView weixingBindText = rootView.findViewById(id);
      if (weixingBindText == null) {
        break missingId;
      }

      // Reached only if all lookups returned non-null views; the ConstraintLayout cast is the last
      // check that can still fail.
      return new ActivitySettingAccountBinding((ConstraintLayout) rootView,
          accountConstraintAccount, accountConstraintChangePwd, accountConstraintDate,
          accountConstraintNick, accountConstraintPhone, accountConstraintQq,
          accountConstraintWeixin, accountStateLabel, btnBack, changePwdButton, changePwdLabel,
          ctlTitle, expiryDateLabel, nickNameLabel, pwdText, qqBindButton, qqBindLabel, qqBindText,
          tbChangeNickname, textPhoneNumber, tvAccountState, tvBind, tvExpiryDate, tvLogoff,
          tvNickName, tvPhone, tvTitle, weixinBindButton, weixingBindLabel, weixingBindText);
    }
    // Because lookups run alphabetically, the first missing name wins. For example, if both
    // btn_back and tv_phone are absent, the break happens at btn_back, and only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get no compile-time prompt; an
    // incomplete layout only shows up at runtime, the first time bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
