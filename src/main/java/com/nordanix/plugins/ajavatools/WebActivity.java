package com.nordanix.plugins.ajavatools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity {

    private final Logger logger = LoggerFactory.getLogger("com.nordanix.plugins.ajavatools.WebActivity");
    private WebView webView;
    private WebViewCallback callback;
    /**
     * This map is shared across threads, hence the concurrent type. Each entry is consumed by the
     * first activity started with its id.
     */
    static final Map<String, WebViewCallback> pendingCallbacks = new ConcurrentHashMap<String, WebViewCallback>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String senderId = getIntent().getStringExtra("id");
        // remove() hands the callback over once; a second launch with the same id gets the logging
        // stub.
        callback = senderId != null ? pendingCallbacks.remove(senderId) : null;
        if (callback == null) {
            callback = new WebViewCallback() {
                @Override
                public void onWebViewEvent(String event) {
                    logger.warn("No callback for sender ID {}. Event dropped: {}", senderId, event);
                }
            };
        }

        // The callback is taken before this check, so a rejected intent still clears its map
        // entry.
        if (!TextUtils.equals(getIntent().getAction(), Intent.ACTION_VIEW)) {
            finish();
            return;
        }

        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // With alpha 0 the view draws no background of its own.
        webView.setBackgroundColor(0x00000000);
        
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, even when no app
                // can handle it.
                if (url.startsWith("market://") || url.startsWith("amzn://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        logger.warn("No activity can handle {}", url, e);
                    }
                    return true;

                } else if (url.startsWith("unity://")) {
                    callback.onWebViewEvent(url.substring(url.indexOf("://") + 3));
                    finish();
                    return true;
                }

                // Any other URL loads inside the WebView.
                return false;
            }
        });

        setContentView(webView);
        // A VIEW intent that gets this far must carry data, which is the page to open.
        webView.loadUrl(getIntent().getData().toString());

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed here, so the default handling, which would close without
                // notifying the callback, never runs.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    callback.onWebViewEvent("back");
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause and onResume only exist from Honeycomb on, so older versions skip the
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }
}
