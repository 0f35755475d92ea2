/*
 * Fragment scene that lists opponent cards for a topic, optionally with a tournament section, and
 * serves as the view side of PlayTopicSceneHandler. The handler pushes cards in through addCard,
 * putSuggestedOpponentCard and removeSuggestedOpponentsCards. Header and tournament cards expose a
 * search field; each edit clears the cards after the leading block and asks the handler to reload
 * or filter. Opponent indices from the handler are shifted by getNonOpponentCardsCount: 2 once a
 * tournament header card exists, 1 otherwise. A bottom play button fades in after a delay once
 * enabled, hides when scrolling down or in search mode, and takes clicks only while shown.
 */
package com.solvotec.ui.play.topic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.play.PlayTopicHeaderCard;
import com.solvotec.ui.card.play.PlayTopicTournamenHeaderCard;
import com.solvotec.ui.card.play.PlayTopicTournamentCard;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.loading.widgets.LoadingWidget;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.widget.TranslatedHintEditText;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.play.OnSearchListener;
import com.solvotec.ui.play.PlaySearchHelper;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

public class PlayTopicScene extends FullScreenFragment implements View.OnClickListener, OnSearchListener,
    PlayTopicSceneAdapter, IRoutable
{
    private int index = 0;
    /**
     * Tag values stored under R.id.button_type, so onClick can tell the close button from the
     * bottom play button.
     */
    private static final String TAG_CLOSE = "close";
    private static final String TAG_PLAY = "play";

    // Begins Dagger Injections ///////////////////////////////////////////////////////
    @Inject
    PlayTopicSceneHandler sceneHandler;

    /**
     * Injected fields are package-private so the inject adapter in this package can assign them
     * directly; they are null until injection, which is why onBackPressed and onRotation check
     * sceneHandler.
     */
    @Inject
    AudioPlayer audioPlayer;

    @Inject
    PlaySearchHelper playSearchHelper;

    @Inject
    TournamentManager tournamentManager;

    private SolvoTecButtonWithCharge bottomPlayButton;
    private View bottomPlayLayout;

    private CardRecyclerAdapter cardRecyclerAdapter;
    private CardRecyclerView cardRecyclerView;
    private LinearLayoutManager cardRecyclerLayoutManager;

    /**
     * The card whose view holder attached most recently supplies searchEditText. A non-null
     * tournamenHeaderCard raises the opponent offset to 2.
     */
    private PlayTopicHeaderCard headerCard;
    private PlayTopicTournamentCard tournamentCard;
    private PlayTopicTournamenHeaderCard tournamenHeaderCard;
    //This is the edit text pulled from the search card
    private TranslatedHintEditText searchEditText;

    private RelativeLayout loadingLayer;
    private LoadingWidget loadingWidget;

    private TextView bottomPlayLayoutLabel;

    /**
     * Stays false until the delayed task in enableShowingBottomPlayButton runs; while false,
     * reveal and hide do nothing, so scrolling cannot show the button early.
     */
    private boolean bottomPlayButtonIsEnabled;

    public static final int SHOW_BOTTOM_PLAY_BUTTON_DELAY_MILLIS = 1000;

    /**
     * Set through the OnSearchListener callbacks. While true, revealBottomPlayButton does nothing,
     * but hiding still works.
     */
    private boolean isInSearchMode;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; vertical scroll steps no larger than it,
     * in either direction, leave the bottom button as it is.
     */
    private float touchSlope;

    public PlayTopicScene()
    {
        super(R.layout.scene_play_topic);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler()
    {
        // Hands the injected handler to the base class; it is null before injection.
        return sceneHandler;
    }

    @Override
    protected void setupView(View container)
    {
        ImageView closeBtn = (ImageView) container.findViewById(R.id.close_btn);
        closeBtn.setTag(R.id.button_type, TAG_CLOSE);
        closeBtn.setOnClickListener(this);

        loadingLayer = (RelativeLayout) container.findViewById(R.id.loading_layer);
        loadingWidget = (LoadingWidget) container.findViewById(R.id.loading_widget);
        bottomPlayLayout = container.findViewById(R.id.bottom_play_button_layout);
        // The layout starts gone and the button disabled; enableShowingBottomPlayButton is what
        // makes it visible later.
        bottomPlayLayout.setVisibility(View.GONE);
        bottomPlayButtonIsEnabled = false;
        bottomPlayButton = (SolvoTecButtonWithCharge) container.findViewById(R.id.bottom_classic_game_button);
        // Only the tag is set here; the click listener is attached in revealBottomPlayButton and
        // removed again in hideBottomPlayButton.
        bottomPlayButton.setTag(R.id.button_type, TAG_PLAY);
        bottomPlayLayoutLabel = (TextView) container.findViewById(R.id.bottom_play_label);

        // The factory supplies the adapter and layout manager; the casts below rely on it using
        // CardRecyclerAdapter and a LinearLayoutManager.
        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUp(container, R.id.cards, null, null);
        cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();
        cardRecyclerLayoutManager = (LinearLayoutManager) cardRecyclerView.getLayoutManager();
        cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy moves the list toward its end, which hides the button; negative dy
                // beyond the slop reveals it. With a slop of 16, dy 20 hides, dy -20 reveals and
                // dy 10 does neither.
                if (dy > touchSlope) {
                    hideBottomPlayButton();
                } else if (dy < -touchSlope) {
                    revealBottomPlayButton();
                }
                // With a hosted tournament, the pointer shows when item 1 is the first fully
                // visible item and hides when the last item is fully visible. tournamentCard must
                // already have been added by then.
                if (sceneHandler.getTournamentIsHostedStatus()) {
                    int first = cardRecyclerLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first == 1) {
                        tournamentCard.togglePointerViewVisibility(View.VISIBLE);
                    }
                    int last = cardRecyclerLayoutManager.findLastCompletelyVisibleItemPosition();
                    // If both conditions hold in the same pass, this later call wins and the
                    // pointer ends up invisible.
                    if (last == cardRecyclerAdapter.getItemCount() - 1)
                        tournamentCard.togglePointerViewVisibility(View.INVISIBLE);
                }
            }
        });
        touchSlope = ViewConfiguration.get(getActivity()).getScaledTouchSlop();



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Preloads the PLAY_GAME sound that onPlayGameClicked plays, and registers for search mode
        // enter and exit callbacks.
        audioPlayer.preLoad(AudioEvent.PLAY_GAME);
        playSearchHelper.setOnSearchListener(this);
    }

    @Override
    public void addCard(BaseCardView card, String eventId)
    {
        // Every card is appended first; the type checks below only add search wiring and intro
        // sounds for three header-like card types. eventId is not used.
        cardRecyclerAdapter.addBaseCardView(card);

        if (card instanceof PlayTopicHeaderCard) {
            audioPlayer.playEvent(AudioEvent.CHOOSE_OPPONENT_OVERLAY_INTRO);
            headerCard = (PlayTopicHeaderCard) card;
            // The search field exists only once the card's view holder is bound, so the wiring
            // waits for the attach event and skips it if the field is still null.
            headerCard.setOnViewHolderAttachedEvent(new Runnable() {
                @Override
                public void run() {
                    if (headerCard.getSearchEditText() != null) {

                        searchEditText = (TranslatedHintEditText) headerCard.getSearchEditText();

                        playSearchHelper.setSearchEditTextPressLogic(headerCard, searchEditText, cardRecyclerLayoutManager);

                        searchEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Each edit removes the range from position 1 up to the item
                                // count, keeping only the header. Empty text then reloads all
                                // opponents; any other text is passed to filter. Typing ab, for
                                // example, clears the list after the header and calls filter with
                                // ab.
                                cardRecyclerAdapter.removeBaseCardViewRange(1, cardRecyclerAdapter.getItemCount());
                                if (s.length() == 0) {
                                    sceneHandler.loadOpponents();
                                } else {
                                    sceneHandler.filter(s.toString());
                                }
                            }
                        });
                    }
                }
            });
        } else if (card instanceof PlayTopicTournamentCard) {
            // A tournament card gets the same search wiring as the topic header, also keeping only
            // position 0 on each edit, but plays no intro sound.
            tournamentCard = (PlayTopicTournamentCard) card;
            tournamentCard.setOnViewHolderAttachedEvent(new Runnable() {
                @Override
                public void run() {
                    if (tournamentCard.getSearchEditText() != null) {
                        searchEditText = (TranslatedHintEditText) tournamentCard.getSearchEditText();

                        playSearchHelper.setSearchEditTextPressLogic(tournamentCard, searchEditText, cardRecyclerLayoutManager);

                        searchEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                cardRecyclerAdapter.removeBaseCardViewRange(1, cardRecyclerAdapter.getItemCount());
                                if (s.length() == 0) {
                                    sceneHandler.loadOpponents();
                                } else {
                                    sceneHandler.filter(s.toString());
                                }
                            }
                        });
                    }
                }
            });
        } else if (card instanceof PlayTopicTournamenHeaderCard) {
            // The tournament header plays the same intro sound as the topic header.
            audioPlayer.playEvent(AudioEvent.CHOOSE_OPPONENT_OVERLAY_INTRO);
            tournamenHeaderCard = (PlayTopicTournamenHeaderCard) card;
            tournamenHeaderCard.setOnViewHolderAttachedEvent(new Runnable() {
                @Override
                public void run() {
                    if (tournamenHeaderCard.getSearchEditText() != null) {
                        searchEditText = (TranslatedHintEditText) tournamenHeaderCard.getSearchEditText();

                        playSearchHelper.setSearchEditTextPressLogic(tournamenHeaderCard, searchEditText, cardRecyclerLayoutManager);

                        searchEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Clearing starts at position 2 here, keeping the tournament
                                // header and the card after it; this matches
                                // getNonOpponentCardsCount returning 2 once this card is set.
                                cardRecyclerAdapter.removeBaseCardViewRange(2, cardRecyclerAdapter.getItemCount());
                                if (s.length() == 0) {
                                    sceneHandler.loadOpponents();
                                } else {
                                    sceneHandler.filter(s.toString());
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Looks the label up in the current root view on every call and does nothing if the layout has
     * no such view; getView must be non-null.
     */
    private void setNoSearchResultText(boolean putText) {
        TextView noSearchText = (TextView) getView().findViewById(R.id.no_search_result);
        if (noSearchText != null) {
            if (putText) {
                noSearchText.setVisibility(View.VISIBLE);
            } else {
                noSearchText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void putSuggestedOpponentCard(int position, IconsRowCard card)
    {
        // Any incoming opponent row hides the no-results label.
        setNoSearchResultText(false);

        // Converts the handler's opponent index into an adapter position past the non-opponent
        // cards; index 0 with a tournament header maps to position 2.
        position += getNonOpponentCardsCount();
        final BaseCardView suggestedOpponentBaseCardView;

        if (position >= cardRecyclerAdapter.getItemCount()) {
            // No card at this position yet
            suggestedOpponentBaseCardView = null;
        } else {
            suggestedOpponentBaseCardView = cardRecyclerAdapter.getItem(position);
        }

        // An existing suggested-opponent row is replaced only when it is not equal to the new
        // card. Any other card type at that slot, or no card, gets the new row inserted there,
        // shifting later cards down.
        if (suggestedOpponentBaseCardView != null
            && suggestedOpponentBaseCardView.getCardType() != null
            && suggestedOpponentBaseCardView.getCardType() == CardType.SuggestedOpponentIconsRow) {
            if (!suggestedOpponentBaseCardView.equals(card)) {
                cardRecyclerAdapter.replaceBaseCardView(card, position);
            }
        } else {
            cardRecyclerAdapter.insertBaseCardView(card, position);
        }
    }

    @Override
    public void removeSuggestedOpponentsCards(int position)
    {
        // Removes everything from the shifted position to the end. Nothing happens if the list is
        // shorter: index 3 with offset 1 on a 4-item list gives 4, which is not below 4, so the
        // list is unchanged.
        int cardPosition = position + getNonOpponentCardsCount();

        if (cardPosition < cardRecyclerAdapter.getItemCount()) {
            cardRecyclerAdapter.removeBaseCardViewRange(cardPosition, cardRecyclerAdapter.getItemCount());
        }
    }

    @Override
    public void setNoResultText()
    {
        setNoSearchResultText(true);
    }

    @Override
    public void onPlayGameClicked()
    {
        audioPlayer.playEvent(AudioEvent.PLAY_GAME);
    }

    @Override
    public void enableShowingBottomPlayButton(final boolean hasFollowings)
    {
        // The layout becomes visible at once but fully transparent. After
        // SHOW_BOTTOM_PLAY_BUTTON_DELAY_MILLIS the label is chosen, the enabled flag is set and
        // the button fades in, unless search mode is on.
        bottomPlayLayout.setVisibility(View.VISIBLE);
        bottomPlayLayout.setAlpha(0f);
        bottomPlayLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBottomPlayLayoutLabel(hasFollowings);
                bottomPlayButtonIsEnabled = true;
                revealBottomPlayButton();
            }
        }, SHOW_BOTTOM_PLAY_BUTTON_DELAY_MILLIS);
    }

    private void setBottomPlayLayoutLabel(boolean hasFollowings)
    {
        // The label text depends only on whether the user has followings.
        bottomPlayLayoutLabel.setText(hasFollowings ?
            R.string.play_topic_random_opponent_has_followings
            : R.string.play_topic_random_opponent_no_followings);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the tag set in setupView; views without a tag or with another value are
        // ignored. Both known cases hide the soft keyboard before calling the handler.
        String buttonType = (String) v.getTag(R.id.button_type);
        if (buttonType != null) {
            if (buttonType.equals(TAG_CLOSE)) {
                hideKeyboard(v);
                sceneHandler.onCloseClicked();
            } else if (buttonType.equals(TAG_PLAY)) {
                hideKeyboard(v);
                sceneHandler.onRandomOpponentGameClicked();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // With a hosted tournament, back scrolls to item 1 and still calls the handler's
        // onBackPressed. Otherwise a successful exit from search mode consumes the press by
        // returning true before the handler is told. All other paths return false, including a
        // null handler.
        if (sceneHandler != null) {
            Log.i("Tournamnet Hosted", sceneHandler.getTournamentIsHostedStatus().toString());
            if (sceneHandler.getTournamentIsHostedStatus()) {
                cardRecyclerView.smoothScrollToPosition(1);
            } else {
                // The exit uses the topic header card together with whichever search field was
                // wired most recently.
                boolean exitedPlayTopicSearchMode = playSearchHelper.exitSearchMode(headerCard, searchEditText, true, cardRecyclerLayoutManager);
                if (exitedPlayTopicSearchMode) {
                    return true;
                }
            }
            sceneHandler.onBackPressed();
        }
       return false;
    }

    @Override
    public void debugMode(boolean enable)
    {
    }

    public void revealBottomPlayButton()
    {
        // Needs both the delayed enable and no search mode. Fades in and slides back to rest, then
        // attaches the click listener, so taps count only while shown. The energy view appears
        // only for a positive charge value.
        if (bottomPlayButtonIsEnabled && !isInSearchMode) {
            bottomPlayLayout.clearAnimation();
            bottomPlayLayout.animate()
                .alpha(1f)
                .translationY(0f)
                .start();

            // Only attach a button listener if button is visible
            bottomPlayButton.setOnClickListener(this);

            int chargeEnergy = sceneHandler.getChargeEnergy();
            if (chargeEnergy > 0) {
                bottomPlayButton.setUpAndShowEnergyView(chargeEnergy);
            } else {
                bottomPlayButton.hideEnergyView();
            }
        }
    }

    public void hideBottomPlayButton()
    {
        // Slides down by the layout's own height while fading out, then detaches the listener;
        // search mode is not checked, so hiding works whenever the button is enabled.
        if (bottomPlayButtonIsEnabled) {
            bottomPlayLayout.clearAnimation();
            bottomPlayLayout.animate()
                .alpha(0f)
                .translationY(bottomPlayLayout.getHeight())
                .start();

            bottomPlayButton.setOnClickListener(null);
        }
    }

    @Override
    public void onSearchModeEntered() {
        // Hides before setting the flag. In onSearchModeExited the flag must be cleared before
        // revealing, or revealBottomPlayButton would do nothing.
        hideBottomPlayButton();
        isInSearchMode = true;
    }

    @Override
    public void onSearchModeExited() {
        isInSearchMode = false;
        revealBottomPlayButton();
    }

    private void hideKeyboard(View view)
    {
        // Uses the clicked view's window token to close the soft keyboard.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showLoading()
    {
        loadingWidget.startSpinning();
        loadingLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        loadingLayer.setVisibility(View.GONE);
        loadingWidget.stopSpinning();
    }

    @Override
    public void scrollAndDisplayStandardGameCard()
    {
        // Targets the item count, one past the last index, to scroll to the end of the list.
        cardRecyclerView.smoothScrollToPosition(cardRecyclerAdapter.getItemCount());
    }

    @Override
    public void onRotation()
    {
        if (sceneHandler != null) {
            sceneHandler.onRotation();
        }
    }

    private int getNonOpponentCardsCount()
    {
        // 1 for the topic header alone, 2 once a tournament header has been added; put and remove
        // use it to shift the handler's indices.
        return tournamenHeaderCard != null ? 2 : 1;
    }

    /**
     * Hosts this scene as a full-screen popup under R.id.fullscreen_popup_play_topic_scene with
     * scene tracking turned off. The bundle is passed on to FullScreenSceneWrapper.
     */
    public static class FullScreen extends FullScreenSceneWrapper
    {
        public FullScreen(Bundle bundle)
        {
            super(bundle);
        }

        @Override
        protected BaseFragment createFragment()
        {
            return new PlayTopicScene();
        }

        @Override
        protected int getId()
        {
            return R.id.fullscreen_popup_play_topic_scene;
        }

        @Override
        protected boolean shouldTrackScene()
        {
            return false;
        }
    }


}
