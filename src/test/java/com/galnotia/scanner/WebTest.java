/*
 * Checks how the web pages react when the main page fails to load. failAndBlank plays the web
 * view's part by hand: it reports a timeout error for the main frame, confirms that the client
 * then loads about:blank, and finishes that blank load. After this the web view is hidden and the
 * network-error view is shown, and a click on that view must load the page URL again. This is
 * checked for QuestionActivity and for WebViewActivity opened on the questions page.
 */
package com.galnotia.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnotia.scanner.activity.setting.QuestionActivity;
import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.h5.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Builds a request that reports itself as a main-frame GET of the URL with no headers and no
     * redirect or gesture, which is how the failure of a whole page arrives.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Fails the main page as the web view does (the error, then the about:blank it loads in its
     * place finishing) and returns the network-error view, which must then show.
     */
    private static View failAndBlank(android.app.Activity page, WebView web, WebViewClient client) {
        // The URL and the timeout code are the only things this error carries; the client is
        // called directly, since no real load happens under Robolectric.
        client.onReceivedError(web, mainFrame(ApiConst.URL_PROBLEM), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_TIMEOUT; }
            public CharSequence getDescription() { return "timeout"; }
        });
        // The client answers the error by loading about:blank in place of the failed page.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, "about:blank");
        assertEquals(View.GONE, web.getVisibility());
        ViewGroup state = page.findViewById(R.id.stateLayout);
        // The network-error view is taken as the last child of the state layout.
        View network = state.getChildAt(state.getChildCount() - 1);
        assertEquals(View.VISIBLE, network.getVisibility());
        return network;
    }

    @Test
    public void failedQuestionsPageKeepsItsRetry() {
        QuestionActivity page = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        WebView web = page.findViewById(R.id.web_problem);
        View network = failAndBlank(page, web, shadowOf(web).getWebViewClient());
        network.performClick();
        assertEquals(ApiConst.URL_PROBLEM, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedPageShowsNetworkStateAndRetries() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("WEB_VIEW_NAME", 3)).setup().get();
        WebView web = page.findViewById(R.id.wb_view);
        assertEquals(ApiConst.URL_PROBLEM, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        View network = failAndBlank(page, web, client);

        network.performClick();
        assertEquals(ApiConst.URL_PROBLEM, shadowOf(web).getLastLoadedUrl());
        // Only when the retried page finishes is the web view shown again and the error view
        // hidden.
        client.onPageFinished(web, ApiConst.URL_PROBLEM);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, network.getVisibility());
    }
}
