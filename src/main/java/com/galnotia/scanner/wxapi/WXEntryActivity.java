/*
 * WeChat's SDK starts this activity with its answer. handleIntent passes the answer to onResp, and
 * the activity then finishes, since it sets no content. A successful authorization's code is
 * routed by login state: a logged-in user has WeChat bound to the account, and anyone else is
 * logged in with it.
 */
package com.galnotia.scanner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.manager.login.LoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives the WeChat app's answer to an authorization request: the code logs the user in, or
 * binds WeChat to the account when already logged in.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The answer is handled before finish, so the routing in onResp has already started when
        // the screen closes.
        LoginManager.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, not the one that started the
        // activity.
        setIntent(intent);
        LoginManager.getInstance().getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization is acted on; a cancel, a denial or any other answer is
        // dropped without a message.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            if (CommonData.IsLogin()) {
                LoginManager.getInstance().bindWechat(code);
            } else {
                // Called before loginWithWechat, in this order, on the login path only.
                LoginManager.getInstance().setWechatLogin();
                LoginManager.getInstance().loginWithWechat(code);
            }
        }
    }
}
