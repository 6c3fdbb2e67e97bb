/*
 * Shows a feedback and help web page loaded from ApiConst.URL_PROBLEM and offers a QQ
 * customer-service contact. A custom SMWebViewClient keeps all navigation inside the WebView,
 * hides the loading dialog when a page finishes or fails, and switches mStateLayout between its
 * content state and its network-error state. A main-frame error blanks the page and installs a
 * retry handler that reloads the problem URL. The QQ link fetches the service number from the
 * server config and opens it with an ACTION_VIEW intent, copying the number to the clipboard when
 * that isn't possible. Cache, history, form data and session cookies are cleared when the activity
 * is destroyed.
 */
package com.galnotia.scanner.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.NetworkUtils;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.databinding.ActivityQuestionBinding;
import com.galnotia.scanner.model.ConfigData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.galnotia.scanner.webview.SMWebViewClient;
import com.galnotia.scanner.widget.StateLayout;

import org.json.JSONException;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    private ActivityQuestionBinding binding;
    /***********************  问题反馈界面 *************************/
    private StateLayout mStateLayout;
    private final SMWebViewClient client = new SMWebViewClient(this) {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every URL in this same WebView and returning true keeps links from opening
            // in an external browser.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("TAG", "onPageFinished =" + url);
            hideLoadingDialog();
            // The offline check comes first, so a page that finishes while offline shows the
            // network state even when its URL is not about:blank.
            if (!NetworkUtils.isNetworkAvailable(QuestionActivity.this)) {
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
            // Only main-frame failures change the page and the state layout; failures of
            // sub-resources just hide the dialog.
            exceptionPageError(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            // HTTP error statuses only dismiss the loading dialog; the page and the state layout
            // are left as they are.
            Log.d("TAG", "onReceivedHttpError =" + errorResponse.getStatusCode());
            hideLoadingDialog();
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitleBarTop(binding.ctlTitle, R.color.transparent);
        mStateLayout = (StateLayout) findViewById(R.id.stateLayout);
        binding.tvQqService.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        WebSettings webSettings = binding.webProblem.getSettings();
        // The problem page runs JavaScript and may open windows through script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The dialog is dismissed by the client's onPageFinished, receiverError or
        // onReceivedHttpError, whichever runs first.
        showLoadingDialog();
        binding.webProblem.loadUrl(ApiConst.URL_PROBLEM);
        binding.webProblem.setWebViewClient(client);
    }

    /**
     * 清除WebView缓存
     */
    private void clearCache() {
        //清理Webview缓存数据库
        binding.webProblem.clearCache(true);
        binding.webProblem.clearHistory();
        binding.webProblem.clearFormData();
        // The null argument means no callback is notified when the session cookies have been
        // removed.
        CookieManager.getInstance().removeSessionCookies(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.tv_qq_service:
                getQqId();
                break;
        }
    }


    /**
     * Shows the network-error state and sets a retry action that shows the loading dialog again,
     * clears the view's cache and history, and reloads the page.
     */
    private void receiverExceptionError(WebView view) {
        mStateLayout.showNetwork();
        mStateLayout.setOnRetryListener(() -> {
            showLoadingDialog();
            view.clearCache(true);
            view.clearHistory();
            // Retry always reloads the fixed problem URL, not the URL of the request that failed.
            binding.webProblem.loadUrl(ApiConst.URL_PROBLEM);
        });
    }

    private void exceptionPageError(WebView view, WebResourceRequest request) {
        if (request.isForMainFrame()) { //主页面的错误才报告
            view.loadUrl("about:blank"); // 避免出现默认的错误界面
            view.removeAllViews();
            receiverExceptionError(view);
        }
    }

    private void getQqId() {
        // If the config request fails, nothing is shown to the user and no QQ link opens.
        NetUtils.getInstance().getConfigInfo(new BaseCallback<ConfigData>() {
            @Override
            protected void onSuccess(ConfigData configDate) throws JSONException {

                openUrl(configDate.getList().getQq());
            }

            @Override
            protected void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The QQ link opens only when the network is available and QQ is detected. Otherwise, or when
     * starting the intent throws, the number is copied to the clipboard with a toast. With no
     * network, only a toast is shown. For example, qqId 12345 is appended directly after
     * ApiConst.URL_QQ_REPORT.
     */
    private void openUrl(String qqId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (AppUtil.isQQClientAvailable(this)) {
                try {
                    String url = ApiConst.URL_QQ_REPORT + qqId;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK lets the QQ client open in its own task rather than
                    // on this activity's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    AppUtil.copyToBoard(qqId);
                    ToastUtil.show("QQ启动失败，客服QQ已复制到粘贴板.");
                }

            } else {
                AppUtil.copyToBoard(qqId);
                ToastUtil.show("检测QQ未安装，客服QQ已复制到粘贴板");
            }
        } else {
            ToastUtil.show("网络链接失败");
        }
    }
}
