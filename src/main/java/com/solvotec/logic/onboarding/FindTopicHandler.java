/*
 * Runs the onboarding topic picker. bindScene empties the player's followed topics and loads up to
 * 80 onboarding topics in the system language. The response is split into icon rows sized by the
 * factory's compact column count and shown as cards, with this class as their card handler. Each
 * icon toggle adds or removes a topic on the player and pushes the new count through
 * selectionSubject, whose subscriber, set up in the constructor, picks the prompt to show. When
 * the exit animation finishes, the followed count and sorted slugs go onto the shared sign-up
 * event and the router opens SignUpScene.
 */
package com.solvotec.logic.onboarding;

import android.os.Bundle;
import android.util.Log;

import app.events.OnboardingStatsEvent;
import app.events.Player;
import app.events.Topic;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.login.ui.findtopic.FindTopicSceneAdapter;
import com.solvotec.login.ui.findtopic.FindTopicSceneHandler;
import com.solvotec.login.ui.signin.SignUpScene;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.response.TopicOnboardingResponse;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class FindTopicHandler extends BaseIconsRowCardHandler implements FindTopicSceneHandler, BaseCardHandlerProvider {
    /**
     * Tag used with android.util.Log when the onboarding topic load fails.
     */
    private static final String TAG = "FindTopicHandler";
    private FindTopicSceneAdapter view;
    private Subscription subscription;
    /**
     * showTopicRows only appends to this list, so each call adds its cards to any already there.
     */
    protected List<BaseCardView> cards = new ArrayList<>();
    /**
     * The count is kept separately from the player's list. It starts at 0 and is changed only in
     * onToggleIconClicked, one step per click.
     */
    private int selectedCount = 0;
    /**
     * A PublishSubject delivers only values emitted after subscription. Subscribing in the
     * constructor ensures no count is missed.
     */
    private PublishSubject<Integer> selectionSubject = PublishSubject.create();
    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final Router router;
    private final TranslationHandler translationHandler;
    private final TopicsManager topicsManager;
    private final ErrorHandler errorHandler;
    private final IconsRowFactory iconsRowFactory;
    private final PlayerManager playerManager;
    private final Scheduler mainScheduler;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final InjectableSignUpEventWrapper signUpEventWrapper;
    private final ImgixHandler imgixHandler;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstanceState) {
        // The cast assumes the caller passes a FindTopicSceneAdapter; any other type throws
        // ClassCastException.
        bindScene((FindTopicSceneAdapter) sceneAdapter, savedInstanceState);
    }

    @Inject
    public FindTopicHandler(Router router,
                            TranslationHandler translationHandler,
                            TopicsManager topicsManager,
                            ErrorHandler errorHandler,
                            IconsRowFactory iconsRowFactory,
                            PlayerManager playerManager,
                            @MainScheduler Scheduler mainScheduler,
                            TrackingNavigationInfo trackingNavigationInfo,
                            InjectableSignUpEventWrapper signUpEventWrapper,
                            ImgixHandler imgixHandler) {
        this.router = router;
        this.translationHandler = translationHandler;
        this.topicsManager = topicsManager;
        this.errorHandler = errorHandler;
        this.iconsRowFactory = iconsRowFactory;
        this.playerManager = playerManager;
        this.mainScheduler = mainScheduler;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.signUpEventWrapper = signUpEventWrapper;
        this.imgixHandler = imgixHandler;
        // The subscriber exists from construction onward, but its callbacks use view, which is set
        // only in bindScene.
        subscribeToSelections();
    }

    private void subscribeToSelections() {
        selectionSubject.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleSelection((Integer)o);
            }

            public void handleSelection(Integer numberChosen) {
                // With a target of three topics: a count of 0 shows the follow-at-least-3 prompt,
                // 1 or 2 show the followed count against 3, such as 2 of 3, and 3 or more fall to
                // the interest prompt.
                switch(numberChosen) {
                    case 0:
                        view.showFollowAtLeastPrompt(3);
                        break;
                    case 1:
                    case 2:
                        view.showTopicsFollowedPrompt(numberChosen, 3);
                        break;
                    default:
                        view.showInterestPrompt();
                        break;
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleSelectionError((Throwable)o);
            }

            public void handleSelectionError(Throwable e) {
                logger.error("Error tracking number of chosen topics during login", e);
                // On an error, the count is dropped and the neutral interest prompt is shown.
                view.showInterestPrompt();
            }
        });
    }

    private void loadOnboardingTopics() {
        // The language file code of the system language selects which onboarding topics are
        // requested.
        String language = translationHandler.getSystemLanguage().toFileCode();
        // Up to 80 topics are requested. observeOn moves the callbacks onto the main scheduler, so
        // the view is touched from that scheduler.
        subscription = topicsManager.getOnboardingTopicsForNewUser(80, language)
                        .observeOn(mainScheduler).subscribe(new Observer<TopicOnboardingResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The shared ErrorHandler gets the first chance. Only an error it does not handle
                // is logged and shown in the error dialog.
                if (!errorHandler.handleError(e)) {
                    Log.e(TAG, "Error loading onboarding topics", e);
                    router.showSolvoTecDialog(ErrorDialog.build().setText(com.solvotec.ui.R.string.solvotec_dialog_text_error)
                            .setTracker(FindTopicHandler.class, "fetchOnboardingTopicsForNewUsers", "Error loading onboarding topics", e));
                }

                subscription.unsubscribe();
            }

            @Override
            public void onNext(TopicOnboardingResponse response) {
                handleResponse(response);
            }

            public void handleResponse(TopicOnboardingResponse response) {
                // Unsubscribing before drawing means only the first response is used.
                subscription.unsubscribe();
                showTopicRows(response.topics);
            }
        });
    }

    /**
     * Unlike loadOnboardingTopics, this asks for 20 topics, does not switch to the main scheduler
     * and does not subscribe; it returns the stream for the caller to subscribe to.
     */
    public Observable<List<Topic>> fetchOnboardingTopics() {
        String language = translationHandler.getSystemLanguage().toFileCode();
        return topicsManager.getOnboardingTopicsForNewUser(20, language)
                .map(new Func1<TopicOnboardingResponse, List<Topic>>(){
                    @Override
                    public List<Topic> call(TopicOnboardingResponse resp) {
                        return toTopics(resp);
                    }

                    public List<Topic> toTopics(TopicOnboardingResponse resp) {
                        return resp.topics;
                    }
                }).onErrorReturn(new Func1<Throwable, List<Topic>>() {
                    @Override
                    public List<Topic> call(Throwable t) {
                        // Any error is replaced by an empty list, so subscribers receive an empty
                        // emission instead of onError.
                        return emptyTopics(t);
                    }

                    public List<Topic> emptyTopics(Throwable t) {
                        return Collections.emptyList();
                    }
                }).doOnNext(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> t) {
                        handleTopics(t);
                    }

                    public void handleTopics(List<Topic> topics) {
                    }
                });
    }

    protected void showTopicRows(List<Topic> topics) {
        // Messy formula to get number of per row and number of rows... like the SQL "CEILING" function
        int topicsPerRow = iconsRowFactory.getCompactColumnCount();
        // The count is held as a double so the division keeps its fraction and ceil can round up.
        // For example, 7 topics with 3 per row gives ceil(2.33) = 3 rows. An empty list gives 0
        // rows, and showCards still runs with the existing cards.
        double topicCount = topics.size();
        double denominator = topicsPerRow;
        int rowCount = (int) Math.ceil(topicCount / denominator);

        List<IconsRowDataUi> iconsRows = new ArrayList<>(rowCount);

        int topicIndex;
        for (int i = 0; i < rowCount; i++) {
            topicIndex = i * topicsPerRow;
            // Row i covers indices i*topicsPerRow up to the smaller of the next row start and the
            // list size. With 7 topics and 3 columns, the slices are [0,3), [3,6) and [6,7), so
            // the last row is short. No slice can exceed topicsPerRow, so buildIconsRow's size
            // check holds.
            IconsRowDataUi row = buildIconsRow(topics.subList(topicIndex, Math.min(topicIndex + topicsPerRow, topics.size())), IconsRowDataUi.DataType.FIND_TOPIC_ICONS, topicsPerRow);
            row.headerVisible = false;
            iconsRows.add(row);
        }

        for (int i = 0; i < iconsRows.size(); i++) {
            IconsRowDataUi data = iconsRows.get(i);
            // Each card receives this handler directly, which matches getCardHandler returning
            // this for IconsRowCard.
            IconsRowCard card = new IconsRowCard(view.getActivityContext(), data, this);
            cards.add(card);
        }

        view.showCards(cards);
        view.animateIn();
    }

    private IconsRowDataUi buildIconsRow(List<Topic> topics, IconsRowDataUi.DataType type, int numColumns) {
        // A row holds at most numColumns topics; a longer list throws IllegalArgumentException
        // before anything is built.
        if (topics.size() > numColumns) {
            throw new IllegalArgumentException("Passed topic info can't be larger than column count");
        }

        IconsRowDataUi data = new IconsRowDataUi();
        data.columnCount = numColumns;
        data.dataType = type;
        TopicUi topicUi;
        for (Topic topic : topics) {
            // Each topic's picture URL is rewritten for the topic-icon target before it reaches
            // the UI.
            String imageUrl = imgixHandler.modifyUrl(topic.getPictureUrl(), ImgixImageTarget.TOPIC_ICON);
            topicUi = new TopicUi(topic.slug, topic.name, topic.primaryCollection.name, imageUrl, topic.description, topic.numberOfFollowers, topic.folderId);
            // Each icon starts selected only if playerManager reports that the player follows that
            // slug.
            data.dataUis.add( new IconDataUi(topicUi.imageUrl, topicUi.name, topicUi.category, topicUi.slug, playerManager.isFollowingTopic(topic.slug)));
        }
        data.headerVisible = false;
        return data;
    }

    @Override
    public void onSetTopBar() {
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onLetsDoIt() {
        view.animateOut();
        // Records the onboarding topic-selection scene type with the navigation tracker.
        trackingNavigationInfo.changeScene(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS);
    }

    @Override
    public void onDoneClicked() {
        view.fadeOutAndFinish();
    }

    @Override
    public void onAnimationFinished() {
        // Writes the final count and the sorted slugs onto the shared sign-up event before
        // leaving. This requires the player to exist.
        OnboardingStatsEvent signUpEvent = signUpEventWrapper.getSignUpEvent();
        signUpEvent.setNumberOfTopicsFollowed(playerManager.getPlayer().topicsFollowing.size());
        signUpEvent.setTopicsFollowed(getSortedFollowedSlugs());
        router.displayScene(SignUpScene.class, null, Router.Navigators.NEITHER);
    }

    /**
     * Sorts the followed slugs in natural String order, which is case-sensitive, so
     * ["music","art"] becomes ["art","music"]. With no followed topics it returns the single
     * marker "no-topics" instead of an empty list.
     */
    private List<Object> getSortedFollowedSlugs(){
        List<Topic> followingTopics = playerManager.getPlayer().topicsFollowing;

        if(followingTopics.isEmpty()){
            return Collections.<Object>singletonList("no-topics");
        }
        else{
            List<String> unsortedSlugs = new ArrayList<String>();
            for(Topic topic : followingTopics){
                unsortedSlugs.add(topic.slug);
            }
            Collections.sort(unsortedSlugs);
            List<Object> sortedSlugs = new ArrayList<Object>();
            for(String slug : unsortedSlugs){
                sortedSlugs.add(slug);
            }
            return sortedSlugs;
        }
    }

    @Override
    public void onDestroyScene() {
        // The check covers a scene destroyed before bindScene started a load.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void bindScene(FindTopicSceneAdapter scene, Bundle bundle) {
        this.view = scene;
        this.view.showFollowAtLeastPrompt(3);
        // Emptying the followed list here means the picker starts with nothing chosen. This
        // requires getPlayer to return a player.
        playerManager.getPlayer().topicsFollowing.clear();
        loadOnboardingTopics();
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Only icon-row cards are handled here; any other card type gets null.
        if (card instanceof IconsRowCard) {
            return this;
        }
        return null;
    }

    @Override
    public void onToggleIconClicked(IconDataUi iconData) {
        // Slugs are matched case-insensitively. A match removes that topic, lowers the count and
        // emits it. Otherwise the count rises and a new Topic is added, so a count of 2 becomes 3
        // and switches to the interest prompt. The count is emitted before the list changes.
        final String slug = iconData.tag;
        // A new Topic is built from the slug plus two empty strings; the code here later reads
        // only its slug.
        Topic topic = new Topic("", slug, "");
        final Player player = playerManager.getPlayer();

        for (int i = 0; i < player.topicsFollowing.size(); i++) {
            if (player.topicsFollowing.get(i).slug.equalsIgnoreCase(slug)) {
                iconData.selected = false;
                selectionSubject.onNext(--selectedCount);
                player.topicsFollowing.remove(player.topicsFollowing.get(i));
                return;
            }
        }

        selectionSubject.onNext(++selectedCount);
        player.topicsFollowing.add(topic);
        iconData.selected = true;
    }
}
