// Stand-in for the AJavaTools plugin's web view callback (not served): told of the web view's events.
package com.nordanix.plugins.ajavatools;

public interface WebViewCallback {
    void onWebViewEvent(String event);
}
