/*
 * Runs a payment through either Alipay or WeChat and reports the outcome to the screen that
 * started it as Handler messages: what 1 is success, 2 failure, 3 waiting and 4 timeout. For
 * Alipay, startAliPay makes the blocking SDK call on a new thread. On status 9000 it then polls
 * the server's order status from that same thread through getPayStatus, which shares the static
 * mMark stop flag with its query callbacks. For WeChat, startPayWeixin only hands a PayReq to the
 * WeChat app and starts no polling. Success also sends the ACTION_PAY_SUCCESS broadcast and posts
 * event 10009 on the LiveEventBus channel.
 */
package com.galnotia.scanner.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.badoo.mobile.util.WeakHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseApplication;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.manager.login.LoginManager;
import com.galnotia.scanner.model.AliPayResult;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.OrderValueData;
import com.galnotia.scanner.model.WeixinPayData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import org.json.JSONException;

public class PayManager {
    /**
     * Static and volatile, so one value is shared by every PayManager instance and by the threads
     * that set and read it. 0 lets polling go on; 100 means a final order status or a failed query
     * has ended it.
     */
    private static  volatile int mMark = 0;
    Activity mActivity;
    WeakHandler mHandler;

    /**
     * The handler receives every result message; the activity is used for the SDK calls and the
     * success broadcast.
     */
    public PayManager(Activity activity, WeakHandler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public void startAliPay(final String aliContent, final String orderID) {
        // Cleared before each payment. A 100 left over from an earlier poll would otherwise make
        // the loop in getPayStatus exit before its first query and skip the timeout.
        mMark = 0;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen, which is why this runnable
                // runs on its own thread.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(aliContent, true);
                Log.i("msp", result.toString());
                // Only resultStatus is checked; any value other than 9000 goes straight to
                // sendFail without querying the order.
                AliPayResult payResult = new AliPayResult(result);

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Runs on the pay thread, so the one-second sleeps in the poll loop block this
                    // thread and not the UI thread.
                    getPayStatus(orderID);
                } else {
                    sendFail();
                }
            }
        };
        // 在后台线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 轮询订单状态，mMark 为 100 表示已得到最终结果
     */
    public void getPayStatus(String orderId) {
        // At most ten passes, each sleeping one second before a query, so an order that never
        // reaches a final status ends after about ten seconds with sendTimeOut.
        int attempts = 0;
        // A callback that sets 100 is seen only at the next check of this condition.
        while (mMark < 10 && attempts < 10) {
            attempts++;
            SystemClock.sleep(1000);

            NetUtils.getInstance().findOrder(orderId, new BaseCallback<OrderValueData>() {
                @Override
                protected void onSuccess(OrderValueData data) throws JSONException {
                    // Status 0 or 1 is sent as waiting with the status in arg1. Status 2 is
                    // success and also flags the user info for refresh. Status 3 is failure. Any
                    // other status sends nothing and lets polling go on.
                    if (data.getStatus() == 0 || data.getStatus() == 1) {
                        sendWaiting(data.getStatus());
                    } else if (data.getStatus() == 2) {
                        LoginManager.getInstance().setUpdateUserInfo(true);
                        sendSuccess();
                        mMark = 100;
                    } else if (data.getStatus() == 3) {
                        sendFail();
                        mMark = 100;
                    }
                }

                @Override
                protected void onFailed(int code, String msg) {
                    // A failed query also counts as a final answer, so no timeout follows. The
                    // handler gets no message here, only a toast.
                    mMark = 100;
                    ToastUtil.show("查询订单失败：" + msg);
                }
            });
        }
        // Example: if five waiting replies are followed by a status 2 reply before the sixth
        // check, mMark is 100 and no timeout is sent. If ten waiting replies come, mMark stays 0,
        // the timeout is sent and mMark is reset.
        if (mMark != 100) {
            sendTimeOut();
            mMark = 0;
        }
    }

    public void sendSuccess() {
        // what 1 is success. The same outcome also goes app-wide as a broadcast and as event 10009
        // with an empty payload.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);

        mActivity.sendBroadcast(new Intent("ACTION_PAY_SUCCESS"));
        LiveEventBus.get("LIVE_EVENT_BUS_MESSAGE").post(new EventBusData(10009, ""));
    }

    /**
     * 支付结果等待结果
     */
    public void sendWaiting(int status) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = status;
        mHandler.sendMessage(msg);
    }

    public void sendFail() {
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    public void sendTimeOut() {
        Message msg = new Message();
        msg.what = 4;
        mHandler.sendMessage(msg);
    }

    public void startPayWeixin(WeixinPayData weixinPayData) {
        // Resets the shared stop flag before a new payment, as startAliPay does.
        mMark = 0;
        BaseApplication application = (BaseApplication) mActivity.getApplication();
        IWXAPI api = application.getWxApi();

        // When WeChat is not installed, the request is dropped and no message reaches the handler.
        if (AppUtil.isWeChatAppInstalled(api, mActivity)) {
            PayReq request = new PayReq();
            request.appId = weixinPayData.getInfo().getAppid();
            request.partnerId = weixinPayData.getInfo().getPartnerid();
            request.prepayId = weixinPayData.getInfo().getPrepayid();
            request.packageValue = weixinPayData.getInfo().getPackageX();
            request.nonceStr = weixinPayData.getInfo().getNoncestr();
            request.timeStamp = weixinPayData.getInfo().getTimestamp();
            request.sign = weixinPayData.getInfo().getSign();
            // No result of the WeChat payment is handled in this class.
            api.sendReq(request);
        }
    }
}
