/*
 * Shows one of four web documents chosen by the int extra "WEB_VIEW_NAME" (1 to 4), which sets
 * both the title and the URL. The page loads with JavaScript on and a JSCall registered under the
 * name "android". Links on the same host as that URL stay in the view; all other links go to an
 * outside browsing activity. A main-frame failure replaces the page with about:blank and shows the
 * StateLayout network state, whose retry reloads the base URL. On destroy, the cache, history,
 * form data and session cookies are cleared.
 */
package com.galnotia.scanner.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.NetworkUtils;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.webview.SMWebView;
import com.galnotia.scanner.webview.SMWebViewClient;
import com.galnotia.scanner.widget.CustomTitleBar;
import com.galnotia.scanner.widget.StateLayout;

public class WebViewActivity extends BaseActivity implements JSCall.JSCallListener{
    private CustomTitleBar ctbTitle;
    private StateLayout mStateLayout;
    private SMWebView webView;
    private Intent intent;
    private WebChromeClient webChrome;
    /**
     * Always returns true, so the WebView never navigates on its own; same-host links are reloaded
     * here by an explicit loadUrl.
     */
    private final SMWebViewClient client = new SMWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAppPageUrl(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Only activities that declare they can open links may receive this intent. If
                    // none exists, the error is logged and the current page stays.
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Log.d("TAG", "no activity for url =" + url);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("TAG", "onPageFinished =" + url);
            hideLoadingDialog();
            // The network check runs first, so an offline device shows the network state even when
            // a page finished loading.
            if (!NetworkUtils.isNetworkAvailable(WebViewActivity.this)) {
                mStateLayout.showNetwork();
            } else if (!"about:blank".equals(url)) {
                // about:blank is what a failed main page is replaced with; the error state stays.
                mStateLayout.showContent();
            }
        }

        @Override
        protected void receiverError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("TAG", "receiverError =" + error.toString());
            hideLoadingDialog();
            exceptionPageError(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d("TAG", "onReceivedHttpError =" + errorResponse.getStatusCode());
            // HTTP errors only hide the loading dialog; the state layout is left as it is.
            hideLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_webview);
        initView();
    }

    private void initView() {
        ctbTitle = (CustomTitleBar) findViewById(R.id.ctb_title);
        webView = (SMWebView) findViewById(R.id.wb_view);
        mStateLayout = (StateLayout) findViewById(R.id.stateLayout);
        setTitleStatus();
        setWebChromeClient();
        loadWebView(getUrl());
    }

    private void setTitleStatus() {
        if (intent != null && intent.hasExtra("WEB_VIEW_NAME")) {
            // Values other than 1 to 4 leave the title unset, and getUrl returns "" for the same
            // values.
            int type = intent.getIntExtra("WEB_VIEW_NAME", 0);
            if (1 == type) {
                ctbTitle.setTitle("用户协议");
            } else if (2 == type) {
                ctbTitle.setTitle("隐私协议");
            } else if (3 == type) {
                ctbTitle.setTitle("常见问题");
            } else if (4 == type) {
                ctbTitle.setTitle("付费协议");
            }
        }
    }

    private String getUrl() {
        if (intent != null && intent.hasExtra("WEB_VIEW_NAME")) {
            int type = intent.getIntExtra("WEB_VIEW_NAME", 0);
            if (1 == type) {
                return ApiConst.URL_SERVICE_PROTO;
            } else if (2 == type) {
                return ApiConst.URL_PRIVACY_PROTO;
            } else if (3 == type) {
                return ApiConst.URL_PROBLEM;
            } else if (4 == type) {
                return ApiConst.URL_PAY_PROTO;
            }
        }
        // With an empty base URL the base host is null, so isAppPageUrl is false and every link
        // goes outside.
        return "";
    }

    private boolean isAppPageUrl(String url) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(getUrl());
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null
                && host.equalsIgnoreCase(base.getHost());
    }

    private void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ctbTitle.setTitle((title.contains("about:blank") || isLoadError(title)) ? getString(R.string.app_name) : title);
                exceptionPageReceivedTitle(view, title);
            }
        });
    }

    private void loadWebView(String url) {
        showLoadingDialog();
        WebSettings webSetting = webView.getSettings();
        // JavaScript must be on for pages to reach the JSCall bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSetting.setSupportZoom(false);   //不支持缩放
        webSetting.setDomStorageEnabled(true);  //支持localStorage
        webSetting.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSetting.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https页面加载http图片等混合内容
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        JSCall jsCall = new JSCall(this);
        jsCall.setListener(this);
        // Page script reaches the bridge methods as window.android, for example
        // window.android.closeView().
        webView.addJavascriptInterface(jsCall, "android");
        webChrome = new WebChromeClient();
        webView.setWebChromeClient(webChrome);
        webView.loadUrl(url);
        //重写webviewclient
        webView.setWebViewClient(client);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //清空缓存
    private void clearCache() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // Passing null skips the completion callback; only session cookies are removed, so
        // persistent cookies remain.
        CookieManager.getInstance().removeSessionCookies(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    private void receiverExceptionError(final WebView view) {
        mStateLayout.showNetwork();
        // Retry always reloads the URL derived from the intent, not the URL that failed.
        mStateLayout.setOnRetryListener(() -> {
            showLoadingDialog();
            view.clearCache(true);
            view.clearHistory();
            webView.loadUrl(getUrl());
        });
    }

    /**
     * A plain substring test, so any title containing "404", "500", "Error" or either string
     * resource counts. For example, "Error 404" matches, and so does any title that merely
     * contains "500".
     */
    private boolean isLoadError(String title) {
        return title.contains("404")
                || title.contains("500")
                || title.contains("Error")
                || title.contains(getString(R.string.web_cannot_find_page))
                || title.contains(getString(R.string.web_cannot_open_page));
    }

    private void exceptionPageReceivedTitle(WebView view, String title) {
        // The platform delivers the error callback with a WebResourceRequest only from Android 6
        // (API 23), so older versions detect a failed page from its title instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//低于Android6时，标题为错误页面则显示异常界面
            if (isLoadError(title)) {
                view.loadUrl("about:blank");    //避免出现默认的错误界面
                view.removeAllViews();  //异常界面所有的页面View避免下次进来重现
                receiverExceptionError(view);
            }
        }
    }

    private void exceptionPageError(WebView view, WebResourceRequest request) {
        //webView加载错误的时候回调,显示异常界面
        if (request.isForMainFrame()) {//是否为 main frame 创建的请求
            view.loadUrl("about:blank");    //避免出现默认的错误界面
            view.removeAllViews();  //异常界面所有的页面View避免下次进来重现
            receiverExceptionError(view);
        }
    }

    @Override
    public void share(String json) {

    }
}
