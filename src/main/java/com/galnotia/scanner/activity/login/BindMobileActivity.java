/*
 * Binds a phone number to the signed-in account. The user first asks for an SMS code, then submits
 * the phone number and code, and the server's reply decides what happens next. When a bind is
 * accepted, the phone number is posted on the shared "LIVE_EVENT_BUS_MESSAGE" channel and the
 * screen closes. Both network actions sit behind a 1200 ms fast-click guard, so a double tap
 * cannot fire two requests.
 */
package com.galnotia.scanner.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.databinding.ActivityBindMobileBinding;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBindMobileBinding binding;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);

        binding.btnBack.setOnClickListener(this);
        binding.tvCountDown.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick( View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            super.onBackPressed();
        } else if(id== R.id.tv_countDown){
            // The code request and the bind submission share the same 1200 ms guard, so repeated
            // taps within that window are dropped instead of queueing duplicate requests.
            if (isFastClick(1200)) return;
            sendMobil();
        }else if(id== R.id.tv_login){
            if (isFastClick(1200)) return;
            onLogin();
        }
    }

    /**
     * Checks run in order and stop at the first failure. The phone number must pass
     * AppUtil.isPhoneNumberValid, and the code only has to be non-empty, with no length or digit
     * check. Each error is shown on its own field rather than as a toast.
     */
    private void onLogin() {
        /**
         * 验证手机号码
         */
        String PhoneNumber = binding.editTextPhone.getText().toString();
        if (!AppUtil.isPhoneNumberValid(PhoneNumber)) {
            binding.editTextPhone.setError("手机号不合法");
            return;
        }

        String verificationCode = binding.editTextVerification.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
                binding.editTextVerification.setError("验证码不能为空");
            return;
        }

        bindingMobile(PhoneNumber, verificationCode);
    }

    private void bindingMobile(String phone, String code) {
        NetUtils.getInstance().updateBindPhone(phone, code, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                    // data.data must be a JSON object holding a "status" key. getString throws
                    // JSONException when the key is missing, and onSuccess declares that exception
                    // rather than catching it.
                    JSONObject json = new JSONObject(data.data);
                    String value=json.getString("status");
                    // A "logout" status closes the screen at once. WeChat or QQ logins then get
                    // only a toast asking the user to log out and log in again that way, and no
                    // event is posted. Any other login falls through to the event below.
                    if(!TextUtils.isEmpty(value)&& value.equals("logout")){
                        finish();
                        if(LoginManager.getInstance().isWechatLogin()) {
                            ToastUtils.showLong("因为当前账号，已绑定过。要如下操作：\n 1.退出登录，\n 2.再次进行‘微信’登录。");
                            return;
                        }
                        if(LoginManager.getInstance().isQQLogin()){
                            ToastUtils.showLong("因为当前账号，已绑定过。要如下操作：\n 1.退出登录，\n 2.再次进行‘QQ’登录。");
                            return;
                        }
                    }
                    // Event type 10011 carries the bound phone number as its extra, so observers
                    // of the shared channel receive the new number without another request.
                    LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10011,phone));
                    finish();
            }

            @Override
            protected void onFailed(int code, String error) {
                ToastUtil.show("绑定手机号失败:" + error);
            }
        });
    }

    private void sendMobil() {
        String strPhone =  binding.editTextPhone.getText().toString();
        // Requesting a code uses AppUtil.isPhoneLegal, which is a separate check from the
        // isPhoneNumberValid used when submitting the bind.
        if (!AppUtil.isPhoneLegal(strPhone)) {
            ToastUtil.show("电话号码不正确！");
            return;
        }
        // The countdown object is built on tvCountDown with a 30 000 ms span and a 1 000 ms step.
        // It is created before the SMS request is sent and is not tied to the server's answer.
        new CountDownTimerUtils( binding.tvCountDown,
                30 * 1000, 1000);

        // The value 1 is passed to sendSms together with the phone number. A failure is shown as a
        // toast, and a success is ignored.
        NetUtils.getInstance().sendSms(strPhone, 1, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse loginData) {
            }

            @Override
            protected void onFailed(int code, String msg) {
             ToastUtil.show("获取验证码出错："+msg);
            }
        });
    }
}
