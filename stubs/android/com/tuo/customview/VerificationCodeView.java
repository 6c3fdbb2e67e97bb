// Stand-in for VerificationCodeView (com.tuo.customview is not served here): a plain view; the
// app only uses its type.
package com.tuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
