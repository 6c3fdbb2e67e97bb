/*
 * Sets up a WebView with JavaScript and DOM storage turned on in both constructors, so views built
 * from layouts and views built in code behave alike.
 */
package com.galnotia.scanner.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view, with JavaScript and DOM storage on.
 */
public class SMWebView extends WebView {
    /**
     * Delegates to the two-argument constructor so views made in code get the same settings.
     */
    public SMWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public SMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
