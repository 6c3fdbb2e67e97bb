/*
 * Holds typed references to the views in the activity_premium_account layout, thirty-two of them
 * plus the ConstraintLayout root, so callers reach each widget through a field instead of repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind also serves a tree
 * that is already inflated: it finds each view by id in a fixed order and hands them all to the
 * private constructor. If a lookup finds nothing, binding stops with a NullPointerException that
 * names that id, so a returned instance never holds a null field.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

/**
 * Final with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ActivityPremiumAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton alipayIcon;

  @NonNull
  public final TextView alipayText;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout ctlTitle;

  /**
   * Guidelines carry ids and are bound like any widget, although they only position other views
   * and draw nothing.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RadioButton rbAlipayPay;

  @NonNull
  public final RadioButton rbWeixinPay;

  @NonNull
  public final RecyclerView recMoney;

  @NonNull
  public final AppCompatButton tbPayButton;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft2;

  @NonNull
  public final TextView tvLeft3;

  @NonNull
  public final TextView tvLeft4;

  @NonNull
  public final TextView tvLeft5;

  @NonNull
  public final TextView tvMid1;

  @NonNull
  public final TextView tvMid12;

  @NonNull
  public final TextView tvMid2;

  @NonNull
  public final TextView tvMid3;

  @NonNull
  public final TextView tvMid4;

  @NonNull
  public final TextView tvMid5;

  /**
   * A ConstraintLayout, not a TextView, because the lookup in bind assigns to this type; a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvPicUser;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight3;

  @NonNull
  public final TextView tvRight4;

  @NonNull
  public final TextView tvRight5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageButton weixinpayIcon;

  @NonNull
  public final TextView weixinpayText;

  private ActivityPremiumAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton alipayIcon, @NonNull TextView alipayText, @NonNull TextView btnBack,
      @NonNull ConstraintLayout ctlTitle, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull RadioButton rbAlipayPay, @NonNull RadioButton rbWeixinPay,
      @NonNull RecyclerView recMoney, @NonNull AppCompatButton tbPayButton,
      @NonNull TextView tvLeft1, @NonNull TextView tvLeft2, @NonNull TextView tvLeft3,
      @NonNull TextView tvLeft4, @NonNull TextView tvLeft5, @NonNull TextView tvMid1,
      @NonNull TextView tvMid12, @NonNull TextView tvMid2, @NonNull TextView tvMid3,
      @NonNull TextView tvMid4, @NonNull TextView tvMid5, @NonNull ConstraintLayout tvPicUser,
      @NonNull TextView tvRight1, @NonNull TextView tvRight2, @NonNull TextView tvRight3,
      @NonNull TextView tvRight4, @NonNull TextView tvRight5, @NonNull TextView tvTitle,
      @NonNull ImageButton weixinpayIcon, @NonNull TextView weixinpayText) {
    this.rootView = rootView;
    this.alipayIcon = alipayIcon;
    this.alipayText = alipayText;
    this.btnBack = btnBack;
    this.ctlTitle = ctlTitle;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.rbAlipayPay = rbAlipayPay;
    this.rbWeixinPay = rbWeixinPay;
    this.recMoney = recMoney;
    this.tbPayButton = tbPayButton;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvLeft4 = tvLeft4;
    this.tvLeft5 = tvLeft5;
    this.tvMid1 = tvMid1;
    this.tvMid12 = tvMid12;
    this.tvMid2 = tvMid2;
    this.tvMid3 = tvMid3;
    this.tvMid4 = tvMid4;
    this.tvMid5 = tvMid5;
    this.tvPicUser = tvPicUser;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
    this.tvRight4 = tvRight4;
    this.tvRight5 = tvRight5;
    this.tvTitle = tvTitle;
    this.weixinpayIcon = weixinpayIcon;
    this.weixinpayText = weixinpayText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same root object on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout params and is not attached, so the caller must
   * attach it.
   */
  @NonNull
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout root itself; a non-null
    // parent is still used by LayoutInflater to build matching layout params.
    View root = inflater.inflate(R.layout.activity_premium_account, parent, false);
    // Attaching happens here instead, so a true flag with a null parent throws
    // NullPointerException at addView; the root is added before bind runs, so it stays in the
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so they share one validation.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a bound view may sit at any depth;
   * the target type is inferred from each local, so a wrong-class view throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static ActivityPremiumAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest is reported;
    // e.g. with tv_mid_12 and tv_right_3 both missing, id stops at R.id.tv_mid_12 and tv_right_3
    // is never looked up.
    missingId: {
      // id is assigned before each lookup so that at any break it holds exactly the id that
      // failed.
      id = R.id.alipay_icon;
      ImageButton alipayIcon = rootView.findViewById(id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.alipay_text;
      TextView alipayText = rootView.findViewById(id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.gl_left;
      Guideline glLeft = rootView.findViewById(id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline glRight = rootView.findViewById(id);
      if (glRight == null) {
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

      id = R.id.rb_alipay_pay;
      RadioButton rbAlipayPay = rootView.findViewById(id);
      if (rbAlipayPay == null) {
        break missingId;
      }

      id = R.id.rb_weixin_pay;
      RadioButton rbWeixinPay = rootView.findViewById(id);
      if (rbWeixinPay == null) {
        break missingId;
      }

      id = R.id.rec_money;
      RecyclerView recMoney = rootView.findViewById(id);
      if (recMoney == null) {
        break missingId;
      }

      id = R.id.tb_pay_button;
      AppCompatButton tbPayButton = rootView.findViewById(id);
      if (tbPayButton == null) {
        break missingId;
      }

      id = R.id.tv_left_1;
      TextView tvLeft1 = rootView.findViewById(id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_left_2;
      TextView tvLeft2 = rootView.findViewById(id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_left_3;
      TextView tvLeft3 = rootView.findViewById(id);
      if (tvLeft3 == null) {
        break missingId;
      }

      id = R.id.tv_left_4;
      TextView tvLeft4 = rootView.findViewById(id);
      if (tvLeft4 == null) {
        break missingId;
      }

      id = R.id.tv_left_5;
      TextView tvLeft5 = rootView.findViewById(id);
      if (tvLeft5 == null) {
        break missingId;
      }

      id = R.id.tv_mid_1;
      TextView tvMid1 = rootView.findViewById(id);
      if (tvMid1 == null) {
        break missingId;
      }

      id = R.id.tv_mid_12;
      TextView tvMid12 = rootView.findViewById(id);
      if (tvMid12 == null) {
        break missingId;
      }

      id = R.id.tv_mid_2;
      TextView tvMid2 = rootView.findViewById(id);
      if (tvMid2 == null) {
        break missingId;
      }

      id = R.id.tv_mid_3;
      TextView tvMid3 = rootView.findViewById(id);
      if (tvMid3 == null) {
        break missingId;
      }

      id = R.id.tv_mid_4;
      TextView tvMid4 = rootView.findViewById(id);
      if (tvMid4 == null) {
        break missingId;
      }

      id = R.id.tv_mid_5;
      TextView tvMid5 = rootView.findViewById(id);
      if (tvMid5 == null) {
        break missingId;
      }

      id = R.id.tv_pic_user;
      ConstraintLayout tvPicUser = rootView.findViewById(id);
      if (tvPicUser == null) {
        break missingId;
      }

      id = R.id.tv_right_1;
      TextView tvRight1 = rootView.findViewById(id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = rootView.findViewById(id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_right_3;
      TextView tvRight3 = rootView.findViewById(id);
      if (tvRight3 == null) {
        break missingId;
      }

      id = R.id.tv_right_4;
      TextView tvRight4 = rootView.findViewById(id);
      if (tvRight4 == null) {
        break missingId;
      }

      id = R.id.tv_right_5;
      TextView tvRight5 = rootView.findViewById(id);
      if (tvRight5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.weixinpay_icon;
      ImageButton weixinpayIcon = rootView.findViewById(id);
      if (weixinpayIcon == null) {
        break missingId;
      }

      id = R.id.weixinpay_text;
      TextView weixinpayText = rootView.findViewById(id);
      if (weixinpayText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new ActivityPremiumAccountBinding((ConstraintLayout) rootView, alipayIcon, alipayText,
          btnBack, ctlTitle, glLeft, glRight, layout1, layout2, rbAlipayPay, rbWeixinPay, recMoney,
          tbPayButton, tvLeft1, tvLeft2, tvLeft3, tvLeft4, tvLeft5, tvMid1, tvMid12, tvMid2,
          tvMid3, tvMid4, tvMid5, tvPicUser, tvRight1, tvRight2, tvRight3, tvRight4, tvRight5,
          tvTitle, weixinpayIcon, weixinpayText);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message ends
    // in something like id/alipay_icon instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true on every path out of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
