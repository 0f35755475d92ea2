/*
 * Shows a page in a full-screen translucent dialog that holds a JavaScript-enabled WebView, and
 * reports an outcome to a listener. show sets the listener, builds the dialog and then loads the
 * url. http addresses load directly, while asset and other URLs are read into a string and loaded
 * as HTML. When a page finishes, the optional script from the JSON config runs. A navigation that
 * starts with the config's scheme closes the dialog and reports that URL. Errors and cancel also
 * go to the listener, which is then reset to a no-op.
 */
package csdk.glucentralservices.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class WebView {
    /**
     * Parsed from show's config string; it supplies the optional script and scheme keys.
     */
    private JSONObject mConfig;
    /**
     * Swapped to the no-op listener after each report, so the caller's listener receives at most
     * one status per show call.
     */
    private AtomicReference<IWebViewListener> mListener;
    private final Activity mActivity;
    private Dialog mDialog;
    private android.webkit.WebView mWebView;

    public WebView(Activity activity) {
        mActivity = activity;
        mListener = new AtomicReference<>(NullWebViewListener.INSTANCE);
    }

    public void show(String url, String config, IWebViewListener listener) {
        // A null listener becomes the no-op one, so reports never need a null check.
        mListener.set(listener == null ? NullWebViewListener.INSTANCE : listener);
        // The dialog must come first, because it creates mWebView, which load uses.
        showDialog();
        load(url, config);
    }

    private void load(String url, String config) {
        try {
            // Parsed before the url check, so an invalid config string reaches the catch and is
            // reported as an error.
            mConfig = new JSONObject(config);
            if (TextUtils.isEmpty(url)) {
                onLoaded(new Exception("url is not set"));
            } else {
                // Any url starting with http, https included, loads directly; other values are
                // read here and passed in as HTML.
                if (url.startsWith("http")) {
                    mWebView.loadUrl(url);
                } else {
                    String dataUrl = null;
                    InputStream htmlStream = null;
                    try {
                        if (url.startsWith("file:///android_asset")) {
                            htmlStream = mActivity.getAssets().open(url.substring("file:///android_asset/".length()));
                        } else {
                            // Other schemes are opened through java.net.URL; an unknown protocol
                            // throws, and the outer catch reports it.
                            htmlStream = (new URL(url)).openStream();
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int i;
                        byte[] buffer = new byte[1024];
                        while ((i = htmlStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, i);
                        }
                        // Decodes the bytes as UTF-8; the variable holds HTML text, not a URL.
                        dataUrl = baos.toString("UTF-8");
                    } finally {
                        if (htmlStream != null) {
                            htmlStream.close();
                        }
                    }

                    mWebView.loadDataWithBaseURL("", dataUrl, "text/html", "UTF-8", null);
                }
            }
        } catch (Exception e) {
            // Any failure here, including I/O and JSON errors, reaches the listener as an error
            // status.
            onLoaded(e);
        }
    }

    private void showDialog() {
        createWebView();
        mDialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(mWebView);
        mDialog.setCancelable(true);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Before Jelly Bean, fullscreen is set by a window flag; later versions use immersive
        // system UI flags.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Kept not focusable until after show, where the flag is cleared, so the immersive
            // flags are set before the window takes focus.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mDialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        // Cancelling the dialog, such as by a back press, reports the dismiss status with no
        // error.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onStatusReceived("gluact:dismiss", null);
            }
        });
        mDialog.show();
        // Reports an error if the dialog did not appear; load still runs afterwards.
        if (!mDialog.isShowing()) {
            onLoaded(new Exception("Dialog of WebView could not be displayed."));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void createWebView() {
        this.mWebView = new android.webkit.WebView(mActivity);
        this.mWebView.setBackgroundColor(Color.TRANSPARENT);
        android.webkit.WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new WebViewClient());
    }

    private void onDismissed(String location) {
        // dismiss does not fire the cancel listener, so only the matched URL is reported.
        mDialog.dismiss();
        onStatusReceived(location, null);
    }

    private void onLoaded(Throwable error) {
        // A null error means a page finished, so the script runs instead of a report.
        if (error == null)
            runScript();
        else
            onStatusReceived(null, error);
    }

    private void onStatusReceived(String status, Throwable error) {
        mListener.get().onStatusReceived(status, error);
        mListener.set(NullWebViewListener.INSTANCE);
    }

    private void runScript() {
        // An absent script key yields the empty default, and nothing runs.
        String scriptData = mConfig.optString("script", "");
        if (scriptData == null || scriptData.length() == 0)
            return;
        // Example: the script a() becomes setTimeout(function(){a();}, 1);
        String scriptCall = String.format("setTimeout(function(){%s;}, 1);", scriptData);
        // evaluateJavascript exists from KitKat; older versions run the code through a javascript:
        // URL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(scriptCall, null);
        } else {
            this.mWebView.loadUrl("javascript:" + scriptCall);
        }
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            String scheme = mConfig.optString("scheme", "");
            if (scheme.length() > 0 && url.startsWith(scheme)) {
                onDismissed(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            onLoaded(null);
        }

		@RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are reported; failed subresources are ignored.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("WebViewClient::onReceivedError: " + failingUrl);
            // Reports the description as an error; because the listener is reset, a later page
            // finish only runs the script.
            onLoaded(new Exception(description));
        }
    }
}
