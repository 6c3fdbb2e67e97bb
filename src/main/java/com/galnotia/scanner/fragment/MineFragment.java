/*
 * Shows the account header of the "mine" screen: login state, nickname, avatar and membership
 * line, plus entries to the account, premium, help, share and settings screens. When its view is
 * created, it wires the clicks, subscribes to bus messages and asks the network layer for user
 * info. Each of these paths ends in updateInfo, which rewrites the header views from a
 * UserInfoData, or from logged-out defaults when given null. The shared state is the user data
 * held by the LoginManager singleton: the fetch stores it there before drawing, and login results
 * and some bus messages read it back.
 */
package com.galnotia.scanner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.setting.MySettingsActivity;
import com.galnotia.scanner.activity.setting.PremiumAccountActivity;
import com.galnotia.scanner.activity.setting.QuestionActivity;
import com.galnotia.scanner.activity.setting.SetActivityResult;
import com.galnotia.scanner.activity.setting.SettingAccountActivity;
import com.galnotia.scanner.base.BaseFragment;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivitySettingsBinding;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.ConfigData;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

//我的
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private ActivitySettingsBinding binding;
    /**
     * Launches the SetActivityResult contract with a boolean, and redraws the header from the
     * cached LoginManager data only when the returned result equals "ok".
     * registerForActivityResult must be called before the fragment is created, which a field
     * initializer guarantees.
     */
    private ActivityResultLauncher launcher =
            registerForActivityResult(new SetActivityResult(), (result) -> {
                if (result.equals("ok")) {
                    updateInfo(LoginManager.getInstance().mUserInfoData);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container and returned as the root below; each new view replaces
        // the binding that the callbacks write into.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        LoginManager.getInstance();
        // Bound to this view's lifecycle, so each view has one observer, removed with the view.
        receiveLogoutEventBus();
        binding.layout1.setOnClickListener(this::onClick);
        binding.layout2.setOnClickListener(this::onClick);
        binding.layout3.setOnClickListener(this::onClick);
        binding.layout4.setOnClickListener(this::onClick);

        binding.loginBtn.setOnClickListener(this::onClick);
        binding.imageAvatar.setOnClickListener(this::onClick);
        binding.recommendedIcon.setOnClickListener(this::onClick);
        binding.tvLoginDesc.setOnClickListener(this::onClick);
        binding.secondLayout.setOnClickListener(this::onClick);
        binding.settingBtn.setOnClickListener(this::onClick);
        binding.upgradeTextTop.setOnClickListener(this::onClick);
        binding.upgradeTextBottom.setOnClickListener(this::onClick);
       // Runs on every view creation, so the header keeps its inflated text until this request
       // succeeds or a bus message redraws it.
       getUserInfo();
        return binding.getRoot();
    }

    /**
     * Takes the first non-empty name in the order own nickname, WeChat nickname, QQ nickname, and
     * falls back to "已登录". For example, an empty nickName with wxNickname "abc" gives "abc".
     */
    private String showNickName(UserInfoData info) {
        String nickName = "";
        if (!TextUtils.isEmpty(info.getNickName())) {
            nickName = info.getNickName();
        } else if (!TextUtils.isEmpty(info.getWxNickname())) {
            nickName = info.getWxNickname();
        } else if (!TextUtils.isEmpty(info.getQqNickname())) {
            nickName = info.getQqNickname();
        } else {
            nickName = "已登录";
        }
        return nickName;
    }

    private void getUserInfo() {
        // On success the data is cached in LoginManager before it is drawn, so later redraws from
        // mUserInfoData see the same object. On failure nothing changes on screen.
        NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData data) throws JSONException {
                LoginManager.getInstance().setUserInfo(data);
                updateInfo(data);
            }

            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }

    private void receiveLogoutEventBus() {
        // Every payload on this channel is cast to EventBusData, so a payload of another type
        // throws here. Types 10009 and 10010 refetch from the server, 10008 and 10006 draw the
        // logged-out state, 10001 and 10002 redraw from cached data without a request, and any
        // other type is ignored.
        LiveEventBus
                .get("LIVE_EVENT_BUS_MESSAGE")
                .observe(getViewLifecycleOwner(), new Observer() {

                    @Override
                    public void onChanged(Object o) {
                        EventBusData data = (EventBusData) o;
                        if (data.getType() == 10009) {
                            //更新登陆信息
                            getUserInfo();
                        } else if (data.getType() == 10010) {
                            getUserInfo();
                        } else if (data.getType() == 10008) {
                            updateInfo(null);
                        } else if (data.getType() == 10006) {
                            updateInfo(null);
                        } else if (data.getType() == 10001) {
                            updateInfo(LoginManager.getInstance().mUserInfoData);
                        } else if (data.getType() == 10002) {
                            updateInfo(LoginManager.getInstance().mUserInfoData);
                        }
                    }
                });
    }

    /**
     * Null data draws the logged-out state. Otherwise the type string is parsed: 0 draws a free
     * account and a value above 0 a paid one with expiry and VIP icon. An empty or negative type
     * leaves every view as it was, and a non-numeric one makes parseInt throw.
     */
    private void updateInfo(UserInfoData data) {
        if (data == null) {
            binding.loginBtn.setText("登录/注册");
            binding.tvLoginDesc.setText("免费试用会员特权");
            binding.tvVipIcon.setVisibility(View.GONE);
            binding.settingBtn.setText("立即升级");
            binding.upgradeTextTop.setText("升级高级账户");
            binding.upgradeTextBottom.setText("解锁无广告去水印。转文档等特权");
            // The default avatar is loaded without the circle crop used for remote avatars.
            Glide.with(getActivity()).load(R.mipmap.ic_head_default).into(binding.imageAvatar);
            return;
        }
        if (!TextUtils.isEmpty(data.getType())) {
            if (Integer.parseInt(data.getType()) == 0) {
                binding.loginBtn.setText(showNickName(data));
                binding.tvLoginDesc.setText("升级高级账户，解锁全部特权");
                binding.tvVipIcon.setVisibility(View.GONE);
                binding.settingBtn.setText("立即升级");

                binding.upgradeTextTop.setText("升级高级账户");
                binding.upgradeTextBottom.setText("解锁无广告去水印。转文档等特权");
                // The avatar is replaced only when a URL is present and the fragment is attached;
                // otherwise the previous image stays.
                if (!TextUtils.isEmpty(data.getHeadPic()) && getActivity() != null)
                    Glide.with(getActivity()).load(data.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.imageAvatar);
            } else if (Integer.parseInt(data.getType()) > 0) {
                binding.loginBtn.setText(showNickName(data));
                // With no passTime the description keeps whatever text an earlier call left there.
                if (!TextUtils.isEmpty(data.getPassTime()))
                    binding.tvLoginDesc.setText(getShortTime(data.getPassTime()));
                binding.settingBtn.setText("立即续费");

                binding.upgradeTextTop.setText("卡饭识别大师高级账户");
                binding.upgradeTextBottom.setText("已解锁无广告去水印。转文档等特权");
                binding.tvVipIcon.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.getHeadPic()) && getActivity() != null)
                Glide.with(getActivity()).load(data.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.imageAvatar);
            }
        }
    }

    /*  判断是否登录 ，否则跳转登录
     */
    private void gotoSettingActivity(boolean flag) {
        // A logged-in user goes straight to the account screen; otherwise the flag is handed to
        // the launcher. The header views pass false and layout1 passes true.
        if (CommonData.IsLogin()) {
            Intent intent = new Intent(getActivity(), SettingAccountActivity.class);
            startActivity(intent);
        } else {
            launcher.launch(flag);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // The view comes from the binding in onCreateView, not from a layout id.
        return 0;
    }

    @Override
    public void startHttp() {

    }

    @Override
    public void onClick(View v) {
        // Every case first asks isFastClick(1200) and drops the tap if it is flagged, so a double
        // tap cannot open a screen twice.
        switch (v.getId()) {
            case R.id.image_avatar:
            case R.id.tv_login_desc:
            case R.id.login_btn:
                if (isFastClick(1200)) return;
                gotoSettingActivity(false);
                break;
            // The premium entries open their screen without any login check.
            case R.id.second_layout:
            case R.id.setting_btn:
            case R.id.upgradeTextTop:
            case R.id.upgradeTextBottom:
                if (isFastClick(1200)) return;
                Intent intent = new Intent(getActivity(), PremiumAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.layout1:
                if (isFastClick(1200)) return;
                gotoSettingActivity(true);
                break;
            case R.id.layout2:
                if (isFastClick(1200)) return;
                Intent intent2 = new Intent(getActivity(), QuestionActivity.class);
                startActivity(intent2);
                break;
            case R.id.layout4:
            case R.id.recommended_icon:
                if (isFastClick(1200)) return;
                // Both callbacks call dismissLoading, so the indicator is cleared whether the
                // config request succeeds or fails.
                showLoading();
                NetUtils.getInstance().getConfigInfo(new BaseCallback<ConfigData>() {
                    @Override
                    protected void onSuccess(ConfigData data) throws JSONException {
                        dismissLoading();
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                        // The share text is a newline, the app name, a newline and the URL; for
                        // example, name "A" and URL "u" give "\nA\nu".
                        String shareBody = "\n" + data.getList().getAppName() + "\n";
                        shareBody += data.getList().getUrl();
                        i.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // A chooser is shown each time so the user picks the target app.
                        startActivity(Intent.createChooser(i, "卡饭识别大师"));
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        dismissLoading();
                        ToastUtil.show("请求配置信息出错：" + msg);
                    }
                });
                break;
            case R.id.set_right_icon:
            case R.id.layout3:
                if (isFastClick(1200)) return;
                Intent intent1 = new Intent(getActivity(), MySettingsActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Parses the time with the pattern "yyyy-MM-dd hh:mm:ss" and reformats only the date part as
     * "yyyy.MM.dd 到期". Any parse failure, including a null time, is caught and yields "", which
     * blanks the description.
     */
    private String getShortTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(time);
            String data = (String) DateFormat.format("yyyy.MM.dd 到期", d);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
