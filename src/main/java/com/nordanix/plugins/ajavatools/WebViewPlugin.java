/*
 * Embeds a WebView above the current activity's content and lets callers drive it. Each public
 * method other than the constructor does its view work in a runnable handed to
 * Utils.runOnUiThread. init must come first, since loadUrl, setMargins, evaluateJS and
 * setVisibility all dereference the webView that init's runnable creates. Each finished page load
 * reports its URL to the callback. Instances share one static container per activity, so several
 * plugins stack their WebViews in the same FrameLayout.
 */
package com.nordanix.plugins.ajavatools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.util.Utils;

@SuppressLint("SetJavaScriptEnabled") public class WebViewPlugin {

    private final AJavaToolsPlatformEnvironment environment;
    private final WebViewCallback callback;

    /**
     * This is null until init's runnable runs, and null again after destroy.
     */
    private WebView webView;
    /**
     * Static, so it is shared by every instance. It is added to the content view of the current
     * activity, and later inits in that same activity add their WebView to this same container.
     */
    private static FrameLayout container;

    public WebViewPlugin(AJavaToolsPlatformEnvironment environment, WebViewCallback callback) {
        this.environment = environment;
        this.callback = callback;
    }

    public void init() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The WebView attaches to whichever activity is current when the runnable runs,
                // not when init is called.
                final Activity activity = environment.getCurrentActivity();

                webView = new WebView(activity);
                // It starts hidden; setVisibility(true) shows it.
                webView.setVisibility(View.GONE);
                webView.setFocusable(true);
                webView.setFocusableInTouchMode(true);

                // A container from an earlier activity is not reused. A new full-size FrameLayout
                // is added on top of this activity's existing content.
                if (container == null || container.getContext() != activity) {
                    container = new FrameLayout(activity);
                    activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    
                    container.setFocusable(true);
                    container.setFocusableInTouchMode(true);
                }
                
                // Each init adds another WebView, and in a FrameLayout a later child draws above
                // earlier ones.
                container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));

                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // This fires on each finished page load with that page's URL.
                        callback.onWebViewEvent(url);
                    }
                });
                webView.getSettings().setJavaScriptEnabled(true);
                // Together with the wide viewport, overview mode zooms the page out to fit the
                // view's width.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true); 
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setScrollbarFadingEnabled(true);
            }
        });
    }

    public void destroy() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes a second destroy do nothing.
                if (webView != null) {
                    container.removeView(webView);
                    webView = null;
                }
            }
        });
    }   

    public void loadUrl(final String url) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // Margins are in pixels. The params are built on the caller's thread and only applied on
        // the UI thread.
        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        webViewLayoutParams.setMargins(left, top, right, bottom); 
        
        final FrameLayout.LayoutParams finalWebViewLayoutParams = webViewLayoutParams;

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(finalWebViewLayoutParams);
            }
        });
    }

    public void evaluateJS(final String js) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A javascript: URL runs the snippet in the loaded page; for example,
                // evaluateJS("f()") loads "javascript:f()".
                webView.loadUrl("javascript:" + js);
            }
        });
    }

    public void setVisibility(final boolean visible) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    webView.setVisibility(View.VISIBLE);
                    // Focus goes to the container first, then the WebView, so key input reaches
                    // the page.
                    container.requestFocus();
                    webView.requestFocus();
                } else {
                    // GONE also frees the view's layout space.
                    webView.setVisibility(View.GONE);
                }
            }
        });         
    }
}
