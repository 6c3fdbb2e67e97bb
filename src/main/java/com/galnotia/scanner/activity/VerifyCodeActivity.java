/*
 * Checks the SMS code for the number passed in the "number" extra by logging in through
 * LoginManager. The activity adds itself as a LoginManager callback in onCreate and removes itself
 * in onDestroy, so its onLoginSuccess and onLoginFail receive the result of loginWithMobile. A
 * 60-second CountDownTimer runs when the screen opens and after each successful resend, and it
 * blocks resending through mCountDownStatus. Resending calls getSms with its own one-off callback.
 */
package com.galnotia.scanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.blankj.utilcode.util.ToastUtils;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.config.Const;
import com.galnotia.scanner.databinding.ActivityVerifyCodeBinding;
import com.galnotia.scanner.manager.login.LoginCallback;
import com.galnotia.scanner.manager.login.LoginManager;

public class VerifyCodeActivity extends BaseActivity implements LoginCallback {
	private ActivityVerifyCodeBinding binding;
	/**
	 * Starts true, so resending is blocked until the first countdown finishes.
	 */
	private boolean mCountDownStatus = true;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityVerifyCodeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.tvVerifyCode.requestFocus();
		Intent intent = getIntent();
		String number = "";
		if(null != intent){
			number = intent.getStringExtra("number");
		}
		// An empty number disables the verify button; the tip names the number the code went to.
		if(number.isEmpty()){
			binding.btnVerifyCode.setEnabled(false);
		}
		binding.tvCodeSummary.setText(getString(R.string.verify_code_tip)+number);
		// The lambdas need an effectively final copy, since number is reassigned above.
		String finalNumber = number;
		binding.countdown.setOnClickListener(v ->{
			if(mCountDownStatus){
				return;
			}
			// For this request, onLoginSuccess means the SMS was sent; the token is ignored and
			// the countdown starts again.
			LoginManager.getInstance().getSms(finalNumber, 1, new LoginCallback() {
				@Override
				public void onLoginSuccess(String token) {
					startCountDown();
				}

				@Override
				public void onLoginFail(String err_msg) {
					ToastUtils.showLong(err_msg);
				}
			});
		});
		LoginManager.getInstance().addCallback(this);
		binding.btnVerifyCode.setOnClickListener(v -> {

			// The code is sent as typed, together with the Const.LOGIN_VERIFYCODE login mode.
			LoginManager.getInstance().loginWithMobile(finalNumber,
					binding.tvVerifyCode.getText().toString(), Const.LOGIN_VERIFYCODE);
		});
		binding.btnClose.setOnClickListener(v -> {
			finish();
		});
		startCountDown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops ticks that would otherwise keep writing to this screen's
		// views after it is destroyed.
		timer.cancel();
		LoginManager.getInstance().removeCallback(this);
	}

	@Override
	public void onLoginSuccess(String token) {
		Intent intent = new Intent( VerifyCodeActivity.this, MainActivityKt.class);
		// NEW_TASK together with CLEAR_TASK clears the login screens from the back stack, so Back
		// does not lead to them again.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void onLoginFail(String err_msg) {
		ToastUtils.showLong(err_msg);
	}

	final void startCountDown(){
		// Resend is ignored again until this countdown finishes.
		mCountDownStatus = true;
		binding.countdown.setTextColor(getColor(R.color.black99));
		// A new timer replaces the field only after the previous one has finished (resending is
		// allowed only after onFinish), so onDestroy's cancel reaches the one that is running. It
		// runs 60,000 ms and ticks every 1,000 ms.
		timer = new CountDownTimer(1000 * 60 , 1000) {
			@Override
			public void onTick(long l) {
				// Integer division truncates the remaining time, so 42,500 ms shows as 42.
				binding.countdown.setText(getString(R.string.countdown, l/1000));
			}

			@Override
			public void onFinish() {
				// Resets the label to the resend text and unblocks the resend handler.
				binding.countdown.setText("重新发送");
				mCountDownStatus = false;
			}
		};
		timer.start();
	}
}
