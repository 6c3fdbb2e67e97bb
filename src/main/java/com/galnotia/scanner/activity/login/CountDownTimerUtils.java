package com.galnotia.scanner.activity.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galnotia.scanner.R;

/**
 * Counts down on the "send code" button; starts as soon as it is made. The button is disabled
 * and shows the seconds left, then is enabled again to resend.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Disabled at once rather than on the first tick, so the button cannot be pressed twice.
        mTextView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept disabled on every tick until onFinish.
        mTextView.setEnabled(false);
        // Whole seconds, rounded down: 59 999 ms left shows 59.
        mTextView.setText(mTextView.getContext().getString(R.string.countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
