/*
 * Loading dialog with an optional message line. The constructor inflates the layout and keeps its
 * TextView, and both setters show or hide that line depending on whether the text is empty.
 * dismiss is overridden to tolerate calls when the dialog is not showing.
 */
package com.galnotia.scanner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnotia.scanner.R;

/**
 * 自定义Dialog
 */

public class LoadingDialog extends Dialog {
    private TextView tvLoading;
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading,null);
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        setContentView(view);
    }

    /**
     * Null or empty content hides the text view; any other content shows it with that text.
     */
    public void setLoadingContent(String content){
        // If the layout lacks tv_loading, no text can be set, and the dialog is only shown and
        // then dismissed.
        if(tvLoading == null){
            show();
            dismiss();
            return;
        }
        if(!TextUtils.isEmpty(content)) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(content);
        }else{
            tvLoading.setVisibility(View.GONE);
        }
    }

    /**
     * colorRes is a color resource id resolved through getColor, not a color value.
     */
    public void setTipColorText(String sContent, int colorRes) {
        if (tvLoading == null) {
            show();
            dismiss();
            return;
        }
        if(!TextUtils.isEmpty(sContent)) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setTextColor(getContext().getColor(colorRes));
            tvLoading.setText(sContent);
        }else{
            tvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        try {
            // The dialog is dismissed only when showing, and any exception is printed rather than
            // thrown.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
