/*
 * Drives the TV topics list scene. onCreateScene stores the scene adapter and reads the country
 * code, network box state and countdown from the arguments Bundle. onStartScene and onRefresh both
 * call loadTopics, which fetches that country's topic list from TopicsService. On the
 * MainScheduler it then replaces the scene's cards with a header card followed by one
 * qualification row per topic. onCreateScene must come before any load, because loadTopics calls
 * sceneAdapter directly. onDestroyScene unsubscribes the latest request and releases the header
 * handler.
 */
package com.solvotec.logic.tv;

import android.content.Context;
import android.os.Bundle;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.topics.cards.TopicRowQualifiedHandler;
import com.solvotec.logic.tv.cards.TvTopicsListHeaderCardHandler;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.topics.api.response.TvTopicListResponse;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.tv.TopicRowQualifiedCard;
import com.solvotec.ui.card.tv.TvTopicsListHeaderCard;
import com.solvotec.ui.card.tv.entity.TopicRowQualifiedDataUi;
import com.solvotec.ui.card.tv.entity.TvTopicsListHeaderCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.entities.QualifyRankUi;
import com.solvotec.ui.tv.TvTopicsListSceneAdapter;
import com.solvotec.ui.tv.TvTopicsListSceneHandler;
import com.solvotec.ui.tv.entities.NetworkBoxStateUi;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.events.PlayAlongPhase;
import app.events.PlayAlongStanding;
import app.events.QualificationSummary;
import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

public class TvTopicsListHandler implements BaseCardHandlerProvider, TvTopicsListSceneHandler {

    private static final Logger logger = LoggerFactory.getLogger(TvTopicsListHandler.class);

    private final Context context;
    private final Router router;
    private final TranslationHandler translationHandler;
    private final TopBarWidgetAdapter topBarAdapter;
    private final TvTopicsListHeaderCardHandler headerCardHandler;

    /**
     * Null until readArguments runs; loadTopics and every subscriber callback dereference it.
     */
    protected TvTopicsListSceneAdapter sceneAdapter;

    // arguments needed to build the scene
    private String countryCode;
    /**
     * Stays null when the arguments carry no network box state, and is then passed as null into
     * both the header data and every row's data.
     */
    private PlayAlongPhase networkBoxState;
    /**
     * Zero when the Bundle has no arg_sec_left_count_down entry, because Bundle.getLong defaults
     * to 0.
     */
    private long countDownSeconds;

    private final Scheduler mainScheduler;
    private final TopicsService topicsService;
    private final SolvoTecErrorHandler errorHandler;
    private final TopicRowQualifiedHandler topicRowHandler;

    private final Bundler bundler;
    /**
     * Holds the latest load so that onDestroyScene can unsubscribe it.
     */
    private Subscription subscription;

    @Inject
    public TvTopicsListHandler(@ForActivity Context context,
                               Router router,
                               SolvoTecErrorHandler errorHandler,
                               TranslationHandler translationHandler,
                               TopBarWidgetAdapter topBarAdapter,
                               @MainScheduler Scheduler mainScheduler,
                               TopicsService topicsService,
                               TopicRowQualifiedHandler topicRowHandler,
                               Bundler bundler,
                               TvTopicsListHeaderCardHandler headerCardHandler) {

        this.context = context;
        this.router = router;
        this.errorHandler = errorHandler;
        this.topicsService = topicsService;
        this.topicRowHandler = topicRowHandler;

        this.topBarAdapter = topBarAdapter;
        this.mainScheduler = mainScheduler;
        this.translationHandler = translationHandler;
        this.headerCardHandler = headerCardHandler;
        this.bundler = bundler;
    }

    @Override
    public void onCreateScene(Object scene, Bundle arguments) {
        // The cast throws ClassCastException if the scene is not a TvTopicsListSceneAdapter.
        readArguments((TvTopicsListSceneAdapter) scene, arguments);
    }

    public void readArguments(TvTopicsListSceneAdapter sceneAdapter, Bundle arguments) {
        this.sceneAdapter = sceneAdapter;

        this.countryCode = bundler.getTvCountry(arguments);

        NetworkBoxStateUi networkBoxStateUi = (NetworkBoxStateUi) arguments.getParcelable("arg_network_box_state");
        // A missing parcelable leaves any earlier networkBoxState in place instead of clearing it.
        if (networkBoxStateUi != null) {
            this.networkBoxState = networkBoxStateUi.networkBoxState;
        }

        this.countDownSeconds = arguments.getLong("arg_sec_left_count_down");
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        if (card instanceof TopicRowQualifiedCard) {
            return topicRowHandler;
        } else if (card instanceof TvTopicsListHeaderCard) {
            return headerCardHandler;
        }
        return null;
    }

    @Override
    public void onDestroyScene() {
        // Null if the scene is destroyed before any load was started.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (headerCardHandler != null) {
            headerCardHandler.release();
        }
    }

    @Override
    public void onStartScene() {
        loadTopics();
    }

    @Override
    public void onStopScene() {
        // NOP
    }

    protected void loadTopics() {
        // Shows the refresh indicator. Both onCompleted and onError clear it, so the indicator is
        // hidden whichever way the stream ends.
        sceneAdapter.setRefreshing(true);

        // Every request passes en as the preferred language.
        String preferredLanguage = "en";

        subscription = topicsService
                .getTvTopicList(countryCode, preferredLanguage)
                .observeOn(mainScheduler)
                .subscribe(new Subscriber<TvTopicListResponse>() {
                    @Override
                    public void onNext(TvTopicListResponse tvTopicListResponse) {
                        applyResponse(tvTopicListResponse);
                    }

                    @Override
                    public void onCompleted() {
                        sceneAdapter.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sceneAdapter.setRefreshing(false);
                        // The error is logged and the dialog shown only when handleError returns
                        // false.
                        if (!errorHandler.handleError(e)) {
                            logger.error("Error loading tv topic list", e);
                            router.showSolvoTecDialog(
                                    ErrorDialog.build()
                                            .setText(R.string.solvotec_dialog_text_error)
                                            .setTracker(TvTopicsListHandler.class, "onStartScene",
                                                    "Error loading tv topic list", e)
                            );
                        }
                    }

                    public void applyResponse(TvTopicListResponse response) {

                        // A new list is built for each response: the header goes first, then one
                        // row per topic in response order, and the whole list is handed to
                        // setCards.
                        List<BaseCardView> cards = new ArrayList<>();

                        BaseCardView headerCard = buildHeaderCard();
                        cards.add(headerCard);

                        for (Topic topic : response.topics) {
                            BaseCardView topicRow = buildTopicRow(topic, response.qualifications,
                                    response.qualifiers);
                            cards.add(topicRow);
                        }

                        sceneAdapter.setCards(cards);
                    }
                });
    }

    private BaseCardView buildTopicRow(Topic topic, HashMap<String, PlayAlongStanding> qualifications,
                                       HashMap<String, QualificationSummary> qualifiers) {

        TopicRowQualifiedDataUi.CheckBoxState checkBoxState = TopicRowQualifiedDataUi.CheckBoxState.NOT_QUALIFIED;
        QualifyRankUi rank = null;

        // With no standing for the slug, the row stays NOT_QUALIFIED with no rank. If the
        // standing's qualified is null, the row is also NOT_QUALIFIED. If it is true, the row is
        // QUALIFIED with a rank taken from the score. If it is false, the row is DISQUALIFIED with
        // no rank.
        if (qualifications.get(topic.slug) != null) {

            if (qualifications.get(topic.slug).qualified == null) {
                checkBoxState = TopicRowQualifiedDataUi.CheckBoxState.NOT_QUALIFIED;
                rank = null;
            } else if (qualifications.get(topic.slug).qualified) {
                checkBoxState = TopicRowQualifiedDataUi.CheckBoxState.QUALIFIED;
                rank = rankForScore(qualifications.get(topic.slug).score);
            } else if (!qualifications.get(topic.slug).qualified) {
                checkBoxState = TopicRowQualifiedDataUi.CheckBoxState.DISQUALIFIED;
                rank = null;
            }
        }


        // The count stays the text 0 when the qualifiers map has no entry for the slug. Otherwise
        // the translation handler's format helper formats the count with abbreviation.
        String qualifiedCount = "0";
        if (qualifiers.get(topic.slug) != null) {
            Integer qualified = qualifiers.get(topic.slug).qualified;
            qualifiedCount = translationHandler.getFormatHelper().toTextWithAbbreviation(qualified.longValue());
        }

        // The count text fills the qualified-count translation template, and every row shares the
        // same networkBoxState.
        TopicRowQualifiedDataUi topicData = new TopicRowQualifiedDataUi(topic.slug, topic.name,
                topic.getCategory(), topic.iconUrl, topic.description,
                topic.numberOfFollowers, checkBoxState,
                translationHandler.translate("[[tv-topic-cell.qualified-count]]", qualifiedCount),
                rank, networkBoxState, topic.folderId);

        return new TopicRowQualifiedCard(context, topicData, this);
    }

    /**
     * The thresholds are checked from the top and are inclusive: 150 or more gives Rank1, 120 to
     * 149 gives Rank2, 90 to 119 gives Rank3, and anything lower, including negatives, gives
     * Rank4. For example, a score of 130 fails the first test and returns Rank2.
     */
    private QualifyRankUi rankForScore(int score) {
        if (score >= 150) {
            return QualifyRankUi.Rank1;
        } else if (score >= 120) {
            return QualifyRankUi.Rank2;
        } else if (score >= 90) {
            return QualifyRankUi.Rank3;
        } else {
            return QualifyRankUi.Rank4;
        }
    }

    private BaseCardView buildHeaderCard() {
        // Both values are read once in readArguments, so every refresh rebuilds the header with
        // the same state and countdown.
        TvTopicsListHeaderCardDataUi headerCardData =
                new TvTopicsListHeaderCardDataUi(networkBoxState, countDownSeconds);

        return new TvTopicsListHeaderCard(context, headerCardData, this);
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
        // Sets the normal top bar with its functional button hidden, titled with the translated
        // scene title converted to a String.
        topBarAdapter.setTitle(translationHandler.translate("[[tv-topic-list-scene.title]]").toString());
    }

    @Override
    public void onRefresh() {
        // Runs the same load as onStartScene and stores the new request in the subscription field.
        loadTopics();
    }
}
