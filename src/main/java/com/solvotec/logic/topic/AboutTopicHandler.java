/*
 * Drives the "about topic" scene: it keeps the scene adapter and argument bundle, fetches topic
 * guidelines when the scene starts, and shows them as a single header card. onCreateScene must run
 * before onStartScene, because the fetch reads its slug and locale from the stored arguments. The
 * topic result arrives on the main scheduler and is merged with title, URLs, creator and date from
 * the same bundle into AboutTopicHeaderDataUi. That data builds one AboutTopicHeaderCard, which
 * replaces whatever the adapter showed. The card asks this handler, as its
 * BaseCardHandlerProvider, for a handler, and gets an inner click handler that opens the creator's
 * profile. onDestroyScene cancels the pending fetch.
 */
package com.solvotec.logic.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.topics.api.response.TopicInfoResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.abouttopic.AboutTopicSceneAdapter;
import com.solvotec.ui.abouttopic.AboutTopicSceneHandler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard;
import com.solvotec.ui.card.abouttopic.AboutTopicHeaderCardHandler;
import com.solvotec.ui.card.abouttopic.AboutTopicHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class AboutTopicHandler implements AboutTopicSceneHandler, BaseCardHandlerProvider {

    /**
     * Protected members let subclasses reach the service, adapter, card list and click handler.
     */
    protected TopicsService topicsService;
    protected AboutTopicSceneAdapter sceneAdapter;
    /**
     * Holds the cards currently shown; it is cleared and refilled on each successful fetch.
     */
    protected final List<BaseCardView> cards = new ArrayList<>();
    /**
     * One instance is created in the constructor and shared by every header card.
     */
    protected ProfileClickHandler cardHandler;

    private final Context context;
    private final ImgixHandler imgixHandler;
    private final Bundler bundler;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final AnalyticsManager analyticsManager;
    private final AbManager abManager;
    private final RotationSceneHandler rotationSceneHandler;
    private final SolvoTecErrorHandler errorHandler;
    private final Scheduler mainScheduler;
    private final Router router;
    /**
     * Null until onStartScene runs, which is why onDestroyScene checks it.
     */
    private Subscription subscription;
    private Bundle arguments;

    @Inject
    public AboutTopicHandler(@ForActivity Context context,
                             Router router,
                             SolvoTecErrorHandler errorHandler,
                             ImgixHandler imgixHandler,
                             Bundler bundler,
                             @MainScheduler Scheduler mainScheduler,
                             RotationSceneHandler rotationSceneHandler,
                             TrackingNavigationInfo trackingNavigationInfo,
                             AnalyticsManager analyticsManager,
                             AbManager abManager,
                             TopicsService topicsService) {
        this.context = context;
        this.imgixHandler = imgixHandler;
        this.bundler = bundler;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.analyticsManager = analyticsManager;
        this.abManager = abManager;
        this.rotationSceneHandler = rotationSceneHandler;
        this.errorHandler = errorHandler;
        this.mainScheduler = mainScheduler;
        this.router = router;

        // The click handler is an inner class, so it also reads this handler's bundler when a
        // profile is clicked.
        this.cardHandler = new ProfileClickHandler(router);
        this.topicsService = topicsService;
    }

    @Override public void onCreateScene(Object sceneAdapter, Bundle bundle) {
        bindScene((AboutTopicSceneAdapter) sceneAdapter, bundle);
    }

    /**
     * Only stores references; no data is loaded until onStartScene.
     */
    public void bindScene(final AboutTopicSceneAdapter sceneAdapter, Bundle bundle) {
        this.sceneAdapter = sceneAdapter;
        this.arguments = bundle;
    }

    @Override public void onStartScene() {

        // Precondition: bindScene must have stored a non-null bundle, or this line throws
        // NullPointerException.
        final String slug = this.arguments.getString("TOPIC_SLUG");
        final String locale = this.arguments.getString("ABOUT_TOPIC_LOCALE");
        subscription = topicsService.getTopicInfo(slug, locale)
                .observeOn(mainScheduler)
                .subscribe(new Action1<TopicInfoResponse>() {
                    @Override public void call(TopicInfoResponse topicInfoResponse) {
                        // These values come from the bundle at callback time, not from the
                        // response; only the two guideline fields come from the server.
                        final String title = arguments.getString("ABOUT_TOPIC_TITLE");
                        final String subTitle = arguments.getString("ABOUT_TOPIC_SUB_TITLE");
                        final String topicUrl = arguments.getString("ABOUT_TOPIC_TOPIC_URL");;
                        final String profileUrl = arguments.getString("ABOUT_TOPIC_PROFILE_URL");
                        final String wallpaperUrl = arguments.getString("ABOUT_TOPIC_WALLPAPER_URL");
                        final String createdBy = arguments.getString("ABOUT_TOPIC_CREATED_BY");
                        // Bundle.getLong returns 0 for a missing key, which gives a Date at the
                        // epoch rather than null.
                        final Date creationDate = new Date(arguments.getLong("ABOUT_TOPIC_CREATION_DATE"));
                        final String language = arguments.getString("ABOUT_TOPIC_LANGUAGE");
                        final String creatorUserId = arguments.getString("ABOUT_TOPIC_CREATOR_ID");
                        final String guidelines = topicInfoResponse.topicInfo.guidelines;
                        final String userGuidelines = topicInfoResponse.topicInfo.userGuidelines;

                        AboutTopicHeaderDataUi headerData = createHeaderData(
                                title,
                                subTitle,
                                topicUrl,
                                profileUrl,
                                wallpaperUrl,
                                createdBy,
                                creationDate,
                                language,
                                guidelines,
                                userGuidelines,
                                creatorUserId);

                        AboutTopicHeaderCard headerCard = createHeaderCard(headerData);
                        // Clearing first keeps at most one card in the list, even if this callback
                        // fires more than once.
                        cards.clear();
                        cards.add(headerCard);
                        updateCards();
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Failures go only to the shared error handler; the card list and adapter
                        // are left as they were.
                        errorHandler.handleError(throwable);
                    }
                });
    }

    @Override public void onStopScene() {

    }

    @Override public void onDestroyScene() {
        // Guards the case where the scene is destroyed without ever starting.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override public void onRefresh() {

    }

    @Override public void onSetTopBar() {

    }

    @Override public void onRotation() {

    }

    @Override public void endOfListReached() {

    }

    @Override public void interacted() {

    }

    /**
     * Only header cards get a handler; any other card type gets null.
     */
    @Override public BaseCardHandler getCardHandler(BaseCardView card) {
        if (card instanceof AboutTopicHeaderCard) {
            return cardHandler;
        } else {
            return null;
        }
    }

    /**
     * Passes a fresh copy, so the adapter's list is separate from this.cards and later clear calls
     * on this.cards do not empty what the adapter holds.
     */
    private void updateCards() {
        final List<BaseCardView> cards = new ArrayList<>();
        cards.addAll(this.cards);
        sceneAdapter.replaceCards(cards);
    }

    private AboutTopicHeaderCard createHeaderCard(AboutTopicHeaderDataUi data) {
        // Passes this handler as the provider, so the card gets its click handler through
        // getCardHandler.
        return new AboutTopicHeaderCard(this.context, data, this);
    }

    private AboutTopicHeaderDataUi createHeaderData(String title,
                                                    String subTitle,
                                                    String topicUrl,
                                                    String profileUrl,
                                                    String wallpaperUrl,
                                                    String createdBy,
                                                    Date creationDate,
                                                    String language,
                                                    String guidelines,
                                                    String userGuidelines,
                                                    String creatorUserId) {
        return new AboutTopicHeaderDataUi(
                title,
                subTitle,
                topicUrl,
                profileUrl,
                wallpaperUrl,
                createdBy,
                creationDate,
                language,
                guidelines,
                userGuidelines,
                creatorUserId);
    }

    private class ProfileClickHandler extends AboutTopicHeaderCardHandler<AboutTopicHeaderDataUi> {

        private final Router router;

        public ProfileClickHandler(Router router) {
            this.router = router;
        }

        /**
         * Builds a player bundle from the creator id carried in the card data, then routes to
         * ProfileScene with it.
         */
        @Override protected void onProfileClicked(View view, AboutTopicHeaderDataUi data) {
            Bundle bundle = bundler.createPlayerBundle(data.creatorId);
            router.displayScene(ProfileScene.class, bundle);
        }
    }
}
