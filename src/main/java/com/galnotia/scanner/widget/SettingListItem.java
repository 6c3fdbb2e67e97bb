/*
 * Settings row view that inflates view_list_item into itself and fills the icon, title, summary,
 * count and next arrow from SettingListItem attributes. The constructors all reach the
 * three-argument one, which finds the children in init before initAttrs and initLister use them.
 * The icon, summary and count are made visible only when an attribute or setter supplies content.
 * Row clicks reach the item listener only while mIsEnable is true, and setEnable also recolours
 * the text and shows or hides the arrow.
 */
package com.galnotia.scanner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.galnotia.scanner.R;
import com.galnotia.scanner.common.ScreenUtil;

/**
 * <b>列表项</b>
 * 集成 LinearLayout，形成自定义控件.
 * 可以直接当做控件使用。
 */

public class SettingListItem extends LinearLayout {

  /**
   * The row itself, since inflating into this returns this view; it receives the row's clicks.
   */
  private LinearLayout mRootView;
  private ImageView mIcon;
  private TextView mTitle;
  private TextView mSummary;
  private TextView mNumber;
  private ImageView mNext;
  /**
   * Called on a row click, but only while mIsEnable holds.
   */
  private SettingListItemClick mClickListener;
  private SettingCheckClick mCheckListener;
  private Context mContext;

  /**
   * Starts enabled; setEnable changes it and recolours the row.
   */
  private boolean mIsEnable = true;

  public SettingListItem(Context context) {
    this(context, null);
  }

  public SettingListItem(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public SettingListItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
    // init must come first, since initAttrs and initLister use the children it finds.
    initAttrs(context, attrs);
    initLister();
  }

  /**
   * 代码初始化 LinearLayout.
   */
  private void init(Context context) {
    mContext = context;
    //将 LinearLayout 本身来当做父控件，故可直接存入 LinearLayout 控件与 LinearLayout 参数
    View view = inflate(context, R.layout.view_list_item, this);

    mRootView = (LinearLayout) view;
    mIcon = view.findViewById(R.id.list_item_icon);
    mTitle = view.findViewById(R.id.list_item_title);
    mSummary = view.findViewById(R.id.list_item_summary);
    mNumber = view.findViewById(R.id.list_item_number);
    mNext = view.findViewById(R.id.list_item_next);
  }

  /**
   * 获取自定义 Attr
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingListItem);

    @SuppressLint("UseCompatLoadingForDrawables")
    Drawable iconBackground = array.getDrawable(R.styleable.SettingListItem_sli_icon);
    if (iconBackground != null) {
      // A given icon is shown and set as the image view's background, not as its source.
      mIcon.setVisibility(VISIBLE);
      mIcon.setBackground(iconBackground);
    }

    CharSequence itemText = array.getText(R.styleable.SettingListItem_sli_text);
    if (!TextUtils.isEmpty(itemText)) {
      mTitle.setText(itemText);
    }

    // Colours are applied only when the layout sets them, so any colour, white too, can be chosen.
    int textColor = array.getColor(R.styleable.SettingListItem_sli_text_color, -1);
    if (array.hasValue(R.styleable.SettingListItem_sli_text_color)) {
      mTitle.setTextColor(textColor);
    }

    float textSize = array.getDimension(R.styleable.SettingListItem_sli_text_size,
        ScreenUtil.dp2px(16f));
    // getDimension returns pixels, so px units avoid scaling twice; the default is 16dp converted
    // by ScreenUtil.
    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    CharSequence summary = array.getText(R.styleable.SettingListItem_sli_summary);
    if (!TextUtils.isEmpty(summary)) {
      mSummary.setVisibility(VISIBLE);
      mSummary.setText(summary);
    }

    int summaryColor = array.getColor(R.styleable.SettingListItem_sli_summary_color, -1);
    if (array.hasValue(R.styleable.SettingListItem_sli_summary_color)) {
      mSummary.setTextColor(summaryColor);
    }

    float summarySize = array.getDimension(R.styleable.SettingListItem_sli_summary_size,
        ScreenUtil.dp2px(12f));
    // Summary text defaults to 12dp, smaller than the 16dp title default.
    mSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, summarySize);

    CharSequence num = array.getText(R.styleable.SettingListItem_sli_number);
    if (!TextUtils.isEmpty(num)) {
      mNumber.setVisibility(VISIBLE);
      mNumber.setText(num);
    }

    boolean showNext = array.getBoolean(R.styleable.SettingListItem_sli_show_next, true);
    // The arrow shows unless sli_show_next is false; INVISIBLE keeps its space in the row.
    if (!showNext) {
      mNext.setVisibility(INVISIBLE);
    }
    array.recycle();
  }

  /**
   * 设置点击事件.
   */
  private void initLister() {

    mRootView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A disabled row swallows clicks instead of forwarding them.
        if (mClickListener != null && mIsEnable) {
          mClickListener.onItemClick(v);
        }
      }
    });
  }

  public void setClickListener(SettingListItemClick mListener) {
    this.mClickListener = mListener;
  }

  public void setCheckListener(SettingCheckClick mListener) {
    this.mCheckListener = mListener;
  }

  public void setSummary(String content) {
    // Setting a summary in code always reveals it, even when no sli_summary was given.
    if (mSummary.getVisibility() != VISIBLE) {
      mSummary.setVisibility(VISIBLE);
    }
    mSummary.setText(content);
  }

  public String getSummary() {
    if (mSummary != null) {
      // Returns the text trimmed of leading and trailing whitespace.
      return mSummary.getText().toString().trim();
    }
    return "";
  }

  public void setNumber(String content) {
    // As in setSummary, new content forces the count to show.
    if (mNumber.getVisibility() != VISIBLE) {
      mNumber.setVisibility(VISIBLE);
    }
    mNumber.setText(content);
  }

  public void setEnable(boolean enable) {
    this.mIsEnable = enable;
    // Applied at once, so the colours and arrow match the new state.
    updateEnableState();
  }

  public void setNext(boolean isShow) {
    if (isShow) {
      mNext.setVisibility(VISIBLE);
    } else {
      mNext.setVisibility(INVISIBLE);
    }
  }

  public void setNextImage(@DrawableRes int imgBackground) {
    // Loads the drawable through ContextCompat with the context saved in init.
    mNext.setImageDrawable(ContextCompat.getDrawable(mContext,imgBackground));
  }

  public ImageView getNextImage() {
    return mNext;
  }

  public void setSummaryView(View view) {
    // Clears list_item_summary_view and puts the given view in it at full width and wrapped
    // height; a second call replaces the first view.
    LinearLayout summaryView = mRootView.findViewById(R.id.list_item_summary_view);
    summaryView.removeAllViews();
    summaryView.addView(view, new ViewGroup.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
  }

  /**
   * Overwrites title and summary colours set by attributes with black33 when enabled or login_grey
   * when disabled, and shows or hides the arrow, overriding sli_show_next and setNext.
   */
  private void updateEnableState() {
    Resources resources = mContext.getResources();
    if (mIsEnable) {
      mTitle.setTextColor(resources.getColor(R.color.black33));
      mSummary.setTextColor(resources.getColor(R.color.black33));
      mNext.setVisibility(VISIBLE);
    } else {
      mTitle.setTextColor(resources.getColor(R.color.login_grey));
      mSummary.setTextColor(resources.getColor(R.color.login_grey));
      mNext.setVisibility(INVISIBLE);
    }
  }

  /**
   * Callback given the row view when an enabled row is clicked.
   */
  public interface SettingListItemClick {

    /**
     * 点击控件时的回调.
     */
    void onItemClick(View view);
  }

  /**
   * Callback taking a view and a checked flag; setCheckListener stores it.
   */
  public interface SettingCheckClick {

    /**
     * 点击控件时的回调.
     */
    void onCheck(View view, boolean isCheck);
  }
}
