/*
 * Title bar view that inflates view_title_bar into itself, styles it from TitleBar attributes and
 * routes clicks. Every constructor reaches the three-argument one, which must run init first so
 * the child views exist, then initAttrs to apply XML values, then initLister to hook up clicks.
 * Clicks go through onClick: the back icon calls the left handler or finishes the host activity,
 * and the summary text calls the right handler. Setters change the title, summary visibility,
 * handlers and background afterwards.
 */
package com.galnotia.scanner.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.ScreenUtil;

/**
 * <b>标题栏</b>
 * 集成 RelativeLayout，形成自定义控件.
 * 可以直接当做控件使用。
 */

public class CustomTitleBar extends RelativeLayout implements View.OnClickListener{

    /**
     * Same object as this view, since inflating into this returns the root, so background changes
     * land on the bar itself.
     */
    private RelativeLayout mRootView;
    private ImageView mIvLeft;
    private TextView mTvTitle;
    private TextView mTVSummary;
    /**
     * Optional handler from setLeftClick; while it is null, the back icon finishes the activity
     * instead.
     */
    private CustomClick mLeftClick;
    private CustomClick mRightClick;
    /**
     * Kept so onClick can find the host activity long after construction.
     */
    private Context mContext;

    public CustomTitleBar(Context context) {
        // Delegates so every construction path runs init, initAttrs and initLister in that order.
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initAttrs and initLister use the child fields that init fills, and would
        // meet null fields if run first.
        init(context);
        initAttrs(context, attrs);
        initLister();
    }

    /**
     * 代码初始化 RelativeLayout.
     */
    private void init(Context context) {
        mContext = context;
        //将 RelativeLayout 本身来当做父控件，故可直接存入 RelativeLayout 控件与 RelativeLayout 参数
        View view = View.inflate(context, R.layout.view_title_bar, this);

        // View.inflate with a root attaches the layout and returns that root, so this cast yields
        // this view itself.
        mRootView = (RelativeLayout) view;
        mIvLeft = view.findViewById(R.id.left_image);
        // Enlarges the icon's touch area by 5 on each side, so a small back arrow is easier to
        // hit.
        ClickUtils.expandClickArea(mIvLeft,5);
        mTvTitle = view.findViewById(R.id.title);
        mTVSummary = view.findViewById(R.id.summary);
    }

    /**
     * 获取自定义 Attr
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray array =  context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

//        rootView
        Drawable rootBackground = array.getDrawable(R.styleable.TitleBar_tb_background);
        if (rootBackground != null) {
            mRootView.setBackground(rootBackground);
        }

//        left
        Drawable imageSrc = array.getDrawable(R.styleable.TitleBar_tb_left_image);
        if (imageSrc != null) {
            mIvLeft.setImageDrawable(imageSrc);
        }

        // A non-zero tint colours the back icon.
        int imgTint = array.getColor(R.styleable.TitleBar_tb_left_tint,0);
        if (imgTint != 0) {
            mIvLeft.setColorFilter(imgTint);
        }

//        title
        float textSize = array.getDimension(R.styleable.TitleBar_tb_title_size, ScreenUtil.dp2px(16f));
        // getDimension already returns pixels, so the size is set in px; 20dp on a 3x screen gives
        // 60 and is not scaled a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        CharSequence text = array.getText(R.styleable.TitleBar_tb_title);
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
        }

        ColorStateList textColor = array.getColorStateList(R.styleable.TitleBar_tb_title_color);

        if (textColor != null) {
            mTvTitle.setTextColor(textColor);
        }

//        summary
        CharSequence summary = array.getText(R.styleable.TitleBar_tb_summary);
        if (!TextUtils.isEmpty(summary)) {
            // The summary is shown only when the attribute gives non-empty text.
            mTVSummary.setVisibility(VISIBLE);
            mTVSummary.setText(summary);
        }

        ColorStateList summaryColor = array.getColorStateList(R.styleable.TitleBar_tb_summary_color);
        if (summaryColor != null) {
            mTVSummary.setTextColor(summaryColor);
        }

        float summaryTextSize = array.getDimension(R.styleable.TitleBar_tb_summary_size, ScreenUtil.dp2px(16f));
        mTVSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
        // Releases the TypedArray; no attribute may be read from it after this.
        array.recycle();
    }

    /**
     * 设置点击事件.
     */
    private void initLister() {
        // Both views share onClick, which tells them apart by id.
        mIvLeft.setOnClickListener(this::onClick);
        mTVSummary.setOnClickListener(this::onClick);
    }

    /**
     * 必须使用此方法来更改当前控件的内容.
     */
    public void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null) {
            mTvTitle.setText(title);
        }
    }

    public TextView getSummary() {
        return mTVSummary;
    }

    public void summaryVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden summary gives up its space in the bar.
        mTVSummary.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setLeftClick(CustomClick click) {
        mLeftClick = click;
    }

    public void setRigihtClick(CustomClick click) {
        mRightClick = click;
    }

    public void setBackground(@ColorInt int color){
        // Overload taking a colour int; it replaces any drawable background set from
        // tb_background.
        mRootView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the back icon or the summary text.
        switch (v.getId()) {
            case R.id.left_image:
                if (mLeftClick != null) {
                    // Without a left click handler, the back icon finishes the host activity, also
                    // when the view was inflated with a context wrapping it.
                    mLeftClick.onTitleViewClick(v);
                }else {
                    Activity activity = ActivityUtils.getActivityByContext(mContext);
                    activity.finish();
                }
                break;
            case R.id.summary:
                // The summary serves as the right-side action; with no right handler set, a click
                // on it does nothing.
                if (mRightClick != null) {
                    mRightClick.onTitleViewClick(v);
                }
            default:
                break;
        }
    }

    public interface CustomClick {
        void onTitleViewClick(View view);
    }
}
