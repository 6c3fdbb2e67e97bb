/*
 * Shows the app's version name and lets the user ask the server whether a newer build exists.
 * onCreate wires the back and check-upgrade views to onClick. The check sends the current version
 * code to NetUtils.upgrade. Its callback reveals tvVersion and shows an up-to-date or new-version
 * message, depending on whether the returned UpgradeData has a URL. A failed request only shows a
 * toast with the server message.
 */
package com.galnotia.scanner.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.databinding.ActivityAboutBinding;
import com.galnotia.scanner.dialog.UpgradeDialog;
import com.galnotia.scanner.model.UpgradeData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONException;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutBinding binding;
    /**
     * Stays null until a check returns a non-empty URL; each such result replaces it with a new
     * dialog bound to this activity.
     */
    private UpgradeDialog mUpgradeDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);
        binding.btnBack.setOnClickListener(this);
        binding.tvCheckUpgrade.setOnClickListener(this);
        // The version name gets a "v" prefix, so "1.2.0" is shown as "v1.2.0".
        binding.tvVersionText.setText("v" + AppUtil.getVersionName());
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.tv_check_upgrade:
                // The tap is dropped, before any request is made, whenever isFastClick(2000)
                // returns true.
                if (isFastClick(2000)) return;
                // 检查版本升级
                NetUtils.getInstance().upgrade(AppUtil.getVersionCode(), new BaseCallback<UpgradeData>() {
                    @Override
                    protected void onSuccess(UpgradeData data) throws JSONException {
                        // tvVersion becomes visible only once a successful reply arrives; a failed
                        // request leaves it in its layout state.
                        binding.tvVersion.setVisibility(View.VISIBLE);
                        // TextUtils.isEmpty treats null and "" alike, so either means no update;
                        // any non-empty URL counts as a newer version.
                        if(TextUtils.isEmpty(data.getUrl())){
                            binding.tvVersion.setText("当前已是最新版本");
                        }else {
                            binding.tvVersion.setText("当前有新版本了");
                            mUpgradeDialog = new UpgradeDialog(AboutActivity.this);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ToastUtil.show("请求版本更新时出错："+msg);
                    }
                });
                break;
        }

    }
}
