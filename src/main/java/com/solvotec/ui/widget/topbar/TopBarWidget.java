/*
 * A RelativeLayout top bar that inflates widget_top_bar into itself, registers itself as click
 * listener on its buttons, and owns a SearchBarManager for the embedded search bar. As the
 * TopBarWidgetAdapter, it lets callers change the title, counters, visible buttons, search state
 * and settings save/cancel header. Clicks and listener registration are forwarded to a
 * TopBarWidgetHandler. handler is null until setHandler is called, so clicks and every method that
 * uses handler, including setNormalTopBar and setSettingsTopBar through
 * removeSettingsSaveListener, must wait for it. disable(true) blocks both this view's click
 * handling and touch delivery to its children.
 */
package com.solvotec.ui.widget.topbar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.typeface.GothamTextView;

public class TopBarWidget extends RelativeLayout implements View.OnClickListener,
        TopBarWidgetAdapter {
    private static final String TAG = "TopBarWidget";
    private final GothamTextView tournamentsToggleButton;
    private final GothamTextView topicsToggleButton;
    private final ViewGroup functionalityBtn;
    private final ViewGroup chatBtn;
    private final ViewGroup searchBtn;
    private final ViewGroup topicStoreToggle;
    private final TextView sceneLabel;
    private final ImageView functionalityBtnIcon;
    /**
     * Public so callers can read or change the counter labels directly.
     */
    public final TextView chatCounterLabel;
    public final TextView helpshiftCounter;
    private final TintableImageView dailyCalendar;
    private TopBarWidgetHandler handler;
    private SearchBarManager searchBarManager;
    /**
     * Read by onClick and onInterceptTouchEvent; set only through disable.
     */
    private boolean disabled;
    private Context context;

    public TopBarWidget(Context context) {
        // Delegates with null attributes so both constructors share one setup path.
        this(context, null);
    }

    public TopBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the layout's children become children of this view, which is
        // why findViewById works right after.
        inflater.inflate(R.layout.widget_top_bar, this, true);

        // Created after inflation because SearchBarManager looks up the search views inside this
        // layout.
        searchBarManager = new SearchBarManager(this);

        sceneLabel = (TextView) findViewById(R.id.scene_name_label);

        functionalityBtnIcon = (ImageView) findViewById(R.id.scene_functionality_btn_icon);
        functionalityBtn = (ViewGroup) findViewById(R.id.scene_functionality_btn);
        functionalityBtn.setOnClickListener(this);
        searchBtn = (ViewGroup) findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);
        chatBtn = (ViewGroup) findViewById(R.id.top_chat_btn);
        chatBtn.setOnClickListener(this);
        chatCounterLabel = (TextView) findViewById(R.id.chat_counter_label);

        helpshiftCounter = (TextView) findViewById(R.id.helpshift_counter);

        topicStoreToggle = (ViewGroup) findViewById(R.id.topic_store_toggle);

        topicsToggleButton = (GothamTextView) findViewById(R.id.topics_toggle_button);
        topicsToggleButton.setOnClickListener(this);

        tournamentsToggleButton = (GothamTextView) findViewById(R.id.tournaments_toggle_button);
        tournamentsToggleButton.setOnClickListener(this);

        dailyCalendar = (TintableImageView) findViewById(R.id.daily_calendar);
        dailyCalendar.setOnClickListener(this);
    }

    @Override
    public void setTitle(final String pCaption) {
        // Posting to sceneLabel lets callers on any thread update the text; it runs on the UI
        // thread. A plain title hides the helpshift counter.
        sceneLabel.post(new Runnable() {
            @Override
            public void run() {
                helpshiftCounter.setVisibility(GONE);
                sceneLabel.setText(pCaption);
            }
        });
    }

    @Override
    public void setPlayerName(final String name) {
        // A player name shows the helpshift counter, unlike a plain title.
        sceneLabel.post(new Runnable() {
            @Override
            public void run() {
                helpshiftCounter.setVisibility(VISIBLE);
                sceneLabel.setText(name);
            }
        });
    }

    @Override
    public void setTitle(@StringRes final int pResource) {

        // Unlike the String overload, this leaves the helpshift counter's visibility unchanged.
        sceneLabel.post(new Runnable() {
            @Override
            public void run() {
                sceneLabel.setText(pResource);
            }
        });
    }

    @Override
    public void setFunctionalButtonIcon(@DrawableRes final int resId) {
        // Not posted, so it must be called on the UI thread. It also reveals and enables the
        // calendar icon.
        helpshiftCounter.setVisibility(GONE);
        functionalityBtnIcon.setImageResource(resId);
        functionalityBtn.setVisibility(VISIBLE);
        functionalityBtn.setClickable(true);
        dailyCalendar.setVisibility(VISIBLE);
        dailyCalendar.setClickable(true);
    }

    @Override
    public void hideCalendarIcon() {
        dailyCalendar.setClickable(false);
        dailyCalendar.setVisibility(INVISIBLE);
    }

    @Override
    public void hideFunctionalButton() {
        // The toggle is set to GONE, while the button and calendar are INVISIBLE and keep their
        // layout space.
        hideTopicStoreToggle();
        functionalityBtn.setVisibility(INVISIBLE);
        functionalityBtn.setClickable(false);
        helpshiftCounter.setVisibility(GONE);
        dailyCalendar.setClickable(false);
        dailyCalendar.setVisibility(INVISIBLE);
    }

    @Override
    public void showGemCnt(String gemCnt) {
        // Only hides the helpshift counter.
        helpshiftCounter.setVisibility(GONE);
    }

    @Override
    public void showTournamentCoinLayout() {
    }

    @Override
    public void showTicketCount(String ticketCnt) {
    }

    @Override
    public void hideTicketCount() {
    }

    @Override
    public void showTournamentCoin(String tournamentCoinCount) {
        helpshiftCounter.setVisibility(GONE);
    }

    @Override
    public void showTopicStoreToggle() {
        topicStoreToggle.setVisibility(VISIBLE);
        topicsToggleButton.setSelected(true);
    }

    @Override
    public void hideTopicStoreToggle() {
        topicStoreToggle.setVisibility(GONE);
    }

    @Override
    public void showSearchLoadingIndicator() {
        searchBarManager.toLoadingState();
    }

    @Override
    public void hideSearchLoadingIndicator() {
        searchBarManager.fromLoadingState();
    }

    @Override
    public void setChatCount(int cnt) {
        // A count of zero or less hides the label instead of showing a number; for example, 3
        // shows "3" and -1 hides it.
        if (cnt <= 0) {
            clearChatCount();
        } else {
            setCount(cnt, chatCounterLabel);
        }
    }

    @Override
    public void setHelpshiftNotificationCount(int notificationCount) {
        // Any value, including 0, is shown, and the counter is made visible.
        helpshiftCounter.setVisibility(VISIBLE);
        helpshiftCounter.setText(Integer.toString(notificationCount));
    }

    @Override
    public void clearChatCount() {
        clearCount(chatCounterLabel);
    }

    @Override
    public void setHandler(TopBarWidgetHandler pHandler) {
        // The handler receives this widget as its adapter, so it can drive the bar. A null
        // pHandler makes this line throw.
        this.handler = pHandler;
        this.handler.setAdapter(this);
    }

    @Override
    public void hideAndClearSearchBar() {
        searchBarManager.hideSearchBar();
    }


    @Override
    public void showSearchBar(SearchBarManager.SearchListener pListener) {
        searchBarManager.showSearchBar();
        searchBarManager.setSearchListener(pListener);
    }

    private void setCount(int cnt, TextView inputCountLabel) {
        inputCountLabel.setVisibility(VISIBLE);
        inputCountLabel.setText(String.valueOf(cnt));
    }

    private void clearCount(TextView pInputCountLabel) {
        pInputCountLabel.setVisibility(GONE);
        pInputCountLabel.setText(null);
    }

    @Override
    public void onClick(final View pView) {

        // While disabled, every click routed here is ignored before any handler call.
        if (disabled) {
            return;
        }

        int viewId = pView.getId();

        if (viewId == R.id.scene_functionality_btn) {
            handler.onFunctionalityClicked(pView);
            // The click is forwarded before the local view change; the helpshift counter is hidden
            // after a functionality click.
            helpshiftCounter.setVisibility(GONE);
        } else if (viewId == R.id.search_btn) {
            handler.onSearchClicked(pView);
            hideTopicStoreToggle();
        } else if (viewId == R.id.top_chat_btn) {
            handler.onChatClicked(pView);
        } else if (viewId == R.id.topics_toggle_button) {
            handler.onTopicsBtnClicked();
            // The view change follows the handler call; selecting topics also deselects
            // tournaments, and the tournaments branch does the reverse.
            setTopicStoreToggleBtnSelected(true);
        } else if (viewId == R.id.tournaments_toggle_button) {
            handler.onTournamentsBtnClicked();
            setTopicStoreToggleBtnSelected(false);
        } else if (viewId == R.id.daily_calendar) {
            handler.onLoginCalendarBtnClicked();
        }
    }

    @Override
    public void setTopicStoreToggleBtnSelected(boolean isSelect) {
        // Keeps the two toggle buttons in opposite selected states.
        topicsToggleButton.setSelected(isSelect);
        tournamentsToggleButton.setSelected(!isSelect);
    }

    @Override
    public void setTournamentBtntext(String pText) {
        tournamentsToggleButton.setText(pText);
    }

    /**
     * Disables onClick() events for all buttons
     */
    public void disable(boolean pDisabled) {
        // Only stores the flag; the buttons' own enabled states are left unchanged.
        this.disabled = pDisabled;
    }

    /**
     * functionality button's onClickListener will not be executed
     */
    @Override
    public void disableFunctionalityButton() {
        // A disabled Android view does not fire its click listener, so onClick here is skipped for
        // this button.
        functionalityBtn.setEnabled(false);
    }

    /**
     * functionality button's onClickListener will be executed
     */
    @Override
    public void enableFunctionalityButton() {
        functionalityBtn.setEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, returning true intercepts every touch so no child receives it; otherwise
        // the normal interception rules apply.
        return disabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void hideKeyboard() {

        // Focus is cleared from the search input before the keyboard is hidden using this view's
        // window token.
        searchBarManager.searchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);

    }

    @Override
    public void cancelSearch() {
        // Only notifies the handler; it does not hide the search bar itself.
        handler.onCancelSearchClicked();
    }

    private void hideSearchBar() {
        searchBarManager.hideSearchBar();
    }

    @Override
    public void showKeyboardForSearch() {
        searchBarManager.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard as a side effect of focusing the search input, not
        // as an explicit user request.
        imm.showSoftInput(searchBarManager.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setSettingsTopBar() {
        // The settings layout is just the cleared bar; the save/cancel header appears only after
        // setSettingsSaveEventListener.
        clearBeforeSettingTopBar();
    }

    @Override
    public void setNormalTopBar() {
        // Everything is cleared first, then each main button is shown and made clickable again.
        clearBeforeSettingTopBar();
        functionalityBtn.setVisibility(VISIBLE);
        functionalityBtn.setClickable(true);

        chatBtn.setVisibility(VISIBLE);
        chatBtn.setClickable(true);

        searchBtn.setVisibility(VISIBLE);
        searchBtn.setClickable(true);

        dailyCalendar.setVisibility(VISIBLE);
        dailyCalendar.setClickable(true);
    }

    private void clearBeforeSettingTopBar() {
        // Order matters: the bar is made visible, the search bar is cleared and loses its
        // listener, and the settings header is hidden with its loader stopped and handler listener
        // cleared. The functional button and calendar are hidden before chat and search are made
        // invisible.
        setVisibility(VISIBLE);
        hideSearchBar();
        removeSettingsSaveListener();
        hideFunctionalButton();

        chatBtn.setVisibility(INVISIBLE);
        chatBtn.setClickable(false);

        searchBtn.setVisibility(INVISIBLE);
        searchBtn.setClickable(false);
    }

    @Override
    public void hideTournamentCoinLayout() {
    }

    @Override
    public void showSceneTitleOnly() {
        // Mixes GONE and INVISIBLE: the chat button stays INVISIBLE so it keeps its space, and the
        // others collapse.
        topicStoreToggle.setVisibility(GONE);
        functionalityBtn.setVisibility(GONE);
        functionalityBtn.setClickable(false);
        chatBtn.setVisibility(INVISIBLE);
        chatBtn.setClickable(false);

        searchBtn.setVisibility(GONE);
        searchBtn.setClickable(false);

        dailyCalendar.setVisibility(GONE);
        dailyCalendar.setClickable(false);
    }

    @Override
    public void setSettingsSaveEventListener(TopBarWidgetEventListener pTopBarWidgetEventListener) {
        // Shows the header and registers the listener on the handler. Each call attaches new save
        // and cancel click listeners, replacing earlier ones.
        RelativeLayout settingsSaveCancel = (RelativeLayout) findViewById(R.id.settings_header);
        settingsSaveCancel.setVisibility(VISIBLE);
        handler.setTopBarEventListener(pTopBarWidgetEventListener);

        TextView save = (TextView) findViewById(R.id.save_settings);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                // The spinner starts before the handler is told, so it is visible while the save
                // is handled; cancel stops it first.
                startLoadingIndicator();
                handler.onSaveClicked(pView);
            }
        });

        TextView cancel = (TextView) findViewById(R.id.cancel_settings);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View pView) {
                stopLoadingIndicator();
                handler.onCancelClicked(pView);
            }
        });
    }

    @Override
    public void removeSettingsSaveListener() {
        // Clears the handler's single listener slot, which the topics toggle listener also uses.
        RelativeLayout settingsSaveCancel = (RelativeLayout) findViewById(R.id.settings_header);
        settingsSaveCancel.setVisibility(GONE);
        stopLoadingIndicator();
        handler.setTopBarEventListener(null);
    }

    @Override
    public void startLoadingIndicator() {
        // The views are looked up on each call; the save text is swapped for the loader, which
        // starts the clockwise animation.
        TextView save = (TextView) findViewById(R.id.save_settings);
        save.setVisibility(GONE);
        ImageView loader = (ImageView) findViewById(R.id.loader_circle);
        loader.setVisibility(VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.clockwise);
        loader.startAnimation(loadingAnimation);
    }

    @Override
    public void stopLoadingIndicator() {
        // The animation is cleared before hiding the loader, then the save text is shown again.
        ImageView loader = (ImageView) findViewById(R.id.loader_circle);
        loader.clearAnimation();
        loader.setVisibility(GONE);
        TextView save = (TextView) findViewById(R.id.save_settings);
        save.setVisibility(VISIBLE);
    }

    @Override
    public void setTopicNameForPosting(final String pTopicsSlug) {
        // Passes the value straight to the handler.
        handler.setTopicNameForPosting(pTopicsSlug);
    }

    @Override
    public void setTopicSlugForPosting(final String pTopicsSlug) {
        handler.setTopicSlug(pTopicsSlug);
    }

    @Override
    public void setTopicsStoreToggleEventListener(TopBarWidgetEventListener pTopBarWidgetEventListener) {
        // Shares the handler's listener slot with the settings listener, so setting one replaces
        // the other.
        handler.setTopBarEventListener(pTopBarWidgetEventListener);
    }

    @Override
    public void removeTopicsStoreToggleEventListener() {
        handler.setTopBarEventListener(null);
    }

}
