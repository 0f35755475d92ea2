/*
 * Runs the scene where the user picks a destination topic for a post. onCreateScene hands over the
 * adapter, and loadTopics then shows a loading card and either reuses the cached topic list or
 * fetches suggested topics, falling back to the player's followed topics. showTopics sorts the
 * list by the player's level in each topic, splits it into icon rows and replaces the cards.
 * searchForTopics swaps in search results the same way. A click on an icon reaches
 * TopicIconsRowHandler, which looks up the topic's name in the shared list, saves the slug and
 * name to preferences and pops the router.
 */
package com.solvotec.logic.post;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import app.events.Topic;

import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.SuggestedTopicsResponse;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.service.model.search.SearchResult;
import com.solvotec.service.model.search.SearchResults;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.PostLevelRestrictionLabelCard;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.post.ComposerDestinationSceneAdapter;
import com.solvotec.ui.post.ComposerDestinationSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;

public class ComposerDestinationHandler implements BaseCardHandlerProvider, ComposerDestinationSceneHandler {

    /**
     * Used as the log tag for every Log call in this class.
     */
    private static final String CLASS_NAME = ComposerDestinationHandler.class.getName();
    /**
     * Stays null until attachAdapter runs. loadTopics and showTopics return early while it is
     * null, but searchForTopics uses it without checking.
     */
    protected ComposerDestinationSceneAdapter adapter;
    protected Scheduler scheduler;
    private final Context context;
    private final Router router;
    private final PlayerService playerService;
    private final IconsRowFactory iconsRowFactory;
    private final TranslationHandler translationHandler;
    private final StringPreference topicNamePref;
    private final StringPreference topicSlugPref;
    private final OmniSearchManager omniSearchManager;
    private final PlayerManager playerManager;
    private final StyleFactory styleFactory;
    /**
     * Holds whichever list was shown last, either suggested or searched. It is null until the
     * first result arrives, and findTopicName reads it to turn a clicked slug into a name.
     */
    private List<Topic> topics;
    /**
     * Holds only the search subscription. The suggested-topics subscription made in loadTopics is
     * never stored, so onDestroyScene does not cancel it.
     */
    private Subscription subscription;
    private TopicIconsRowHandler topicIconsRowHandler;
    private TopBarWidgetAdapter topBarWidgetAdapter;

    @Inject
    public ComposerDestinationHandler(Activity context, Router router, PlayerService postsService,
                                      IconsRowFactory topicIconsFactory, TranslationHandler translationHandler,
                                      @MainScheduler Scheduler scheduler, StringPreference topicNamePrefs,
                                      StringPreference topicSlugPref, OmniSearchManager omniSearchManager,
                                      PlayerManager playerManager, StyleFactory styleFactory, TopBarWidgetAdapter topBarWidgetAdapter) {
        this.context = context;
        this.router = router;
        this.playerService = postsService;
        this.translationHandler = translationHandler;
        this.topicNamePref = topicNamePrefs;
        this.topicSlugPref = topicSlugPref;
        this.playerManager = playerManager;
        this.scheduler = scheduler;
        this.iconsRowFactory = topicIconsFactory;
        this.styleFactory = styleFactory;
        // One handler instance serves every icon row card through getCardHandler.
        this.topicIconsRowHandler = new TopicIconsRowHandler();
        this.omniSearchManager = omniSearchManager;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
    }

    @Override
    public void onCreateScene(Object adapter, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the scene passes any other adapter type.
        ComposerDestinationSceneAdapter composerDestinationSceneAdapter = (ComposerDestinationSceneAdapter) adapter;
        attachAdapter(composerDestinationSceneAdapter, savedInstanceState);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onDestroyScene() {
        // This is null if no search ever ran during the scene.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void attachAdapter(ComposerDestinationSceneAdapter adapter, Bundle savedInstanceState) {
        this.adapter = adapter;
        loadTopics();
    }

    @Override
    public void loadTopics() {
        if (adapter == null) {
            return;
        }
        // The loading card stays visible until showTopics clears the cards. If the observer below
        // reaches onError, nothing clears it.
        adapter.removeAllCards();
        adapter.addCard(createLoadingCard());
        // A cached list is shown straight away, so calling loadTopics again after the first result
        // or after a search does not fetch anything.
        if (topics != null) {
            showTopics(topics);
        } else {
            // The requested count is the compact column count times the display column count. For
            // example, 4 and 3 ask for 12 topics.
            Observable<SuggestedTopicsResponse> topicsObservable = playerService.suggestedTopics(playerManager.getMyId(), iconsRowFactory.getCompactColumnCount() * iconsRowFactory.getColumnCountForDisplay());
            // Only time out when the followed topics are there to fall back on
            if (hasFollowedTopics()) {
                // When the timeout fires it emits an error, and onErrorReturn below turns that
                // error into the followed topics.
                topicsObservable = topicsObservable.timeout(5L, TimeUnit.SECONDS, scheduler);
            }
            topicsObservable.map(new Func1<SuggestedTopicsResponse, List<Topic>>() {
                @Override
                public List<Topic> call(SuggestedTopicsResponse suggestedTopicsResponse) {
                    // A null or empty suggestion list is turned into an error so that it takes the
                    // same fallback path as a network failure.
                    if (suggestedTopicsResponse.suggestedTopics != null && !suggestedTopicsResponse.suggestedTopics.isEmpty()) {
                        return suggestedTopicsResponse.suggestedTopics;
                    } else {
                        throw new RuntimeException("No suggested topics");
                    }

                }
            }).onErrorReturn(new Func1<Throwable, List<Topic>>() {
                @Override
                public List<Topic> call(Throwable throwable) {
                    Log.w(CLASS_NAME, "Falling back to topicsFollowing", throwable);
                    // The fallback can be empty, and showTopics then shows the no-result text.
                    return playerManager.getFollowedTopics();
                }
            }).observeOn(scheduler).subscribe(new Observer<List<Topic>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // This is reached only if the fallback itself throws. topics stays null in
                    // that case, so the next loadTopics fetches again.
                    Log.e(CLASS_NAME, "Error loading suggested topics", e);
                }

                @Override
                public void onNext(List<Topic> topics) {
                    handleTopics(topics);
                }

                public void handleTopics(List<Topic> topics) {
                    // Caches the result so that later loadTopics calls skip the network.
                    ComposerDestinationHandler.this.topics = topics;
                    showTopics(topics);
                }
            });
        }
    }

    private void addLevelRestrictionCard() {
        // Moderators never see the label. A minimum level of 1 or less also shows nothing, so a
        // minimum of 5, for example, is the kind of value that adds the card.
        if (!playerManager.isForumModerator() && playerManager.getFeedLevelRestrictions().getMinLevelToPost() > 1) {
            String text = translationHandler.translate("[[post-composer.level-restrictions-level]]", playerManager.getFeedLevelRestrictions().getMinLevelToPost());
            // The translated level text is inserted as a highlighted replacement into the label's
            // translation.
            PostLevelRestrictionLabelCard card = createLevelRestrictionCard(styleFactory.processStyleFromTranslationKey("[[post-composer.level-restrictions-label]]", Replacement.highlight(text)));
            adapter.addCard(card);
        }
    }

    @NonNull
    PostLevelRestrictionLabelCard createLevelRestrictionCard(StyledText label) {
        return new PostLevelRestrictionLabelCard(context, label);
    }

    @NonNull
    protected LoadingCard createLoadingCard() {
        return new LoadingCard(context, 0);
    }

    /**
     * Reads the followed topics again on each call. loadTopics uses the result to decide whether
     * to add the timeout.
     */
    private boolean hasFollowedTopics() {
        return !playerManager.getFollowedTopics().isEmpty();
    }

    protected void showTopics(List<Topic> topics) {
        if (adapter == null) {
            return;
        }
        if (!topics.isEmpty()) {
            // Sorts the passed list in place, which is usually the cached topics list, in
            // descending order of the player's level. For example, topics at levels 3 and 7 end up
            // with the level-7 topic first.
            Collections.sort(topics, new Comparator<Topic>() {
                @Override
                public int compare(Topic lhs, Topic rhs) {
                    return playerManager.getLevelInPlayedTopic(rhs.slug) - playerManager.getLevelInPlayedTopic(lhs.slug);
                }
            });

            int columns = iconsRowFactory.getColumnCountForDisplay();
            // Rounds up so that a partial row still gets a card. For example, 7 topics in 3
            // columns give 3 rows.
            int rows = iconsRowFactory.divideRoundUp(topics.size(), columns);
            List<IconsRowDataUi> iconRowData = new ArrayList<IconsRowDataUi>(rows);
            for (int i = 0; i < rows; i++) {
                int first = i * columns;
                // The min clamps the last row. With 7 topics and 3 columns, the rows cover 0–3,
                // 3–6 and 6–7.
                int last = Math.min(first + columns, topics.size());
                IconsRowDataUi iconsRowDataUi = iconsRowFactory.buildIconsRowDefault(
                        topics.subList(first, last), IconsRowDataUi.DataType.MUTUAL_TOPIC_ICONS, columns, 1, null, false
                );
                iconRowData.add(iconsRowDataUi);
            }

            List<BaseCardView> cards = new ArrayList<BaseCardView>(iconRowData.size());
            for (int i = 0; i < iconRowData.size(); i++) {
                IconsRowDataUi ui = iconRowData.get(i);
                // Passes this handler as the BaseCardHandlerProvider, so each card asks
                // getCardHandler for the click handler.
                BaseCardView card = iconsRowFactory.createIconsRowCard(context, ui, this);
                cards.add(card);
            }
            // Clearing first removes the loading card. Adding the restriction label before the
            // rows keeps it above them.
            adapter.removeAllCards();
            addLevelRestrictionCard();
            adapter.addCards(cards);
        } else {
            // An empty list replaces every card with the no-result text.
            adapter.removeAllCards();
            adapter.setNoResultText();
        }
    }

    @Override
    public void searchForTopics(String query) {
        // The loading card is appended without clearing the cards first, so the old rows stay on
        // screen until results arrive.
        adapter.addCard(createLoadingCard());
        if (subscription != null) {
            // Cancelling the previous search stops a slower, older result from overwriting a newer
            // one.
            subscription.unsubscribe();
        }
        Observable<SearchResults> observable = omniSearchManager.searchForTopic(playerManager.getMyId(), query);
        subscription = observable.observeOn(scheduler).subscribe(new Observer<SearchResults>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(CLASS_NAME, "Error loading search topics", e);
                // The adapter check matters because an error may arrive after the scene has
                // changed.
                if (adapter != null) {
                    adapter.setNoResultText();
                }
            }

            @Override
            public void onNext(SearchResults results) {
                handleSearchResults(results);
            }

            public void handleSearchResults(SearchResults results) {
                List<Topic> topics = new ArrayList<>();
                // Each search result adds its topic in the order the search returned it, before
                // showTopics re-sorts the list by level.
                for (SearchResult result : results.items) {
                    topics.add(result.topic);
                }
                // Replacing the cache means a later loadTopics shows these search results, and
                // icon clicks look up names in this list.
                ComposerDestinationHandler.this.topics = topics;
                showTopics(topics);
            }
        });
    }

    @Override
    public void onSetTopBar() {
        // The title is given as a translation key, not as display text.
        topBarWidgetAdapter.setTitle("[[post-composer.choose-destination]]");
        topBarWidgetAdapter.showSceneTitleOnly();
    }

    public void selectTopic(String slug, String name) {
        // Both preferences are written before the stack is popped, so the previous scene can read
        // the chosen destination when it returns.
        topicSlugPref.set(slug);
        topicNamePref.set(name);
        router.popFromStack();
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Only TopicIconsRow cards get a handler. Any other card type gets null.
        switch (cardView.getCardType()) {
            case TopicIconsRow:
                return topicIconsRowHandler;
            default:
                return null;
        }
    }

    public class TopicIconsRowHandler extends BaseIconsRowCardHandler {

        @Override
        public void onIconClicked(String slug) {
            selectTopic(slug, findTopicName(slug));
        }

        protected String findTopicName(String slug) {
            // Searches the list that is currently cached, which is the last list shown. If no
            // topic has the slug, the method returns null and that null becomes the stored name.
            for (Topic topic : topics) {
                if (topic.slug.equals(slug)) {
                    return topic.name;
                }
            }
            return null;
        }
    }

}
