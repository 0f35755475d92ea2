/*
 * Shows a play-along ad in one of two forms, chosen by link type. An add-to-calendar ad is a
 * clickable placeholder image. Any other link type loads a URL in a web view, and the image is
 * hidden half a second after the page finishes. Image clicks are forwarded to the public listener,
 * and onEventAddedToCalendar swaps in an "added" image whose click only shows a toast.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvotec.ui.R;

import app.events.LinkType;

public class AdViewPanel extends RelativeLayout {
    private static final String TAG = "AdViewPanel";

    /**
     * Kept for resource lookups and toasts after construction.
     */
    private Context context;
    private WebView webview;
    private ImageView adAsImageBackground;
    /**
     * Must be assigned before the calendar image is clicked, since that click is forwarded
     * straight to it.
     */
    public PlayAlongAdEventListener playAlongAdEventListener;

    /**
     * The public interface to interact with events from this Ad
     */
    public interface PlayAlongAdEventListener {
        void onAddToCalendarClicked();
    }

    public AdViewPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AdViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdViewPanel(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this panel as root attaches the layout, so rootView is the panel itself
        // and the lookups search its new children.
        View rootView = inflater.inflate(R.layout.play_along_sync_ad_view_panel, this);
        webview = (WebView) rootView.findViewById(R.id.ad_webview);
        adAsImageBackground = (ImageView) rootView.findViewById(R.id.image_background);
    }

    /**
     * url is read only in the web-view branch, so it may be null for ADD_TO_CALENDAR.
     */
    public void showAd(@Nullable String url, LinkType linkType) {
        switch (linkType) {
            case ADD_TO_CALENDAR:
                webview.setVisibility(GONE);
                adAsImageBackground.setVisibility(VISIBLE);
                showAddToCalendarView();
                break;
            // The placeholder image's visibility is not changed here; it stays as it was until the
            // page finishes loading.
            default:
                webview.setVisibility(VISIBLE);
                loadUrl(url);
                break;
        }
    }

    /**
     * Replaces the calendar click handler, so after this a click no longer reaches the listener.
     */
    public void onEventAddedToCalendar() {
        adAsImageBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.nbc_rio_ad_event_added));
        adAsImageBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Event is already in your calendar", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadUrl(String url) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                // Loading the url in the same view and returning true keeps link clicks inside the
                // panel instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);

                // hide the placeholder image shortly after the page has loaded
                final Handler handler = new Handler();
                // The 500 ms delay keeps the image over the web view briefly after load. The
                // Handler posts to the looper of the thread that created it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adAsImageBackground.setVisibility(GONE);
                    }
                }, 500);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are only logged; nothing in the panel changes here.
                Log.e(TAG, "Error when showing ad in a web view. description: " + description + " - errorCode: " + errorCode +
                        " - failingUrl: " + failingUrl);
            }
        };
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(url);
    }

    private void showAddToCalendarView() {
        adAsImageBackground.setVisibility(VISIBLE);
        adAsImageBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddToCalendarClicked();
            }
        });
    }

    private void onAddToCalendarClicked() {
        playAlongAdEventListener.onAddToCalendarClicked();
    }
}
