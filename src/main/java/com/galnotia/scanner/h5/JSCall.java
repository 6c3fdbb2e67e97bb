/*
 * Bridge object that a WebView exposes to page scripts, letting them close the hosting activity,
 * reopen MainActivityKt at a given tab, or pass share JSON to a listener. Each
 * @JavascriptInterface method runs when script calls it by name.
 */
package com.galnotia.scanner.h5;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galnotia.scanner.activity.MainActivityKt;

public class JSCall {
    private final String TAG = JSCall.class.getSimpleName();
    /**
     * Used both to finish the hosting screen and as the Context for starting MainActivityKt.
     */
    private final Activity context;
    private JSCallListener listener;

    public JSCall(Activity activity) {
        context = activity;
    }

    //关闭当前界面
    @JavascriptInterface
    public void closeView() {
        context.finish();
    }

    //跳回首页
    @JavascriptInterface
    public void toHomeView() {
        Intent intent = new Intent(context, MainActivityKt.class);
        // The three navigation methods differ only in the "current" value: 0 here, 1 and 2 below.
        intent.putExtra("current", 0);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toBuyCloudPhoneView() {
        Intent intent = new Intent(context, MainActivityKt.class);
        intent.putExtra("current", 1);
        context.startActivity(intent);
    }

    //跳专属优惠
    @JavascriptInterface
    public void toWelfareView() {
        Intent intent = new Intent(context, MainActivityKt.class);
        intent.putExtra("current", 2);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void received() {//已领取,跳回首页
        // Same effect as toHomeView, which sets "current" to 0.
        toHomeView();
    }

    @JavascriptInterface
    public void share(String json) {
        Log.d(TAG, "share json=" + json);
        // With no listener set, the JSON is only logged.
        if (listener != null) listener.share(json);
    }

    public JSCallListener getListener() {
        return listener;
    }

    public void setListener(JSCallListener listener) {
        this.listener = listener;
    }

    public interface JSCallListener {
        void share(String json);
    }
}
