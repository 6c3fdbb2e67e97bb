/*
 * Lets a signed-in user delete their account. onCreate disables the cancel button, then refreshes
 * user info through LoginManager. Once that succeeds, it shows the phone number, or the nickname
 * when no phone is stored, and enables the button. Tapping the button opens a confirm dialog whose
 * positive action calls CancellationAccount. On success that clears stored account data, posts an
 * event on the LIVE_EVENT_BUS_MESSAGE channel and closes the screen.
 */
package com.galnotia.scanner.activity.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.base.ResponseCallback;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivityCancellationBinding;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCancellationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancellationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);
        binding.btnBack.setOnClickListener(this);
        binding.cancellationButton.setOnClickListener(this);
        binding.tvPhoneMid.setOnClickListener(this);
        // The button stays disabled until the user-info refresh succeeds, so no cancellation can
        // start before the identifying label has loaded.
        binding.cancellationButton.setEnabled(false);

        // 查询手机号
        // 请求用户信息
        LoginManager.getInstance().updateUserInfo(this, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject responseInfo) {
                // Reads the shared mUserInfoData on LoginManager, which updateUserInfo has just
                // refreshed before calling back.
                String phoneNumber = LoginManager.getInstance().mUserInfoData.getPhone();
                if(TextUtils.isEmpty(phoneNumber)){
                    String nickName = LoginManager.getInstance().mUserInfoData.getNickName();
                    binding.tvPhoneMid.setText(nickName);
                }else {
                    binding.tvPhoneMid.setText(phoneNumber);
                }
                binding.cancellationButton.setEnabled(true);
            }

            // A failed refresh does nothing here, so the button stays disabled and the label keeps
            // its layout text.
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.cancellation_button:
                if (isFastClick(1200)) return;
                // Deleting the account needs a second, explicit confirmation; the negative button
                // only dismisses the dialog.
                AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您是否要注销当前账号？")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("注销", (dialog, which) -> {
                            // The dialog is dismissed before the request is started.
                            dialog.dismiss();
                            CancellationAccount();
                        })
                        .create();
                alertDialog2.show();
                break;
        }
    }

    // 注销账号
    public void CancellationAccount(){
        // On failure only a toast with the server message appears; local account data is kept and
        // the screen stays open.
        NetUtils.getInstance().cancelAccount(new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                // Success steps in order: toast, wipe the stored account info, post event 10008
                // with an empty string on the shared bus so other listeners can react, then
                // finish.
                ToastUtil.show("注销成功！");
                // 清空用户信息
                CommonData.clearAccountInfo(CancellationActivity.this);
                // 通知注销登录
                LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10008, ""));
                finish();
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("注销账号失败:" + msg);
            }
        });
    }
}
