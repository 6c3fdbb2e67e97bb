package com.galnotia.scanner.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.manager.login.LoginManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives the WeChat app's pay result. A payment WeChat calls done is checked with the server
 * (the prepay id is the order id) through PayManager; any other answer is reported as failed.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LoginManager.getInstance().getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay results are handled; other answers are dropped, not reported as failed.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String orderId = ((PayResp) resp).prepayId;
            // The status check runs on its own thread, and the activity finishes without waiting
            // for it.
            new Thread(() -> mPayManager.getPayStatus(orderId)).start();
        } else {
            // Cancel and error both go to sendFail.
            mPayManager.sendFail();
        }
    }
}
