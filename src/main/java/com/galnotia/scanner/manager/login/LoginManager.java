/*
 * Holds the current user and drives the login flows: WeChat authorization and code login, QQ
 * login, SMS requests and phone login, plus WeChat binding and user-info refresh. A lazily created
 * singleton owns the QQ and WeChat SDK objects and static state, and both SDK objects are created
 * once, when the instance is first requested. The code logins follow one chain: send the code,
 * save the returned token, fetch user info into mUserInfoData, then announce the result on the
 * LiveEventBus channel. Phone login also tells the registered LoginCallbacks. QQ login only posts
 * the SDK credentials as an event.
 */
package com.galnotia.scanner.manager.login;

import android.app.Activity;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.BaseApplication;
import com.galnotia.scanner.base.ResponseCallback;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ContextProvider;
import com.galnotia.scanner.common.DeviceIDUtils;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private final String TAG = "LoginManager";
    private static LoginManager sLoginManager;
    /**
     * Static, so these flags outlive the instance. mBLoginQQ is set by the first handled QQ
     * response and makes later responses be ignored until resetQQLogin.
     */
    private static boolean mBLoginQQ = false;
    private static boolean mBLoginWechat = false;

    private static IWXAPI wx_api;
    private static Tencent mTencentApi;
    public IUiListener loginListener;

    /**
     * Listeners for phone login results. Both notify paths loop over a copy, so a callback may add
     * or remove itself while it is being called.
     */
    private ArrayList<LoginCallback> mCallBack = new ArrayList<>();

    /**
     * Null before any fetch and after clearData; replaced by each successful user-info request.
     */
    public UserInfoData mUserInfoData;

    private LoginManager() {
    }

    /**
     * The first call also creates the QQ and WeChat SDK objects, so BaseApplication.mContext and
     * ContextProvider must already hold a context.
     */
    public final static LoginManager getInstance() {
        if (sLoginManager == null) {
            initqq();
            initwechat();
            sLoginManager = new LoginManager();
        }
        return sLoginManager;
    }

    //--------------------------------------------wechat
    public boolean isWechatLogin() {
        return mBLoginWechat;
    }

    public void setWechatLogin() {
        mBLoginWechat = true;
    }

    public void resetWechatLogin() {
        mBLoginWechat = false;
    }

    //--------------------------------------------qq
    public boolean isQQLogin() {
        return mBLoginQQ;
    }

    public void resetQQLogin() {
        mBLoginQQ = false;
    }


    public IWXAPI getWxApi() {
        return wx_api;
    }

    /**
     * 将应用注册到微信
     */
    private static void initwechat() {
        // The app is registered with WeChat so that later sendReq calls on wx_api are accepted.
        wx_api = WXAPIFactory.createWXAPI(ContextProvider.get(), "YOUR_WECHAT_APP_ID");
        wx_api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private static void initqq() {
        Tencent.setIsPermissionGranted(true);
        mTencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.mContext);
    }

    /**
     * On success event 10005 carries the same code that was sent; on failure only a toast is
     * shown.
     */
    public void bindWechat(final String code) {
        NetUtils.getInstance().wechatBind(code, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10005, code));
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("绑定微信失败：" + msg);
            }
        });
    }

    /**
     * 通过微信授权码登录
     */
    public void loginWithWechat(String code) {
        NetUtils.getInstance().loginWeiXin(code, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                // data.data must be a JSON object with a token string, otherwise onSuccess throws
                // JSONException. The token is saved before the user-info request is sent.
                JSONObject jo = new JSONObject(data.data);
                String token = jo.getString("token");
                CommonData.saveToken(token);
                NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
                    @Override
                    protected void onSuccess(UserInfoData data) throws JSONException {
                        mUserInfoData = data;
                        // Posted only after mUserInfoData is set, so listeners can read
                        // getUserData. Unlike phone login, no LoginCallback is told.
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10001, ""));
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ToastUtil.show("获取用户数据出错：" + msg);
                    }
                });
            }

            @Override
            protected void onFailed(int code, String msg) {
                ToastUtil.show("微信请求失败！" + msg);
            }
        });
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(Context context) {
        // Nothing is sent when WeChat is not installed.
        if (AppUtil.isWeChatAppInstalled(wx_api, context)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "scanner";
            wx_api.sendReq(req);
        }
    }

    /**
     * Results go to the given callback, not to the registered ones; success is reported as
     * onLoginSuccess with an empty string.
     */
    public void getSms(String phoneNumber, int type, LoginCallback callback) {
        NetUtils.getInstance().sendSms(phoneNumber, type, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) {
                callback.onLoginSuccess("");
            }

            @Override
            protected void onFailed(int code, String msg) {
                callback.onLoginFail(msg);
            }
        });
    }

    /**
     * Logs in by SMS code: the token is saved, the user info fetched, and every registered
     * LoginCallback told the outcome.
     */
    public void loginWithMobile(String phoneNumber, String sms_code, int type) {
        NetUtils.getInstance().loginCode(phoneNumber, sms_code, type, new BaseCallback<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse data) throws JSONException {
                // A reply without a token string throws JSONException here, before any callback is
                // told.
                String token = new JSONObject(data.data).getString("token");
                CommonData.saveToken(token);
                NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
                    @Override
                    protected void onSuccess(UserInfoData info) {
                        mUserInfoData = info;
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10010, ""));
                        // Registered callbacks receive the token, and are called after event 10010
                        // is posted.
                        for (LoginCallback callback : new ArrayList<>(mCallBack)) {
                            callback.onLoginSuccess(token);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        notifyLoginFail(msg);
                    }
                });
            }

            @Override
            protected void onFailed(int code, String msg) {
                // A failed login and a failed user-info fetch both end in notifyLoginFail with the
                // server message.
                notifyLoginFail(msg);
            }
        });
    }

    private void notifyLoginFail(String msg) {
        for (LoginCallback callback : new ArrayList<>(mCallBack)) {
            callback.onLoginFail(msg);
        }
    }

    /**
     * 设置是否需要更新用户信息
     */
    public void setUpdateUserInfo(boolean bUpdateUserInfo) {
        // Stored under need_update_user_info, the key getUpdateUserInfo reads. PayManager sets it
        // to true after an order reaches status 2.
        AppUtil.getMyTinyDB(BaseApplication.mContext).putBoolean("need_update_user_info", bUpdateUserInfo);
    }

    public boolean getUpdateUserInfo() {
        return AppUtil.getMyTinyDB(BaseApplication.mContext).getBoolean("need_update_user_info");
    }

    /**
     * The loading dialog is hidden on both outcomes. On success mUserInfoData is replaced before
     * the callback receives null.
     */
    public void updateUserInfo(BaseActivity activity, ResponseCallback responseCallback) {
        activity.showLoadingDialog();
        NetUtils.getInstance().getUserInfoData(new BaseCallback<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData data) throws JSONException {
                mUserInfoData = data;
                responseCallback.onSuccess(null);
                activity.hideLoadingDialog();
            }

            @Override
            protected void onFailed(int code, String msg) {
                activity.hideLoadingDialog();
                responseCallback.onFailure(code, msg);
            }
        });
    }

    public UserInfoData getUserData() {
        return mUserInfoData;
    }

    public void setUserInfo(UserInfoData userInfo) {
        mUserInfoData = userInfo;
    }


    public void clearData() {
        mUserInfoData = null;
    }

    /**
     * Duplicates are not checked, so a callback added twice is notified twice. removeCallback
     * drops one entry per call.
     */
    public void addCallback(LoginCallback lic) {
        mCallBack.add(lic);
    }

    public void removeCallback(LoginCallback lic) {
        mCallBack.remove(lic);
    }

    public void qqLogin(Activity activity) {
        // Each call replaces loginListener with a new listener.
        loginListener = new IUiListener() {

            @Override
            public void onComplete(Object response) {
                if (null == response) {
                    return;
                }
                // Only the first completed response is handled, since mBLoginQQ stays true until
                // resetQQLogin.
                if (mBLoginQQ)
                    return;
                mBLoginQQ = true;
                // If openid, access_token or expires_in is missing, the JSONException is only
                // printed, and mBLoginQQ is left true.
                JSONObject jo = (JSONObject) response;
                try {
                    String openID = jo.getString("openid");
                    String accessToken = jo.getString("access_token");
                    String expires = jo.getString("expires_in");
                    // The session is stored on the shared Tencent instance, which qqLogin checks
                    // through isSessionValid.
                    mTencentApi.setOpenId(openID);
                    mTencentApi.setAccessToken(accessToken, expires);

                    JSONObject obj = new JSONObject();
                    obj.put("accessToken", accessToken);
                    obj.put("openID", openID);
                    obj.put("deviceID", DeviceIDUtils.getDeviceId(BaseApplication.mContext));

                    // A saved login sends the credentials as event 10004, otherwise as 10003. Both
                    // carry JSON text with accessToken, openID and deviceID.
                    if (CommonData.IsLogin()) {//QQ绑定
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10004, obj.toString()));
                    } else {//QQ登录请求
                        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10003, obj.toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                // Error code -6 gets its own message; every other error shows the UiError text.
                if (uiError.errorCode == -6) {
                    ToastUtil.show("访问频率超限\n要重新登录后，才能进行此操作！");
                } else {
                    ToastUtil.show("qq登录失败：" + uiError.toString());
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.show("取消登录");
            }

            @Override
            public void onWarning(int i) {

            }
        };
        // While the session is still valid, no login starts and the listener is never called.
        if (!mTencentApi.isSessionValid()) {
            mTencentApi.login(activity, "all", loginListener);
        } else {
            ToastUtil.show("qq 用户已登录");
        }
    }

    /**
     * 微信去授权
     */
    public void wechatOut() {
        // Only clears the static flag; no WeChat SDK call is made.
        if (isWechatLogin()) {
            resetWechatLogin();
        }
    }

    /**
     * qq去授权
     */
    public void qqLogout(Context context) {
        // Does nothing unless QQ is flagged as logged in; the flag is cleared after the SDK
        // logout.
        if (context != null && mTencentApi != null && isQQLogin()) {
            mTencentApi.logout(context);
            if (isQQLogin()) {
                resetQQLogin();
            }
        }
    }

}
