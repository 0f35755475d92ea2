/*
 * Routes tab clicks and keeps exactly one tab highlighted. Each tab carries its ButtonType as a
 * view tag, and onClick reads that tag, highlights the matching tab through setHighlightedButton,
 * and then calls the single listener method for that type. A shared disabled flag blocks touch
 * delivery to the child tabs and also click handling. The notification counter label shows a
 * number for positive counts and is hidden and emptied otherwise.
 */
package com.solvotec.ui.widget.navigator;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;

/**
 * Bottom bar of tabs. The SolvoTec button and the quick-play button live in the host activity's
 * layout, not in this view, so bindToNavigator wires them up.
 */
public class NavigatorWidget extends RelativeLayout implements View.OnClickListener, NavigatorWidgetAdapter {

    /**
     * When true, onInterceptTouchEvent takes every touch away from the child tabs and onClick
     * returns early. It is set only through disable.
     */
    private boolean disabled;

    public NavigatorButton homeBtn;
    public NavigatorButton storeBtn;
    public NavigatorSolvoTecButton solvoTecBtn;
    public NavigatorButton topicsBtn;
    public NavigatorButton notificationsBtn;
    private Button popQuizBtn;
    /**
     * Visible only while the notification count is positive, and its text is cleared whenever it
     * is hidden.
     */
    public final TextView notificationCounterLabel;

    private OnNavigationListener listener;

    public NavigatorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_navigator, this, true);

        homeBtn = (NavigatorButton) findViewById(R.id.feed_btn);
        storeBtn = (NavigatorButton) findViewById(R.id.store_btn);
        topicsBtn = (NavigatorButton) findViewById(R.id.topics_btn);
        notificationsBtn = (NavigatorButton) findViewById(R.id.notification_icon_btn);
        notificationCounterLabel = (TextView) findViewById(R.id.notification_counter_label);

        homeBtn.setOnClickListener(this);
        storeBtn.setOnClickListener(this);
        topicsBtn.setOnClickListener(this);
        notificationsBtn.setOnClickListener(this);

        // onClick casts these tags back to ButtonType, so every view that uses this widget as its
        // click listener needs one.
        homeBtn.setTag(ButtonType.HOME_BUTTON);
        storeBtn.setTag(ButtonType.STORE_BUTTON);
        topicsBtn.setTag(ButtonType.TOPICS_BUTTON);
        notificationsBtn.setTag(ButtonType.NOTIFICATION_BUTTON);

    }

    /**
     * Precondition: bindToNavigator has run, because solvoTecBtn and popQuizBtn are only assigned
     * there. Every tab is cleared first so exactly one ends up active, and quick-play shows only
     * while the SolvoTec tab is active.
     */
    public void setHighlightedButton(ButtonType type) {
        homeBtn.setDeactivatedStatus();
        storeBtn.setDeactivatedStatus();
        solvoTecBtn.setDeactivatedStatus();
        topicsBtn.setDeactivatedStatus();
        notificationsBtn.setDeactivatedStatus();
        popQuizBtn.setVisibility(GONE);

        // type must not be null, because switching on a null enum throws NullPointerException
        // after every tab has already been cleared.
        switch (type) {
            case HOME_BUTTON:
                homeBtn.setActivatedStatus();
                break;
            case STORE_BUTTON:
                storeBtn.setActivatedStatus();
                break;
            case SOLVOTEC_BUTTON:
                solvoTecBtn.setActivatedStatus();
                popQuizBtn.setVisibility(VISIBLE);
                break;
            case TOPICS_BUTTON:
                topicsBtn.setActivatedStatus();
                break;
            case NOTIFICATION_BUTTON:
                notificationsBtn.setActivatedStatus();
                break;
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Must run before any highlight or SolvoTec click. The tag lets onClick route this button like
     * the others.
     */
    public void bindToNavigator(OnNavigationListener listener, Activity navigator) {
        this.listener = listener;

        solvoTecBtn = (NavigatorSolvoTecButton) navigator.findViewById(R.id.solvotec_btn);
        solvoTecBtn.setOnClickListener(this);
        solvoTecBtn.setTag(ButtonType.SOLVOTEC_BUTTON);

        popQuizBtn = (Button) navigator.findViewById(R.id.quickPlay);
    }

    @Override
    public void onClick(View v) {
        // This is the only block for solvoTecBtn, which sits outside this view and so is not covered
        // by onInterceptTouchEvent. It also stops clicks that do not come from a touch.
        if (disabled) return;

        // A view with this listener but no tag yields null here, and the switch in
        // setHighlightedButton then throws.
        ButtonType type = (ButtonType) v.getTag();
        // The highlight is updated before the listener runs, so listener code already sees the new
        // tab as active.
        setHighlightedButton(type);

        // With no listener bound, a click only changes the highlight.
        if (listener != null) {

            switch (type) {
                case STORE_BUTTON:
                    listener.onStoreClicked(this);
                    break;
                case SOLVOTEC_BUTTON:
                    listener.onSolvoTecClicked(this);
                    break;
                case TOPICS_BUTTON:
                    listener.onTopicsClicked(this);
                    break;
                case NOTIFICATION_BUTTON:
                    listener.onNotificationsClicked(this);
                    break;
                // Only HOME_BUTTON reaches default, since every other value has its own case.
                default:
                    listener.onHomeClicked(this);
                    break;
            }
        }
    }

    /**
     * Passing false restores normal touch and click handling.
     */
    public void disable(boolean b) {
        disabled = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps touches from reaching the child tabs while disabled; otherwise
        // RelativeLayout's default decides.
        return disabled || super.onInterceptTouchEvent(ev);
    }

    public interface OnNavigationListener {

        void onHomeClicked(NavigatorWidget navigatorWidget);

        void onStoreClicked(NavigatorWidget navigatorWidget);

        void onSolvoTecClicked(NavigatorWidget navigatorWidget);

        void onTopicsClicked(NavigatorWidget navigatorWidget);

        void onNotificationsClicked(NavigatorWidget navigatorWidget);
    }

    public enum ButtonType {
        HOME_BUTTON, STORE_BUTTON, SOLVOTEC_BUTTON, TOPICS_BUTTON, NOTIFICATION_BUTTON
    }

    @Override
    public void clearNotificationCount() {
        clearCount(notificationCounterLabel);
    }

    private void clearCount(TextView textView) {
        textView.setVisibility(GONE);
        // Setting null text leaves the label empty, so it shows no stale number when it is shown
        // again.
        textView.setText(null);
    }

    @Override
    public void setNotificationCount(int count) {
        // Zero and negative counts both hide the label. For example, 0 or -3 clears it, while 5
        // shows "5".
        if (count <= 0)
            clearNotificationCount();
        else
            setCount(count, notificationCounterLabel);
    }

    private void setCount(int count, TextView textView) {
        textView.setVisibility(VISIBLE);
        textView.setText(String.valueOf(count));
    }
}
