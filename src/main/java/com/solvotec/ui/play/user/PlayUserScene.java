/*
 * Shows a full-screen list of topic cards below a header card that holds a search box. The
 * injected handler supplies the data and calls back through the PlayUserSceneAdapter methods this
 * class implements. Position 0 of the card adapter holds the header, and topic cards fill the
 * positions from 1 onward. Typing schedules a delayed search on delayHandler, and clearing the
 * text reloads the default topics. setupView must run before addCard, since it creates the
 * recycler, its adapter and the delay handler that the search wiring uses.
 */
package com.solvotec.ui.play.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.play.PlayUserHeaderCard;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.widget.TranslatedHintEditText;
import com.solvotec.ui.play.PlaySearchHelper;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class PlayUserScene extends FullScreenFragment
        implements View.OnClickListener, PlayUserSceneAdapter, IRoutable {

    /**
     * Stored on the close button under R.id.button_type, and onClick matches on it.
     */
    private static final String TAG_CLOSE = "close";

    @Inject
    PlayUserSceneHandler handler;

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    PlaySearchHelper playSearchHelper;

    /**
     * Delay in milliseconds: each keystroke cancels the pending search and re-arms it, so a search
     * runs only once typing pauses this long.
     */
    private static final int SEARCH_DELAY = 512;

    private CardRecyclerAdapter cardRecyclerAdapter;

    private CardRecyclerView cardRecyclerView;
    private LinearLayoutManager cardRecyclerLayoutManager;

    /**
     * Set when the header card arrives through addCard and null before that; onBackPressed passes
     * it on as it is.
     */
    private PlayUserHeaderCard headerCard;

    /**
     * Set only once the header's view holder is attached and exposes an edit text.
     */
    private TranslatedHintEditText searchEditText;

    private Handler delayHandler;

    /**
     * Last trimmed, non-empty query; executeSearch reads it when it fires, so the latest text is
     * the one searched.
     */
    private String searchString;


    public PlayUserScene() {
        super(R.layout.scene_play_user);
    }


    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }


    @Override
    protected void setupView(View fragmentView) {
        // A no-argument Handler binds to the looper of the thread running setupView, so delayed
        // searches run on that thread.
        delayHandler = new Handler();

        View closeButton = fragmentView.findViewById(R.id.close_btn);
        closeButton.setTag(R.id.button_type, TAG_CLOSE);
        closeButton.setOnClickListener(this);

        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUp(fragmentView, R.id.cards, null, null);
        // These casts require the factory to have installed a CardRecyclerAdapter and a
        // LinearLayoutManager; anything else throws ClassCastException.
        cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();

        cardRecyclerLayoutManager = (LinearLayoutManager) cardRecyclerView.getLayoutManager();
    }

    @Override
    public void addCard(BaseCardView baseCardView) {
        cardRecyclerAdapter.addBaseCardView(baseCardView);

        // Only the header card plays the intro sound and sets up search; other cards are just
        // appended.
        if (baseCardView.getCardType() == CardType.PlayUserHeader) {
            audioPlayer.playEvent(AudioEvent.CHOOSE_OPPONENT_OVERLAY_INTRO);
            headerCard = (PlayUserHeaderCard) baseCardView;

            // The wiring waits until the view holder is attached, because the edit text only
            // exists then; if it is still null, no listener is added.
            headerCard.setOnViewHolderAttachedEvent(new Runnable() {
                @Override
                public void run() {
                    if (headerCard.getSearchEditText() != null) {
                        searchEditText = (TranslatedHintEditText) headerCard.getSearchEditText();

                        playSearchHelper.setSearchEditTextPressLogic(headerCard, searchEditText, cardRecyclerLayoutManager);

                        searchEditText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Every text change clears all rows from position 1 onward,
                                // keeping the header.
                                cardRecyclerAdapter.removeBaseCardViewRange(1, cardRecyclerAdapter.getItemCount());
                                // Empty text cancels any pending search and reloads the default
                                // topics at once.
                                if (editable.length() == 0) {
                                    delayHandler.removeCallbacks(executeSearch);
                                    handler.loadTopics();
                                } else {
                                    searchString = editable.toString().trim();
                                    // Whitespace-only text such as "  " trims to empty, so the
                                    // list stays cleared and no search is scheduled.
                                    if (!searchString.isEmpty()) {
                                        delayHandler.removeCallbacks(executeSearch);
                                        // Scrolling stays off while a search is pending;
                                        // addTopicCards turns it back on.
                                        cardRecyclerView.setIsScrollable(false);
                                        // For example, typing "a" posts a search, and typing "b"
                                        // within 512 ms cancels it and reposts, so only "ab" is
                                        // searched.
                                        delayHandler.postDelayed(executeSearch, SEARCH_DELAY);
                                    }
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // ignore
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // ignore
                            }
                        });
                    }
                }
            });
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void debugMode(boolean applicationIsInDebugMode) {
        // do nothing
    }

    @Override
    public void addTopicCards(List<IconsRowCard> cards) {
        // Hides the no-results label before new topic cards are shown.
        setNoSearchResultText(false);
        cardRecyclerAdapter.addBaseCardViews(cards);
        cardRecyclerView.setIsScrollable(true);
    }

    @Override
    public void removeAllTopicCards() {
        int adapterItemCount = cardRecyclerAdapter.getItemCount();
        // A count of 1 means only the header is present, so nothing is removed.
        if (1 < adapterItemCount) {
            cardRecyclerAdapter.removeBaseCardViewRange(1, adapterItemCount);
        }
    }

    @Override
    public void setNoResultText() {
        setNoSearchResultText(true);
    }

    private void setNoSearchResultText(boolean show) {
        // The label is looked up on every call; if the layout lacks it, the call does nothing.
        TextView noSearchResultText = (TextView) getView().findViewById(R.id.no_search_result);

        if (noSearchResultText != null) {
            if (show) {
                noSearchResultText.setVisibility(View.VISIBLE);
            } else {
                noSearchResultText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads searchString when it runs, not when it was posted.
     */
    private Runnable executeSearch = new Runnable() {
        @Override
        public void run() {
            handler.searchForTopics(searchString);
        }
    };


    @Override
    public void onClick(View v) {
        // Clicks on views without a button_type tag are ignored.
        String tag = (String) v.getTag(R.id.button_type);
        if (tag != null) {
            if (tag.equals(TAG_CLOSE)) {
                // The keyboard is hidden before the handler is told to close.
                hideKeyboard(v);
                handler.onCloseButtonClicked();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // If the helper leaves search mode, back is consumed and the handler is not told;
        // otherwise the handler is notified and false lets the back press go on.
        if (playSearchHelper.exitSearchMode(headerCard, searchEditText, true, cardRecyclerLayoutManager)) {
            return true;
        } else {
            handler.onBackPressed();
            return false;
        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Wraps the scene for the full-screen popup with this id and turns off scene tracking.
     */
    public static class FullScreen extends FullScreenSceneWrapper {

        public FullScreen(Bundle bundle) {
            super(bundle);
        }

        @Override
        protected int getId() {
            return R.id.fullscreen_popup_play_user_scene;
        }

        @Override
        protected boolean shouldTrackScene() {
            return false;
        }

        @Override
        protected BaseFragment createFragment() {
            return new PlayUserScene();
        }
    }

}
