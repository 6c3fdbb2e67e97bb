package com.galnotia.scanner.webview;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view client: pages load in the view itself, and a failed main page is handed to
 * receiverError.
 */
public class SMWebViewClient extends WebViewClient {
    protected final Activity mActivity;

    public SMWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps every link inside the app rather
        // than in a browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed images or scripts are ignored; only a failed main page reaches receiverError.
        if (request.isForMainFrame()) {
            receiverError(view, request, error);
        }
    }

    /**
     * Empty here; subclasses override it to react to a failed page.
     */
    protected void receiverError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
