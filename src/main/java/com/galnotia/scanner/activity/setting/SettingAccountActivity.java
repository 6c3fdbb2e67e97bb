/*
 * Shows the signed-in user's account details and lets them rename themselves, change password,
 * bind a phone, log out, and bind or unbind QQ and WeChat. onCreate wires the click handlers,
 * registers an event-bus observer, and fetches user info. The fetched data is cached in
 * LoginManager and painted by updateUI. The label on each bind button doubles as its state: clicks
 * read "绑定" to choose between binding and unbinding. Binding results arrive either through network
 * callbacks that repaint single rows or through bus events picked up in ListenProc.
 */
package com.galnotia.scanner.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.login.BindMobileActivity;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivitySettingAccountBinding;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.tencent.tauth.Tencent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAccountActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingAccountBinding binding;

    /**
     * Type codes passed to bind() to pick which action its confirm button runs; 1 and 2 are WeChat
     * bind and unbind, 3 and 4 are the QQ pair.
     */
    private final int iWeichatBind = 1;
    private final int iWeichatUnbind = 2;

    private final int iQQBind = 3;
    private final int iQQUnBind = 4;

    /**
     * Registers the bus observer before starting the user-info request. The logout entry is shown
     * only for a logged-in user; INVISIBLE keeps its layout space, unlike GONE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ListenProc();
        setTitleBarTop(binding.ctlTitle);
        binding.changePwdButton.setOnClickListener(this);
        binding.tbChangeNickname.setOnClickListener(this);
        binding.tvLogoff.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
        binding.weixinBindButton.setOnClickListener(this);
        binding.qqBindButton.setOnClickListener(this);

        if (CommonData.IsLogin()) {
            binding.tvLogoff.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogoff.setVisibility(View.INVISIBLE);
        }
        getUserInfo();
    }


    /**
     * Fetches user info, stores it in LoginManager, then calls updateUI, which reads it back from
     * LoginManager.mUserInfoData rather than from the callback argument. A failure is ignored, so
     * the screen keeps whatever it showed before. It is also called again after a WeChat unbind
     * and on bus event 10011.
     */
    private void getUserInfo() {

        NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData data) throws JSONException {
                LoginManager.getInstance().setUserInfo(data);
                updateUI();
            }

            @Override
            protected void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Tencent (QQ) login request
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, LoginManager.getInstance().loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Blanks every text field this screen fills from user info; nothing in this class calls it.
     */
    void clearUiValue() {
        binding.tvPhone.setText("");
        binding.tvNickName.setText("");
        binding.tvExpiryDate.setText("");
        binding.tvAccountState.setText("");
        binding.qqBindText.setText("");
        binding.weixingBindText.setText("");

    }

    /**
     * Returns "" when info is null or text is null or empty, otherwise text unchanged. For
     * example, a null phone gives "", and "1380" gives "1380". This keeps TextView.setText from
     * ever receiving null here.
     */
    String getText(UserInfoData info, String text) {
        if (info == null) {
            return "";
        } else {
            if (TextUtils.isEmpty(text)) {
                return "";
            } else {
                return text;
            }
        }
    }

    /**
     * Does nothing when no user info is cached. Phone, nickname and expiry are always rewritten.
     * The bind rows depend on whether a phone is set. With a phone, both bind buttons are shown,
     * and each row shows the open id with "解除绑定" or "未设置" with "绑定". Without a phone, the
     * change-password row is hidden and the bind-phone entry is shown. A row is touched only if
     * that open id exists, and its button then reads "绑定".
     */
    void updateUI() {
        UserInfoData info = LoginManager.getInstance().mUserInfoData;
        if (null != info) {
            binding.tvPhone.setText(getText(info, info.getPhone()));
            binding.tvNickName.setText(getText(info, info.getNickName()));
            binding.tvExpiryDate.setText(getText(info, info.getPassTime()));
            boolean bMobile = !TextUtils.isEmpty(info.getPhone());
            boolean bQQ = !TextUtils.isEmpty(info.getQqOpenId());
            boolean bWechat = !TextUtils.isEmpty(info.getWechatOpenId());
            if (!bMobile) {

                binding.accountConstraintChangePwd.setVisibility(View.GONE);
                binding.tvBind.setVisibility(View.VISIBLE);
                if (bQQ) {
                    binding.qqBindText.setText(info.getQqOpenId());
                    binding.qqBindButton.setText("绑定");
                    binding.qqBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff5));
                }
                if (bWechat) {
                    binding.weixingBindText.setText(info.getWechatOpenId());
                    binding.weixinBindButton.setText("绑定");
                    binding.weixinBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff5));
                }
            }
            // The "解除绑定"/"绑定" labels set here decide what weixinBind and qqBind do on the next
            // click.
            if (bMobile) {
                binding.accountConstraintChangePwd.setVisibility(View.VISIBLE);
                binding.tvBind.setVisibility(View.INVISIBLE);
                binding.qqBindButton.setVisibility(View.VISIBLE);
                binding.weixinBindButton.setVisibility(View.VISIBLE);
                if (bQQ) {
                    binding.qqBindText.setText(info.getQqOpenId());
                    binding.qqBindButton.setText("解除绑定");
                    binding.qqBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_616));
                } else {
                    binding.qqBindText.setText("未设置");
                    binding.qqBindButton.setText("绑定");
                    binding.qqBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff5));
                }
                if (bWechat) {
                    binding.weixingBindText.setText(info.getWechatOpenId());
                    binding.weixinBindButton.setText("解除绑定");
                    binding.weixinBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_616));
                } else {
                    binding.weixingBindText.setText("未设置");
                    binding.weixinBindButton.setText("绑定");
                    binding.weixinBindButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff5));
                }
            }

            // Only status "1" and "2" map to text; any other non-empty value, or an empty one,
            // leaves the state field as it was.
            String status = getText(info, info.getStatus());
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("1")) {
                    binding.tvAccountState.setText("正常");
                } else if (status.equals("2")) {
                    binding.tvAccountState.setText("已注销");
                }
            }
        }

    }

    /**
     * On success, posts bus event 10010 with an empty extra and shows the new name. On failure,
     * only a toast is shown and the label keeps its old text.
     */
    void changeNickName(String nickName) {

        NetUtils.getInstance().updateNickName(nickName, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10010, ""));
                binding.tvNickName.setText(nickName);
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("更新昵称异常");
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Every branch except back first asks isFastClick(1200) and returns early when it reports
        // true, so repeated taps do not open several screens or dialogs.
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.change_pwd_button:
                if (isFastClick(1200)) return;
                Intent intent = new Intent(this, ChangePwdActivity.class);
                // ChangePwdActivity receives the stored token under the extra key "token".
                intent.putExtra("token", CommonData.getToken());
                startActivity(intent);
                break;
            case R.id.tb_change_nickname:
                if (isFastClick(1200)) return;
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                final EditText edittext = new EditText(this);
                // Returning null accepts the input as typed, and returning "" drops it. The length
                // check runs first, so input that is both too long and has bad characters gets the
                // length toast. If the text after the edit measures 18 or more by
                // AppUtil.strActLength, the keystroke is dropped.
                InputFilter filter = new InputFilter() {

                    //允许中文，数字，字母，下划线及常用标点符号
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The pattern is a negated character class, so find() succeeding means
                        // source holds at least one character outside the allowed set. The
                        // character test looks at source, while the length test uses the full
                        // edited text.
                        Matcher matcher = pattern.matcher(source);
                        // The check uses the text as it would be after the edit: the replaced
                        // range dstart..dend is taken out and the new input put in its place.
                        String strText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                                + dest.subSequence(dend, dest.length());

                        if (AppUtil.strActLength(strText) >= 18) {
                            ToastUtils.showShort("长度超过18，不能输入了！");
                            return "";
                        } else if (!matcher.find()) {
                            return null;
                        } else {
                            ToastUtils.showShort("非法字符");
                            return "";
                        }

                    }
                };
                // Setting this array makes the filter the only one on the field.
                edittext.setFilters(new InputFilter[]{filter});


                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                edittext.setLayoutParams(lp);
                edittext.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edittext_grey));//设置自定义样式
                // The dialog starts with the nickname currently on screen.
                edittext.setText(binding.tvNickName.getText().toString());
                alert.setView(edittext);
                alert.setMessage("编辑昵称");
                alert.setView(edittext);

                alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The cached nickname in LoginManager is changed at once, before the
                        // server answers; only the label waits for a successful response.
                        String nickName = edittext.getText().toString();
                        changeNickName(nickName);
                        LoginManager.getInstance().mUserInfoData.setNickName(nickName);
                    }
                });

                alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                alert.show();
                break;
            case R.id.tv_bind:
                if (isFastClick(1200)) return;
                Intent bindMobileIntent = new Intent(this, BindMobileActivity.class);
                startActivity(bindMobileIntent);
                break;
            case R.id.tv_logoff:
                if (isFastClick(1200)) return;
                exitDialog();
                break;
            case R.id.weixin_bind_button:
                if (isFastClick(1200)) return;
                weixinBind();
                break;
            case R.id.qq_bind_button:
                if (isFastClick(1200)) return;
                qqBind();
                break;
            default:
        }

    }

    /**
     * On confirm, the account data is cleared through CommonData, bus event 10006 is posted with
     * an empty extra, and the screen closes. Cancel only dismisses the dialog.
     */
    private void exitDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否确定退出账号？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("退出账号", (dialog, which) -> {
                    dialog.dismiss();
                    CommonData.clearAccountInfo(this);
                    LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10006, ""));
                    finish();
                }).create().show();
    }

    /**
     * Shows a confirm dialog with the given message; confirm runs the action matching type, and an
     * unknown type does nothing but dismiss. For example, type 3 calls LoginManager.qqLogin, and
     * the QQ result later comes back through onActivityResult and the bus.
     */
    private void bind(String title, int type) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(title)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    if (type == iWeichatBind) {
                        LoginManager.getInstance().loginWithWechat(this);
                    } else if (type == iWeichatUnbind) {
                        weixinUnbindRequest();
                    } else if (type == iQQBind) {
                        LoginManager.getInstance().qqLogin(this);
                    } else if (type == iQQUnBind) {
                        qqUnbindRequest();
                    }
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * On success, the whole screen is reloaded through getUserInfo instead of resetting the WeChat
     * row by hand. On failure, a toast shows the server message.
     */
    private void weixinUnbindRequest() {

        NetUtils.getInstance().wechatUnbind(new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                getUserInfo();
            }

            @Override
            protected void onFailed(int code, String msg) {

                ToastUtil.show("微信解绑定失败：" + msg);
            }
        });
    }

    /**
     * Sends the QQ access token and open id from bus event 10004. On success, the QQ row shows the
     * open id and the button switches to "解除绑定", so the next click offers unbind. Unlike updateUI,
     * it leaves the button colour unchanged.
     */
    private void qqBindRequest(String token, String openID) {

        NetUtils.getInstance().qqBind(token, openID, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                binding.qqBindText.setText(openID);
                binding.qqBindButton.setText("解除绑定");
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("qq绑定失败：" + msg);
            }
        });
    }

    private void qqUnbindRequest() {

        NetUtils.getInstance().qqUnbind(new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                // A QQ unbind also logs out the local QQ session; the row goes back to unbound.
                LoginManager.getInstance().qqLogout(SettingAccountActivity.this);
                binding.qqBindText.setText("未设置");
                binding.qqBindButton.setText("绑定");
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("qq解绑定失败：" + msg);
            }
        });
    }


    /**
     * Reads the button label to decide: "绑定" opens the bind confirm with type 1, and any other
     * label opens the unbind confirm with type 2.
     */
    private void weixinBind() {
         /*
        当前界面只展示已经绑定的微信号。如果已经绑定，则展示微信号码，如果没有绑定，则展示未设置
        点击展示页面按钮，提示是否绑定“微信”。如果确定，则直接进入到绑定页面；如果取消，则不进入绑定页面。
        点击展示页面按钮，提示是否对已经绑定的“微信解绑”进行解绑操作。如果取消，则不需要解绑；如果执行，则访问接口进行解绑操作。解绑成功后，展示界面回到未设置状态
        */
        if (binding.weixinBindButton.getText().equals("绑定")) {
            bind("是否绑定‘微信’？", iWeichatBind);
        } else {
            bind("是否对已绑定的‘微信解绑’进行解绑操作？", iWeichatUnbind);
        }

    }

    /**
     * Same label test as weixinBind. "绑定" leads to type 3 (QQ login), and anything else to type 4
     * (unbind request).
     */
    private void qqBind() {
        if (binding.qqBindButton.getText().equals("绑定")) {
            bind("是否绑定‘QQ’?", iQQBind);
        } else {
            bind("是否要对已绑定的‘QQ’进行解绑操作?", iQQUnBind);
        }

    }


    /**
     * Handles three event types on the shared channel; any other type is ignored.
     */
    private void ListenProc() {
        Observer<Object> mObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                EventBusData data = (EventBusData) o;
                // For 10005, the extra is shown as the WeChat open id, and the button switches to
                // unbind.
                if (10005 == data.getType()) {
                    binding.weixingBindText.setText(data.getExtra());
                    binding.weixinBindButton.setText("解除绑定");
                } else if (10004 == data.getType()) {
                    // For 10004, the extra must be JSON with "accessToken" and "openID" strings. A
                    // missing key or bad JSON throws JSONException, which is printed, and no bind
                    // request is sent.
                    try {
                        JSONObject obj = new JSONObject(data.getExtra());
                        String accessToken = obj.getString("accessToken");
                        String openID = obj.getString("openID");
                        qqBindRequest(accessToken, openID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (10011 == data.getType()) {
                    getUserInfo();
                }
            }
        };
        // Bound to this activity: removed when it is destroyed. Any event on this channel must be
        // an EventBusData, or the cast in onChanged throws.
        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").observe(this, mObserver);
    }
}
