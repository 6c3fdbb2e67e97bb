/*
 * Settings hub leading to the about screen, account cancellation and three web documents. onCreate
 * points every row's button and container at one onClick, shows the version name, and hides the
 * cancellation row for signed-out users. onClick sends each pair of ids to the same target:
 * AboutActivity, CancellationActivity for signed-in users only, or WebViewActivity with a
 * different WEB_VIEW_NAME integer for each document. Each navigating case is guarded by the same
 * fast-click check.
 */
package com.galnotia.scanner.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivityMySettingsBinding;
import com.galnotia.scanner.h5.WebViewActivity;

public class MySettingsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);
        binding.btnBack.setOnClickListener(this);
        binding.tvAboutButton.setOnClickListener(this);
        binding.tvAboutCon.setOnClickListener(this);
        binding.tvPrivacyCon.setOnClickListener(this);
        binding.tvPrivacyButton.setOnClickListener(this);
        binding.tvUserCon.setOnClickListener(this);
        binding.tvUserButton.setOnClickListener(this);
        binding.tvPayCon.setOnClickListener(this);
        binding.tvPayButton.setOnClickListener(this);
        binding.tvCancellationButton.setOnClickListener(this);
        binding.tvCancellationCon.setOnClickListener(this);
        // 显示版本名
        binding.tvVersion.setText(AppUtil.getVersionName());
        // 登录后才显示注销账号
        if(CommonData.IsLogin()){
            binding.tvCancellationCon.setVisibility(View.VISIBLE);
        }else {
            binding.tvCancellationCon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v){
        // One Intent variable is shared; each branch that navigates assigns it before calling
        // startActivity.
        Intent intent;
        switch (v.getId()){
            case R.id.btn_back:
                super.onBackPressed();
                break;
            // The label and its container share one case, so tapping either one behaves the same.
            case R.id.tv_cancellation_button:
            case R.id.tv_cancellation_con:
                if (isFastClick(1200)) return;
                // Login is checked again at tap time, because the state may have changed since
                // onCreate; signed-out users get a toast instead of the screen.
                if(CommonData.IsLogin()){
                    intent = new Intent(this, CancellationActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.show("请登录后，进行此操作！");
                }
                break;
            case R.id.tv_about_button:      // 关于我们
            case R.id.tv_about_con:
                if (isFastClick(1200)) return;
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy_button:		// 隐私政策
            case R.id.tv_privacy_con:
                if (isFastClick(1200)) return;
                intent = new Intent(this, WebViewActivity.class);
                // Each document uses its own value under the same key: 2 here, 1 for the service
                // agreement and 4 for the recharge agreement.
                intent.putExtra("WEB_VIEW_NAME",2);
                startActivity(intent);
                break;
            case R.id.tv_user_con:      // 服务协议
            case R.id.tv_user_button:
                if (isFastClick(1200)) return;
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_NAME",1);
                startActivity(intent);
                break;
            case R.id.tv_pay_button:		// 充值协议
            case R.id.tv_pay_con:
                if (isFastClick(1200)) return;
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_NAME",4);
                startActivity(intent);
                break;
        }
    }
}
