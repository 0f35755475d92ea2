/*
 * Lets the user pick a topic as the destination for a post. onCreateScene stores the scene adapter
 * and loads suggested topics from PlayerService, and the list is cached in the topics field.
 * renderTopics splits that list into rows of icon cards, while searchForTopics runs an
 * OmniSearchManager query whose results go to SearchResultsAction. Every icon row card gets the
 * shared TopicIconClickHandler through getCardHandler; a click saves the chosen slug and name to
 * preferences and pops the scene off the router stack. The static accessors let code outside the
 * class that is given a handler read or replace its private topics and player manager.
 */
package com.solvotec.logic.post;

import android.app.Activity;
import android.os.Bundle;

import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.post.ComposerDestSceneAdapter;
import com.solvotec.ui.post.ComposerDestSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import shared.ErrorFallbackOperator;
import shared.MappingOperator;
import shared.TimedOperator;
import shared.SuggestedTopicsMapper;
import shared.SuggestedTopicsErrorAction;
import shared.TopicsLoadedAction;
import shared.SearchResultsAction;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import app.events.Topic;

public class ComposerDestHandler implements ComposerDestSceneHandler, BaseCardHandlerProvider {

    public static String getClassName() {
        return CLASS_NAME;
    }

    private static final String CLASS_NAME = ComposerDestHandler.class.getName();

    private final Activity activity;

    final Router router;

    private final PlayerService playerService;

    final StringPreference topicNamePrefs;

    final StringPreference topicSlugPrefs;

    private final PlayerManager playerManager;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle extras) {
        this.sceneAdapter = (ComposerDestSceneAdapter) sceneAdapter;
        // Loading needs the adapter, so the adapter is assigned first; loadTopics returns early
        // while the adapter is null.
        loadTopics();
    }

    @Inject
    public ComposerDestHandler(Activity activity,
                               Router router,
                               PlayerService playerService,
                               IconsRowFactory iconsRowFactory,
                               @MainScheduler Scheduler mainScheduler,
                               StringPreference topicNamePrefs,
                               StringPreference topicSlugPrefs,
                               OmniSearchManager omniSearchManager,
                               PlayerManager playerManager,
                               TopBarWidgetAdapter topBarWidgetAdapter) {
        this.activity = activity;
        this.router = router;
        this.playerService = playerService;
        this.topicNamePrefs = topicNamePrefs;
        this.topicSlugPrefs = topicSlugPrefs;
        this.playerManager = playerManager;
        this.mainScheduler = mainScheduler;
        this.iconsRowFactory = iconsRowFactory;
        // One click handler is created per ComposerDestHandler and shared by every icon row card
        // that getCardHandler serves.
        this.iconClickHandler = new TopicIconClickHandler();
        this.omniSearchManager = omniSearchManager;
        this.topBarAdapter = topBarWidgetAdapter;
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }

    @Override
    public void loadTopics() {

        if (sceneAdapter == null) {
            return;
        }

        // Old topic cards are removed and a loading card is shown; renderTopics clears the cards
        // again before adding the finished rows.
        sceneAdapter.removeAllTopicCards();
        sceneAdapter.addCard(new LoadingCard(activity, 0));

        if (topics != null) {// topics already loaded, render them without a new request
            renderTopics(topics);
        } else {

            final SuggestedTopicsMapper topicsMapFunc = new SuggestedTopicsMapper(this);
            final SuggestedTopicsErrorAction suggestedTopicsErrorAction = new SuggestedTopicsErrorAction(this);
            // Requests just enough topics to fill the grid; for example, a factory reporting 3
            // rows and 4 icons per row asks for 12.
            int amountToLoad = iconsRowFactory.getRowCount() * iconsRowFactory.getIconsPerRow();
            Observable<List<Topic>> tobs = playerService.suggestedTopics(playerManager.getMyId(), amountToLoad);
            // TimedOperator, with a five-second limit on the main scheduler, is applied only when
            // the player already follows at least one topic.
            final boolean alreadyFollowingTopics = !playerManager.getFollowedTopics().isEmpty();
            if (alreadyFollowingTopics) {
                tobs = tobs.lift(new TimedOperator(5L, TimeUnit.SECONDS, mainScheduler));
            }
            // Results pass through SuggestedTopicsMapper, then ErrorFallbackOperator with
            // SuggestedTopicsErrorAction, and are delivered on the main scheduler to
            // TopicsLoadedAction, so the fallback sits downstream of both the optional timer and
            // the mapping.
            tobs
                   .lift(new MappingOperator(topicsMapFunc))
                   .lift(new ErrorFallbackOperator(suggestedTopicsErrorAction))
                   .observeOn(mainScheduler)
                   .subscribe(new TopicsLoadedAction(this));
        }
    }

    /**
     * Null until a load stores a list through setTopics; once it is set, loadTopics renders it
     * without a new request.
     */
    private List<Topic> topics;

    public final class TopicIconClickHandler extends BaseIconsRowCardHandler {

        @Override
        public final void onIconClicked(String slug) {
            ComposerDestHandler composerDestHandler = ComposerDestHandler.this;

            Iterator iterator = ComposerDestHandler.getTopics(composerDestHandler).iterator();
            String topicName;

            // Linear search for the clicked slug; if no loaded topic matches, topicName stays null
            // and null is stored as the name.
            while (true) {
                if (!iterator.hasNext()) {
                    topicName = null;
                    break;
                }
                Topic topic = (Topic) iterator.next();
                if (topic.slug.equals(slug)) {
                    topicName = topic.name;
                    break;
                }
            }


            composerDestHandler.topicSlugPrefs.set(slug);
            composerDestHandler.topicNamePrefs.set(topicName);
            composerDestHandler.router.popFromStack();
        }
    }


    /**
     * Returns the list it stored, so the caller can keep using it in the same expression.
     */
    public static List setTopics(ComposerDestHandler handler, List topics) {
        handler.topics = topics;
        return topics;
    }

    public static PlayerManager getPlayerManager(ComposerDestHandler handler) {
        return handler.playerManager;
    }

    public static List getTopics(ComposerDestHandler handler) {
        return handler.topics;
    }

    public ComposerDestSceneAdapter sceneAdapter;

    private Scheduler mainScheduler;

    private TopicIconClickHandler iconClickHandler;

    private final IconsRowFactory iconsRowFactory;


    public final void renderTopics(List<Topic> topic) {
        // An empty list clears all topic cards, including the loading card, and shows the
        // no-result text instead of rows.
        if (sceneAdapter == null || topic.isEmpty()) {
            sceneAdapter.removeAllTopicCards();
            sceneAdapter.setNoResultText();
            return;
        }

        final int iconsPerRow = iconsRowFactory.getIconsPerRow();
        int rowCount = IconsRowFactory.calculateRowCount(topic.size(), iconsPerRow, -1);
        List<IconsRowDataUi> iconRowDataList = new ArrayList<IconsRowDataUi>(rowCount);

        // split the topics into rows of iconsPerRow icons
        for (int i = 0; i < rowCount; i++) {
            int fromIndex = i * iconsPerRow;
            // Math.min clamps the last row to the list size; with 10 topics and 4 per row, row 2
            // runs from index 8 to 10 and holds two icons.
            int toIndex = Math.min(fromIndex + iconsPerRow, topic.size());
            // subList is a view over the topic list, so each row shares its elements with the
            // original list and does not copy them.
            List<Topic> subList = topic.subList(fromIndex, toIndex);

            final IconsRowDataUi iconsRowData = iconsRowFactory.createIconsRowData(subList,
                                                                                   IconsRowDataUi.DataType.MUTUAL_TOPIC_ICONS,
                                                                                   iconsPerRow);

            iconRowDataList.add(iconsRowData);
        }

        List<IconsRowCard> cards = new ArrayList<IconsRowCard>(iconRowDataList.size());
        for (int i = 0; i < iconRowDataList.size(); i++) {
            IconsRowDataUi iconsRowData = iconRowDataList.get(i);
            // Passing this as the provider lets each card obtain its click handler through
            // getCardHandler.
            IconsRowCard card = IconsRowFactory.createIconsRowCard(activity, iconsRowData, this);
            cards.add(card);
        }

        sceneAdapter.removeAllTopicCards();
        sceneAdapter.addTopicCards(cards);

    }

    private final OmniSearchManager omniSearchManager;

    private Subscription searchSubscription;

    @Override
    public void searchForTopics(String query) {
        sceneAdapter.addCard(new LoadingCard(activity, 0));

        // Cancels any search still running, so results from an older query cannot arrive after
        // those of the newer one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        Observable omniSearchObservable = omniSearchManager.searchForTopic(playerManager.getMyId(),
                                                                           query);
        // The subscription is kept so that a later search or onDestroyScene can cancel it.
        searchSubscription = omniSearchObservable.observeOn(mainScheduler).subscribe(new SearchResultsAction(this));
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle("[[post-composer.choose-destination]]");
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
    }

    private TopBarWidgetAdapter topBarAdapter;


    @Override
    public BaseCardHandler getCardHandler(BaseCardView target) {
        Object obj = null;
        // Only TopicIconsRow cards get a handler; every other card type falls through and receives
        // null.
        switch (target.getCardType()) {
            case TopicIconsRow: {
                obj = iconClickHandler;
                break;
            }

        }
        return (BaseCardHandler) obj;
    }

}
