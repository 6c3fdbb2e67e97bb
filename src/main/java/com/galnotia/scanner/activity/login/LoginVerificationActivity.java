/*
 * Login screen offering SMS-code or password login by phone number, plus WeChat and QQ buttons
 * that hand off to LoginManager. A phone or QQ login saves the server's token and then fetches
 * user info. That fetch decides whether to open account settings or to post an event and close. QQ
 * login completes through the event bus: an event of type 10003 whose extra holds accessToken,
 * openID and deviceID JSON triggers the server call here. The bus observer is registered forever
 * in onCreate and must be removed in onDestroy.
 */
package com.galnotia.scanner.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.setting.SettingAccountActivity;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivityLoginVerificationBinding;
import com.galnotia.scanner.h5.WebViewActivity;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerificationActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginVerificationBinding binding;
    /**
     * The observer is kept in a field only so onDestroy can unregister it. observeForever is not
     * bound to a lifecycle, so without that step a destroyed activity would keep receiving events.
     */
    private Observer eventObserver;

   private void liveEventBusWechatLogin() {
       eventObserver = new Observer() {
           @Override
           public void onChanged(Object o) {
               EventBusData data = (EventBusData) o;
               // Type 10001 simply closes the screen. Type 10003 needs all three JSON keys: a
               // missing key throws, the stack trace is printed, and no QQ login request is made.
               if(10001==data.getType()){
                   finish();
               }else if(10003==data.getType()){
                   try {
                       JSONObject json=new JSONObject(data.getExtra());

                       String accessToken = json.getString("accessToken");
                       String openID =json.getString("openID");
                       String deviceID= json.getString("deviceID");
                       postLoginQQ(accessToken,openID,deviceID);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           }
       };
       LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").observeForever(eventObserver);
   }

    /**
     * Read from the "account" intent extra. It is used only in getUserInfo to send a successful
     * login to SettingAccountActivity instead of returning a result.
     */
    private Boolean mAccount = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);
        liveEventBusWechatLogin();
        binding.loginActionButton.setOnClickListener(this);
        binding.checkBoxAgreement.setOnClickListener(this);

        binding.viewPwdUi.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.weixinButton.setOnClickListener(this);
        binding.qqButton.setOnClickListener(this);
        binding.tvCountDown.setOnClickListener(this);
        // The agreement box starts checked. The login button's enabled state and text colour only
        // change when the box itself is clicked.
        binding.checkBoxAgreement.setChecked(true);
        binding.tvUserProtocols.setOnClickListener(this);
        binding.tvPrivacyProtocols.setOnClickListener(this);
        binding.tvShowPwd.setOnClickListener(this);

        // 设置账号管理
        mAccount = getIntent().getBooleanExtra("account", false);
        // Marks permission as granted for the Tencent SDK during setup, before a QQ login can be
        // started from this screen.
        Tencent.setIsPermissionGranted(true);

    }

    @Override
    protected void onDestroy() {
        if (eventObserver != null) {
            LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").removeObserver(eventObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 11101 go to the Tencent SDK, with LoginManager's shared
        // loginListener as the receiver. All other results go to the superclass only.
        if  (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data,  LoginManager.getInstance().loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This has the same validation and 30 s / 1 s countdown as the bind screen, but a failed SMS
     * request shows nothing here.
     */
    public void sendMobil() {
        String strPhone =  binding.editTextPhone.getText().toString();
        if (!AppUtil.isPhoneLegal(strPhone)) {
            ToastUtil.show("电话号码不正确！");
            return;
        }
        new CountDownTimerUtils( binding.tvCountDown,
                30 * 1000, 1000);

        NetUtils.getInstance().sendSms(strPhone, 1, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse loginData) {
            }

            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }
    @Override
    public void onClick( View view) {
        int id = view.getId();
        if (id == R.id.weixin_button) {
            if (isFastClick(1200)) return;
            LoginManager.getInstance().loginWithWechat(this);
        } else if (id == R.id.checkBox_agreement) {
            // The login button follows the checkbox. Unchecked disables it and greys the text, and
            // checked enables it with white text.
            if ( binding.checkBoxAgreement.isChecked()) {
                binding.loginActionButton.setEnabled(true);
                binding.loginActionButton.setTextColor(ContextCompat.getColor(this,R.color.white));
            } else {
                binding.loginActionButton.setEnabled(false);
                binding.loginActionButton.setTextColor(ContextCompat.getColor(this,R.color.grey));
            }
        } else if(id == R.id.view_pwd_ui){
            // The current mode is read from the toggle button's own text. When it says "密码登录", the
            // screen switches to password mode. Both branches clear the phone and input fields,
            // swap the input type, hint and labels, and show either the countdown or the
            // show-password control.
            if(binding.viewPwdUi.getText().equals("密码登录")) {
                binding.viewPwdUi.setText("验证码登录");
                binding.loginVerificationLabel.setText("密码登录");
                binding.tvCountDown.setVisibility(View.INVISIBLE);
                binding.editTextPhone.setText("");
                binding.verificationLabel.setText("密码");
                // In password mode the masking transformation is applied after setInputType, so
                // the text class set here does not leave the field unmasked.
                binding.editTextVerification.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.editTextVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.editTextVerification.setText("");
                binding.editTextVerification.setHint("输入密码");
                binding.firstLoginLabel.setVisibility(View.GONE);
                binding.tvShowPwd.setVisibility(View.VISIBLE);

                // This flag only selects the empty-field error text. The choice between password
                // login and code login is made from verificationLabel's text instead.
                mIsPasswordMode = true;
            } else {
                binding.viewPwdUi.setText("密码登录");
                binding.loginVerificationLabel.setText("验证码登录");
                binding.tvCountDown.setVisibility(View.VISIBLE);
                binding.editTextPhone.setText("");
                binding.editTextVerification.setText("");
                binding.verificationLabel.setText("验证码");
                binding.editTextVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.editTextVerification.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.editTextVerification.setHint("输入验证码");
                binding.firstLoginLabel.setVisibility(View.VISIBLE);
                binding.tvShowPwd.setVisibility(View.GONE);

                mIsPasswordMode = false;
            }
        }else if (id == R.id.login_action_button) {
            if (isFastClick(1200)) return;

            // While CommonData reports a logged-in user, the button shows a toast and sends no
            // request.
            if(!CommonData.IsLogin()) {
                String PhoneNumber = binding.editTextPhone.getText().toString();
                if (!AppUtil.isPhoneNumberValid(PhoneNumber)) {
                    binding.editTextPhone.setError("手机号不合法");
                    return;
                }

                String verificationCode = binding.editTextVerification.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    if (mIsPasswordMode)
                        binding.editTextVerification.setError("密码不能为空");
                    else
                        binding.editTextVerification.setError("验证码不能为空");
                    return;
                }
                // The keyboard is hidden before the request, so it is already gone when the screen
                // finishes on success.
                KeyboardUtils.hideSoftInput(this);

                // verificationLabel reads "密码" only after the toggle has switched to password
                // mode, so this text comparison picks the login route.
                if(binding.verificationLabel.getText().equals("密码")) {
                    // 密码登录
                    passwordLogin(PhoneNumber, verificationCode);
                } else {
                    // 手机号登录
                    mobileLogin(PhoneNumber, verificationCode);
                }
            }else{
                ToastUtil.show("用户已登录");
            }

        }else if(id == R.id.qq_button){
            if (isFastClick(1200)) return;
            LoginManager.getInstance().qqLogin(this);
        }else if(id== R.id.btn_back){
            finish();
        }else if(id== R.id.tv_countDown){
            if (isFastClick(1200)) return;
            sendMobil();

        }else if(id== R.id.tv_user_protocols){
            if (isFastClick(1200)) return;
            Intent intent = new Intent(this, WebViewActivity.class);
            // WebViewActivity gets 1 from the user-protocol link and 2 from the privacy link under
            // the "WEB_VIEW_NAME" extra.
            intent.putExtra("WEB_VIEW_NAME",1);
            startActivity(intent);
        }else if(id== R.id.tv_privacy_protocols){
            if (isFastClick(1200)) return;
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WEB_VIEW_NAME",2);
            startActivity(intent);
        } else if(id== R.id.tv_show_pwd){
            // 显示隐藏密码
            if(isInput){
                binding.editTextVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.editTextVerification.setSelection(binding.editTextVerification.getText().length());
                binding.tvShowPwd.setBackground(getDrawable(R.mipmap.ic_eyes_open));
                isInput=false;
            }else{
                binding.editTextVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.editTextVerification.setSelection(binding.editTextVerification.getText().length());
                binding.tvShowPwd.setBackground(getDrawable(R.mipmap.ic_eyes_close));
                isInput=true;
            }
        }
    }
    /**
     * Starts false to match the layout's initial code-login mode.
     */
    private boolean mIsPasswordMode = false;
    /**
     * Starts true, which is the masked state that password mode applies when entered.
     */
    private boolean isInput = true;
    /**
     * On success the token from data.data is saved before user info is fetched. A missing "token"
     * key only prints a stack trace, so no user info is requested, and server failures are silent.
     */
    public void passwordLogin(String phone, String pwd) {
        NetUtils.getInstance().loginWithPwd(phone, pwd, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) {
                try {
                    JSONObject json = new JSONObject(data.data);
                    String token = json.getString("token");
                    CommonData.saveToken(token);
                    getUserInfo(token,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * This is the SMS-code counterpart of passwordLogin and passes 0 as the third argument to
     * loginCode. Its token handling and silent failures are the same.
     */
    public void mobileLogin(String phone, String code) {
        NetUtils.getInstance().loginCode(phone, code, 0,new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) {
                try {
                    JSONObject json = new JSONObject(data.data);
                    String token = json.getString("token");
                    CommonData.saveToken(token);
                    getUserInfo(token,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The fetched user info is stored on LoginManager, and then one of three exits is taken. In
     * account mode, event 10010 is posted and SettingAccountActivity opens. For a QQ login, event
     * 10002 is posted. Otherwise, event 10010 is posted and RESULT_OK is returned. The screen
     * finishes in all three cases.
     */
    private void getUserInfo(String token ,boolean bQQlogin ) {
        NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData userInfoData) throws JSONException {
                LoginManager.getInstance().mUserInfoData = userInfoData;
                if( mAccount) {
                    LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10010, ""));
                    Intent intent = new Intent(LoginVerificationActivity.this, SettingAccountActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    if (bQQlogin) {
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10002, ""));
                        finish();
                    } else {
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10010, ""));
                        // The activity's own launch intent is reused as the result data, with
                        // "login" set to "ok" for the caller to read.
                        Intent intent = getIntent();
                        intent.putExtra("login", "ok");
                        LoginVerificationActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            // Without the user info the login is not finished: the stored token is dropped, so
            // the user can log in again from this screen.
            @Override
            protected void onFailed(int code, String msg) {
                CommonData.clearAccountInfo(LoginVerificationActivity.this);
            }
        });
    }
    /**
     * This is triggered only by the type-10003 bus event. It passes true to getUserInfo, so a
     * successful QQ login posts 10002 instead of returning a result, unless the screen was opened
     * in account mode.
     */
    private void postLoginQQ(String accessToken, String openID, String deviceID) {
        NetUtils.getInstance().loginQQ(accessToken,openID,deviceID,new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) {
                try {
                    JSONObject json = new JSONObject(data.data);
                    String token = json.getString("token");
                    CommonData.saveToken(token);
                    getUserInfo(token,true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }

}
