/*
 * Collects a phone number and asks the server to text a verification code to it. The button
 * handler checks the input length and calls NetUtils.sendSms with type 1. On success it opens
 * VerifyCodeActivity and passes the number in the "number" extra, which that screen reads back. On
 * failure it shows the server message in a toast and stays on this screen.
 */
package com.galnotia.scanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.databinding.ActivityLoginWithMobileBinding;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

public class LoginWithMobileActivity extends BaseActivity {
	private ActivityLoginWithMobileBinding binding;
	private StringBuffer mNumber = new StringBuffer("");
	private static final int REPLACE_START = 3;
	private static final int REPLACE_END = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLoginWithMobileBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.editInputNumber.requestFocus();

		//1. close page
		binding.btnClose.setOnClickListener(v -> {
			finish();
		});
		//2. send info
		binding.btnVerifyCode.setOnClickListener(v -> {

			String phone = binding.editInputNumber.getText().toString();
			// Only length is checked: a 10-character input is rejected, while 11 or more
			// characters pass, and non-digits are not filtered here.
			if(phone.isEmpty() ||  phone.length()<11){
				ToastUtils.showLong(R.string.incorrect_phone_number);
				return;
			}
			// Type 1 is the same value VerifyCodeActivity passes to getSms when the user resends a
			// code.
			NetUtils.getInstance().sendSms(phone, 1, new BaseCallback<ApiResponse>() {
				@Override
				protected void onSuccess(ApiResponse data) {
					Log.d(TAG,"send sms onResponse " + data.toString());
					Intent intent = new Intent(LoginWithMobileActivity.this,VerifyCodeActivity.class);
					// The key "number" has to match the key VerifyCodeActivity reads.
					intent.putExtra("number", phone );
					startActivity(intent);

				}

				@Override
				protected void onFailed(int code, String msg) {
					ToastUtil.show("发送短信失败："+msg);
				}
			});
		});
	}
}
