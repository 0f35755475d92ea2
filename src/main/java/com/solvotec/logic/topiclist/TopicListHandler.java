/*
 * Drives a scene that lists topics as cards. initScene reads a TopicListType from the argument
 * Bundle built by createArguments and subscribes to one of four sources: the player's managed
 * topics, suggested onboarding topics minus those already followed, topics from all tournaments,
 * or the player's followed topics. Each emitted list is observed on the main scheduler, turned
 * into TopicListCards and handed to the scene adapter. Every subscription goes into one
 * CompositeSubscription that onDestroyScene unsubscribes. The top bar title follows the chosen
 * list type, and cards get TopicsListCardHandler through getCardHandler.
 */
package com.solvotec.logic.topiclist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.onboarding.FindTopicHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.service.model.player.MyTopics;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topiclist.TopicListSceneAdapter;
import com.solvotec.ui.topiclist.TopicListSceneHandler;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.Player;
import app.events.Topic;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TopicListHandler implements BaseCardHandlerProvider, TopicListSceneHandler {

    private static final String TAG = "TopicListHandler";
    /**
     * Null until initScene reads valid arguments; setTopBarTitle ignores null, so onSetTopBar
     * before initialisation leaves the title unchanged.
     */
    protected TopicListType.Type listType;
    @Inject
    FindTopicHandler findTopicHandler;
    /**
     * Replaced with a new instance on each initScene call.
     */
    private CompositeSubscription subscriptions;

    private final Context context;
    private final TranslationHandler translationHandler;
    private final LevelCalculator levelCalculator;
    private final TopicsListCardHandler topicsListCardHandler;
    private final Router router;
    private final PlayerManager playerManager;
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    /**
     * Assigned in initScene; showTopics writes cards to it, so no list can be shown before
     * initScene.
     */
    protected TopicListSceneAdapter sceneAdapter;
    private final Scheduler scheduler;
    private final TournamentManager tournamentManager;

    @Inject
    public TopicListHandler(@ForActivity Context context,
                            TranslationHandler translationHandler, LevelCalculator levelCalculator,
                            TopicsListCardHandler topicsListCardHandler, Router router,
                            PlayerManager playerManager,
                            TopBarWidgetAdapter topBarWidgetAdapter,
                            @MainScheduler Scheduler scheduler,
                            TournamentManager tournamentManager) {

        this.context = context;
        this.translationHandler = translationHandler;
        this.levelCalculator = levelCalculator;
        this.topicsListCardHandler = topicsListCardHandler;
        this.router = router;
        this.playerManager = playerManager;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.scheduler = scheduler;
        this.tournamentManager = tournamentManager;
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle args) {
        // The cast throws ClassCastException if the scene passes any adapter other than a
        // TopicListSceneAdapter.
        initScene((TopicListSceneAdapter) sceneAdapter, args);
    }

    /**
     * Writes the list type under the same key that initScene reads, so scenes opened with these
     * arguments pass the null checks there.
     */
    public static Bundle createArguments(TopicListType listType) {
        Bundle args = new Bundle();
        args.putParcelable("arg_topic_list_type", listType);
        return args;
    }

    public void initScene(TopicListSceneAdapter sceneAdapter, Bundle args) {
        this.sceneAdapter = sceneAdapter;
        // Created before the argument checks, so onDestroyScene can still unsubscribe when
        // initialisation stops early at an error dialog.
        subscriptions = new CompositeSubscription();

        if (args == null) {
            showErrorDialog("Topic list type has to be included in the bundle");
            return;
        }
        TopicListType listType = args.getParcelable("arg_topic_list_type");
        if (listType == null) {
            showErrorDialog("Topic list type is null");
            return;
        }
        TopicListType.Type type = listType.getTopicListType();
        this.listType = type;
        // A type with no case here gets an error dialog and no subscription, so no cards are shown
        // for it.
        switch (type) {
            case MANAGED_TOPICS:
                subscribeManagedTopics();
                break;
            case SUGGESTED_TOPICS:
                subscribeSuggestedTopics();
                break;
            case TOURNAMENT_TOPICS:
                subscribeTournamentTopics();
                break;
            case FOLLOWED_TOPICS:
                subscribeFollowedTopics();
                break;
            default:
                showErrorDialog("Not handling topic list type: " + type);
                break;
        }
        // Runs even after the default branch, where setTopBarTitle only logs a warning.
        setTopBarTitle(type);
    }

    private void subscribeManagedTopics() {
        // Each emission from observeMySolvoTecTopics calls showTopics again.
        Subscription sub = playerManager.observeMySolvoTecTopics()
                .map(new Func1<MyTopics, List<Topic>>() {
                    @Override
                    public List<Topic> call(MyTopics myTopics) {
                        return extractTopics(myTopics);
                    }

                    // Runs before observeOn, so it runs on whatever thread emits the player's
                    // topics.
                    public List<Topic> extractTopics(MyTopics myTopics) {
                        return myTopics.getTopics();
                    }
                })
                .observeOn(scheduler)
                .subscribe(createTopicListSubscriber());
        // Adding the subscription to the composite ties its lifetime to onDestroyScene.
        subscriptions.add(sub);
    }

    private void subscribeSuggestedTopics() {
        // The 200 ms delay runs on RxJava's default computation scheduler, so the filtering below
        // runs off the main thread.
        Subscription sub = findTopicHandler.fetchOnboardingTopics()
                .delay(200, TimeUnit.MILLISECONDS)
                .map(new Func1<List<Topic>, List<Topic>>() {
                    @Override
                    public List<Topic> call(List<Topic> topics) {
                        return filterFollowed(topics);
                    }

                    // Keeps suggestions in their original order and drops any whose slug matches a
                    // followed topic; example: suggested a, b, c with b followed gives a, c.
                    public List<Topic> filterFollowed(List<Topic> suggestedTopics) {
                        // Read each time a list arrives, so follows made during the delay are
                        // already taken into account.
                        List<Topic> followedTopics = playerManager.getFollowedTopics();
                        List<Topic> filtered = new ArrayList<>();
                        for (Topic suggestedTopic : suggestedTopics) {
                            boolean alreadyFollowed = false;
                            for (Topic followedTopic : followedTopics) {
                                if (followedTopic.slug.equals(suggestedTopic.slug)) {
                                    alreadyFollowed = true;
                                    break;
                                }
                            }
                            if (!alreadyFollowed) {
                                filtered.add(suggestedTopic);
                            }
                        }
                        return filtered;
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<Topic>>() {
                    // Placed after map, so a failure in the fetch, the delay or the filter becomes
                    // an empty list and the subscriber's onError is never reached from this chain.
                    @Override
                    public List<Topic> call(Throwable throwable) {
                        return emptyOnError(throwable);
                    }

                    public List<Topic> emptyOnError(Throwable throwable) {
                        return Collections.emptyList();
                    }
                })
                .observeOn(scheduler)
                .subscribe(createTopicListSubscriber());
        subscriptions.add(sub);
    }

    private void subscribeTournamentTopics() {
        // The tournament topics are computed synchronously on the calling thread when this line
        // runs; the observable then emits that one list and completes.
        Subscription sub = Observable.just(tournamentManager.getTopicListFromTournamentList(tournamentManager.getAllTournaments()))
                .observeOn(scheduler)
                .subscribe(createTopicListSubscriber());
        subscriptions.add(sub);
    }

    private void subscribeFollowedTopics() {
        // Every player emission produces a new list, so the followed topics are shown again
        // whenever the player object changes.
        Subscription sub = playerManager.observePlayer()
                .map(new Func1<Player, List<Topic>>() {
                    @Override
                    public List<Topic> call(Player player) {
                        return extractFollowing(player);
                    }

                    public List<Topic> extractFollowing(Player player) {
                        return player.topicsFollowing;
                    }
                })
                .observeOn(scheduler)
                .subscribe(createTopicListSubscriber());
        subscriptions.add(sub);
    }

    /**
     * Each subscription gets its own subscriber; in RxJava a Subscriber cannot be reused after it
     * has been unsubscribed.
     */
    private Subscriber<List<Topic>> createTopicListSubscriber() {
        return new Subscriber<List<Topic>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only logs; after onError the subscription ends, so this scene shows no further
                // lists from that source.
                Log.e(TAG, "Failed showing topic list");
            }

            @Override
            public void onNext(List<Topic> topics) {
                handleTopics(topics);
            }

            public void handleTopics(List<Topic> topics) {
                showTopics(topics);
            }
        };
    }

    @Override
    public void onDestroyScene() {
        // The null check covers a scene destroyed before initScene has run.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onStartScene() {
        // Nothing to do
    }

    @Override
    public void onStopScene() {
        // Nothing to do
    }

    @Override
    public void onSetTopBar() {
        // Resets the top bar to the normal style and hides the functional button before applying
        // the title for the current list type.
        topBarWidgetAdapter.setNormalTopBar();
        topBarWidgetAdapter.hideFunctionalButton();
        setTopBarTitle(listType);
    }

    protected void setTopBarTitle(@Nullable TopicListType.Type listType) {
        // Null when initScene failed or has not run, which leaves the title as it was.
        if (listType == null) {
            return;
        }

        switch (listType) {
            case MANAGED_TOPICS:
                topBarWidgetAdapter.setTitle(R.string.my_solvotec_topics);
                break;
            case SUGGESTED_TOPICS:
                topBarWidgetAdapter.setTitle(R.string.recommended_topics);
                break;
            case TOURNAMENT_TOPICS:
                topBarWidgetAdapter.setTitle(R.string.generic_tournaments);
                break;
            case FOLLOWED_TOPICS:
                topBarWidgetAdapter.setTitle(R.string.followed_topics);
                break;
            default:
                Log.w(TAG, "Missing setting top bar title "
                        + "for topic list type: " + listType);
                break;
        }
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Only TopicListCard views get a handler; callers receive null for any other card view.
        if (cardView instanceof TopicListCard) {
            return topicsListCardHandler;
        } else {
            return null;
        }
    }

    protected void showErrorDialog(String error) {
        // The user sees only the generic error text; the detailed message goes to the dialog's
        // tracker along with this class.
        router.showSolvoTecDialog(ErrorDialog.build()
                .setText(R.string.solvotec_dialog_text_error)
                .setTracker(TopicListHandler.class, "showErrorPopup", error));
    }

    public void showTopics(List<Topic> topics) {
        List<BaseCardView> cards = new ArrayList<>();
        // One card per topic in list order; an empty list still calls addCards with no cards.
        for (Topic topic : topics) {
            cards.add(createTopicCard(topic));
        }
        sceneAdapter.addCards(cards);
    }

    protected BaseCardView createTopicCard(Topic topic) {
        // Example: an index of 3 yields the translated level string filled with 3; an index of 0
        // or below gives an empty string, so no level is shown.
        int levelNumber = levelCalculator.getLevelIndex(topic.totalXp);
        String levelText = levelNumber > 0
            ? translationHandler.translate("[[filter-people.topic-level]]", levelNumber)
            : "";

        TopicListUi topicListUi = new TopicListUi(
                topic.slug,
                topic.name,
                topic.getCategory(),
                topic.iconUrl,
                topic.description,
                levelText,
                topic.numberOfFollowers,
                topic.folderId);
        // Passing this as the provider lets the card obtain its handler through getCardHandler.
        return new TopicListCard(context, topicListUi, this);
    }

}
