/*
 * Sets up process-wide state when the app starts. onCreate stores the application context in a
 * static field and in ContextProvider, picks the API environment from manifest meta-data, builds
 * SmartCropper's image detector, creates a FileHelper, configures LiveEventBus and initializes
 * MMKV. The network-facing SDKs (WeChat registration, the TLS socket factory, Umeng statistics and
 * Bugly crash reporting) start only when initNet is called, and onCreate does not call it.
 * getWxApi returns null until initNet has run.
 */
package com.galnotia.scanner;

import android.app.Application;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ContextProvider;
import com.galnotia.scanner.common.file.FileHelper;
import com.galnotia.scanner.config.ApiConst;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import me.pqpo.smartcropperlib.SmartCropper;

public class BaseApplication extends Application {
    private static final String TAG = "MyApplication";
    private IWXAPI wx_api;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static field is assigned before any other setup step, so code that runs later in
        // onCreate can already read it.
        mContext = getApplicationContext();
        initAppConfig();

        SmartCropper.buildImageDetector(this);

        // regToWX later gets its context from ContextProvider.get(), so it relies on this call
        // having happened first.
        ContextProvider.setGlobalContext(this);
        // The instance is discarded at once; only the constructor's side effects matter here.
        new FileHelper();

        initLiveEventBus();

        MMKV.initialize(this);
    }

    private void initAppConfig() {
        // The string read from manifest meta-data ENV_DATA, with ENV_DEV passed as the fallback
        // argument, is what ApiConst.init configures the endpoints from.
        String env = AppUtil.getMetaValue(BaseApplication.this, "ENV_DATA", "ENV_DEV");
        new ApiConst().init(this, env);
    }

    private void UMeng() {
        UMConfigure.setLogEnabled(true);
        // Umeng needs preInit to run before init; both calls use the same key and channel.
        UMConfigure.preInit(BaseApplication.this, "YOUR_UMENG_APP_KEY", AppUtil.getChannel());
        UMConfigure.init(BaseApplication.this, "YOUR_UMENG_APP_KEY", AppUtil.getChannel(), 1, "");

    }

    private void initLiveEventBus() {
        // autoClear drops events once they have no observers, and alwaysActive delivers events to
        // lifecycle observers even while their owner is in the background.
        LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true);
    }

    private void regToWX() {
        // The same app id is used to create the API object and to register it with WeChat.
        wx_api = WXAPIFactory.createWXAPI(ContextProvider.get(), "YOUR_WX_APP_ID");
        wx_api.registerApp("YOUR_WX_APP_ID");
    }

    public IWXAPI getWxApi() {
        return wx_api;
    }

    public static void handleSSLHandshake() {
        try {
            // Default TLS context with the platform's trust store and hostname checks
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            // This replaces the default factory for every HttpsURLConnection opened afterwards; if
            // any step throws, the exception is ignored and the previous factory stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    public void initNet() {
        //===== init WX ==========
        regToWX();
        // 集成同于TLS问题
        handleSSLHandshake();
        // 友盟统计
        UMeng();
        // bugly 错误统计
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }
}
