/*
 * Fragment that lets the user pick a destination topic by typing into a search box and shows the
 * results as cards. Each text change clears the cards. Empty text asks the scene handler to load
 * topics at once, while non-blank text is searched for only after a delay, through a Handler. The
 * scene handler answers by calling the adapter methods here to add cards or show the no-result
 * text. setupView must have run before the card methods are called, since it creates the Handler,
 * the recycler view and its adapter.
 */
package com.solvotec.ui.post;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class ComposerDestinationScene extends BaseFragment implements ComposerDestinationSceneAdapter, IRoutable {
    private static final String TAG = "ComposerDestinationScene";
    /**
     * Debounce delay in milliseconds, passed to postDelayed.
     */
    private static final int SEARCH_DELAY = 512;

    @Inject
    ComposerDestinationSceneHandler sceneHandler;

    protected EditText searchEditText;
    private Handler delayHandler;

    /**
     * Reads searchString when it runs, not when it is posted, so the search uses the latest
     * trimmed text.
     */
    private Runnable executeSearch = new Runnable() {
        @Override
        public void run() {
            sceneHandler.searchForTopics(searchString);
        }
    };
    private String searchString;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private CardRecyclerView cardRecyclerView;

    public ComposerDestinationScene() {
        super(R.layout.scene_composer_dest);
    }

    @Override
    public void debugMode(boolean on) {

    }

    @Override
    public void addCard(BaseCardView cardView) {
        cardRecyclerAdapter.addBaseCardView(cardView);
    }

    @Override
    public void addCards(List<BaseCardView> cardViews) {
        // When results arrive, the no-result text is hidden and the scrolling that searchForTopic
        // turned off while a search was pending is re-enabled.
        setNoSearchResultText(false);
        cardRecyclerAdapter.addBaseCardViews(cardViews);
        cardRecyclerView.setIsScrollable(true);
    }

    @Override
    public void removeAllCards() {
        int cardCount = cardRecyclerAdapter.getItemCount();
        // Skipped when the list is empty, so no zero-length range is removed.
        if (cardCount > 0) {
            cardRecyclerAdapter.removeBaseCardViewRange(0, cardCount);
        }
    }

    @Override
    public void setNoResultText() {
        setNoSearchResultText(true);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View rootView) {
        // A Handler created this way posts to the looper of the thread running setupView, so
        // executeSearch runs on that thread.
        delayHandler = new Handler();
        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUp(rootView, R.id.cards, null, null);
        // The cast relies on the factory having installed a CardRecyclerAdapter.
        cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();
        searchEditText = (EditText) rootView.findViewById(R.id.composer_topic_search_input);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                cardRecyclerAdapter.removeBaseCardViewRange(0, cardRecyclerAdapter.getItemCount());
                searchForTopic(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private void searchForTopic(Editable s) {
        if(s.length() == 0){
            // Cancelling the pending search here keeps a delayed search from running after the
            // full topic list was requested.
            delayHandler.removeCallbacks(executeSearch);
            sceneHandler.loadTopics();
        }else{
            searchString = s.toString().trim();
            // Removing the pending callback before posting restarts the wait. Typing a and then b
            // within 512 ms leaves one search for ab, run 512 ms after the last key. Text made
            // only of spaces schedules nothing.
            if (!searchString.isEmpty()) {
                delayHandler.removeCallbacks(executeSearch);
                cardRecyclerView.setIsScrollable(false);
                delayHandler.postDelayed(executeSearch, SEARCH_DELAY);
            }
        }
    }

    private void setNoSearchResultText(boolean visible) {
        View rootView = getView();
        TextView noSearchResult = (TextView) rootView.findViewById(R.id.no_search_result);
        if (noSearchResult != null) {
            if (visible) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
    }

}
