/*
 * First step of a password change: verify the phone with an SMS code, then open ChangePwdActivity.
 * The verification button requests an SMS for the typed number. The next button submits the number
 * and code through loginCode and parses the returned data into a map. It then saves the token
 * through CommonData and starts ChangePwdActivity with the token as an extra. Errors from either
 * request appear as toasts.
 */
package com.galnotia.scanner.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivityChangePwdFirstBinding;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import java.util.Map;

public class ChangePwdFirstActivity extends BaseActivity implements View.OnClickListener {

    private ActivityChangePwdFirstBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePwdFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.verificationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:		// 返回
                super.onBackPressed();
                break;
            case R.id.next_button:		// 下一步
                if (isFastClick(1200)) return;
                        // The phone and code go to loginCode exactly as typed, including empty
                        // text, with no check on this screen.
                        String PhoneNumber = binding.editTextPhone.getText().toString();
                        String verificationCode = binding.editTextVerification.getText().toString();
                        NetUtils.getInstance().loginCode(PhoneNumber, verificationCode, 0, new BaseCallback<ApiResponse>() {
                            @Override
                            protected void onSuccess(ApiResponse data) {
                                Log.d(TAG, "登录： " + data.toString());
                                //json to map
                                Gson gson = new Gson();
                                // Gson parses data.data into a string-keyed map, so the token can
                                // be read by its "token" key.
                                Map<String, Object> map = gson.fromJson(data.data, new TypeToken<Map<String, Object>>() {}.getType());
                                // An empty map is treated as a failed login and shows a retry
                                // toast instead of moving on.
                                if (!map.isEmpty()){
                                    String strToken = map.get("token").toString();
                                    // 保存token
                                    CommonData.saveToken(strToken);

                                    // The token is both saved through CommonData and passed as the
                                    // "token" extra. This activity is not finished, so it stays on
                                    // the back stack under the next screen.
                                    Intent intent = new Intent(ChangePwdFirstActivity.this, ChangePwdActivity.class);
                                    intent.putExtra("token",strToken);
                                    startActivity(intent);
                                }else{
                                    ToastUtil.show("登录失败，请重新登录！");
                                }
                            }

                            @Override
                            protected void onFailed(int code, String msg) {
                                Log.d(TAG, "send sms onFailed " + msg);
                                ToastUtil.show("登录失败！ " + msg);
                            }
                        });
                break;
            case R.id.verification_button: // 验证码
                if (isFastClick(1200)) return;
                // The number is read again when this button is tapped, so it can differ from the
                // one later submitted with the code.
                String strPhone = binding.editTextPhone.getText().toString();
                // 手机号有效性验证
                AppUtil.isPhoneNumberValid(strPhone);
                // 请求验证码
                NetUtils.getInstance().sendSms(strPhone, 1,new BaseCallback<ApiResponse>() {
                    @Override
                    protected void onSuccess(ApiResponse data) {
                        // A successful send is only logged; no message is shown to the user.
                        Log.d(TAG, "短信发送成功 " + data.toString());
                    }
                    @Override
                    protected void onFailed(int code, String msg) {
                        Log.d(TAG, "短信发送失败 " + msg);
                        ToastUtil.show("短信发送失败： " + msg);
                    }
                });
                break;
        }
    }
}
