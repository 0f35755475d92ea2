/*
 * Builds the list of cards shown at the top of a topic page. buildCards first turns the topic and
 * comment count into a TopicHeaderDataUi, then picks one header card by topic kind. Network topics
 * get a network home header whose dates come from the current week, Community topics get a
 * user-topic header, and any other kind gets a standard header; the last two are followed by a
 * sort card. The injected Context is handed to every card created here, while imgixHandler,
 * pictureChooser and playerManager feed the header data.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.ui.R;
import com.solvotec.ui.card.sort.BaseSortHandler;
import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.card.sort.entity.SortDataUi;
import com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler;
import com.solvotec.ui.card.topic.TopicHeaderCard;
import com.solvotec.ui.card.topic.UserTopicHeaderCard;
import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.card.topic.entity.TopicType;
import com.solvotec.ui.card.tv.BaseNetworkHomeHeaderCardHandler;
import com.solvotec.ui.card.tv.NetworkHomeHeaderCard;
import com.solvotec.ui.card.tv.entity.NetworkHomeHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.events.Topic;
import app.events.TopicKind;

public class TopicCardFactory {

    private final PlayerTopicsManager playerTopicsManager;
    /**
     * Passed to every card built here; the injection adapter binds it under the
     * ForActivity-qualified Context key.
     */
    private final Context context;
    private final PictureChooser pictureChooser;
    private final ImgixHandler imgixHandler;
    private final PlayerManager playerManager;
    private final TranslationHandler translationHandler;

    @Inject
    protected TopicCardFactory(Context context, PictureChooser pictureChooser, PlayerTopicsManager playerTopicsManager, ImgixHandler imgixHandler, PlayerManager playerManager, TranslationHandler translationHandler) {
        this.context = context;
        this.pictureChooser = pictureChooser;
        this.playerTopicsManager = playerTopicsManager;
        this.imgixHandler = imgixHandler;
        this.playerManager = playerManager;
        this.translationHandler = translationHandler;
    }

    /**
     * Returns one card for Network topics and two cards, header then sort card, for every other
     * kind; topicHandler is passed to each card as its handler provider. The header data is built
     * before the kind check, so it is computed for Network topics too even though that branch
     * never reads it. Its requirements, such as a non-null player, therefore apply there as well.
     */
    public List<BaseCardView> buildCards(Topic topic, TopicHandler topicHandler, boolean sortedByBest, int commentCounts) {
        List<BaseCardView> items = new ArrayList<>();
        TopicHeaderDataUi topicHeaderDataUi = createTopicHeaderData(topic, commentCounts);
        if(topic.type.equals(TopicKind.Network)) {
            NetworkHomeHeaderCard headerCard = createNetworkHomeHeaderCard(topic.slug, topicHandler);
            items.add(headerCard);
        } else {
            if(topic.type.equals(TopicKind.Community)) {
                UserTopicHeaderCard headerCard = createUserTopicHeaderCard(topicHeaderDataUi, topicHandler);
                items.add(headerCard);
            } else {
                TopicHeaderCard headerCard = createTopicHeaderCard(topicHeaderDataUi, topicHandler);
                items.add(headerCard);
            }
            SortCard sortCard = createSortCard(sortedByBest, topicHandler);
            items.add(sortCard);
        }

        return items;
    }

    /**
     * Fills a fresh SortDataUi with the current sort flag and the fixed topic-page title resource,
     * and the card reads its sort state from that object.
     */
    protected SortCard createSortCard(boolean sortedByBest, BaseCardHandlerProvider<BaseSortHandler> cardHandler) {
        SortDataUi sortDataUi = new SortDataUi();
        sortDataUi.isSortedByBest = sortedByBest;
        sortDataUi.titleStringId = R.string.topic_page_sort_title;
        return new SortCard(context, sortDataUi, cardHandler);
    }

    protected TopicHeaderCard createTopicHeaderCard(TopicHeaderDataUi topicHeaderDataUi, BaseCardHandlerProvider<BaseTopicHeaderCardHandler> cardHandler) {
        return new TopicHeaderCard(context, topicHeaderDataUi, cardHandler);
    }

    protected UserTopicHeaderCard createUserTopicHeaderCard(TopicHeaderDataUi topicHeaderDataUi, BaseCardHandlerProvider<BaseTopicHeaderCardHandler> cardHandler) {
        return new UserTopicHeaderCard(context, topicHeaderDataUi, cardHandler);
    }

    /**
     * Community is matched by enum name because topic.type is a TopicKind while the header data
     * uses TopicType. Only that branch reads topic.creator, so Community topics must carry a
     * non-null creator. playerManager.getPlayer() must be non-null for every type.
     */
    protected TopicHeaderDataUi createTopicHeaderData(Topic topic, int commentCounts) {
        TopicHeaderDataUi mTopicHeaderDataUi;
        if(topic.type.toString().equals(TopicType.Community.toString())) {
            // A missing creator name becomes the literal NOT AVAILABLE YET and a missing createdAt
            // becomes the current time, so the header always has a name and a date to show.
            // numberOfFollowers is passed in two argument positions.
            mTopicHeaderDataUi = new TopicHeaderDataUi(topic.name,
                    topic.getCategory(),
                    topic.description,
                    imgixHandler.modifyUrl(topic.getPictureUrl(), ImgixImageTarget.TOPIC_ICON_TOPIC_SCENE),
                    imgixHandler.modifyUrl(topic.backgroundUrl, ImgixImageTarget.TOPIC_WALLPAPER_TOPIC_SCENE),
                    pictureChooser.buildPlayerPictureUrl(topic.creator, ImgixImageTarget.PROFILE_PICTURE_MEDIUM),
                    topic.numberOfFollowers,
                    topic.numberOfRatings,
                    topic.rating,
                    topic.myRating,
                    topic.questionCompleted,
                    topic.numberOfSeenQuestions,
                    topic.totalNumberOfQuestions,
                    topic.slug,
                    playerManager.isFollowingTopic(topic.slug),
                    playerManager.getLevelInTopic(topic.slug),
                    topic.titlesAtLevels,
                    topic.numberOfFollowers,
                    TopicType.Community,
                    topic.language,
                    topic.creator.name != null ? topic.creator.name : "NOT AVAILABLE YET",
                    topic.createdAt != null ? topic.createdAt : new Date(),
                    topic.creator.id,
                    topic.chat != null && topic.chat.levelRestriction != null,
                    playerManager.getPlayer().getLocale(),
                    commentCounts,
                    topic.folderId);
        } else {
            // Non-Community topics use the shorter constructor with no creator picture, name,
            // date, id or type, so topic.creator is never read here and may be null.
            mTopicHeaderDataUi = new TopicHeaderDataUi(topic.name,
                    topic.getCategory(),
                    topic.description,
                    imgixHandler.modifyUrl(topic.getPictureUrl(), ImgixImageTarget.TOPIC_ICON_TOPIC_SCENE),
                    imgixHandler.modifyUrl(topic.backgroundUrl, ImgixImageTarget.TOPIC_WALLPAPER_TOPIC_SCENE),
                    topic.numberOfFollowers,
                    topic.numberOfRatings,
                    topic.rating,
                    topic.myRating,
                    topic.questionCompleted,
                    topic.numberOfSeenQuestions,
                    topic.totalNumberOfQuestions,
                    topic.slug,
                    playerManager.isFollowingTopic(topic.slug),
                    playerManager.getLevelInTopic(topic.slug),
                    topic.titlesAtLevels,
                    topic.numberOfFollowers,
                    topic.chat != null && topic.chat.levelRestriction != null,
                    playerManager.getPlayer().getLocale(),
                    commentCounts,
                    topic.folderId);
        }
        return mTopicHeaderDataUi;
    }

    /**
     * Builds the network header with three dates taken from the current week and the device clock.
     * Worked example for a Wednesday: networkDate is the coming Sunday at 20:00, dethroneTime is
     * the Sunday just gone at 21:00, and scheduledQuizTime is the coming Sunday at 21:00. On a
     * Sunday, networkDate is today at 20:00 and scheduledQuizTime today at 21:00, even after those
     * hours have passed, while dethroneTime is the previous Sunday at 21:00.
     */
    protected NetworkHomeHeaderCard createNetworkHomeHeaderCard(String slug, BaseCardHandlerProvider<BaseNetworkHomeHeaderCardHandler> cardHandler) {
        Date networkDate = null;
        Date dethroneTime = null;
        Date scheduledQuizTime = null;

        // Network date: Sunday 20:00, moved a week ahead unless today is Sunday
        Calendar networkStartCal = Calendar.getInstance();
        // This must run before set(DAY_OF_WEEK), because which Sunday is chosen depends on where
        // the week starts. With a Monday start, a Wednesday would resolve to the coming Sunday and
        // the +7 below would land a week too far.
        networkStartCal.setFirstDayOfWeek(Calendar.SUNDAY);
        // Calendar.set(DAY_OF_WEEK) picks the Sunday inside the current calendar week, and that
        // week is set to start on Sunday whatever the locale. So on a
        // Wednesday this is the Sunday just gone, and adding 7 days below gives the coming Sunday.
        networkStartCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        networkStartCal.set(Calendar.HOUR_OF_DAY, 20);
        networkStartCal.set(Calendar.MINUTE, 0);
        networkStartCal.set(Calendar.SECOND, 0);

        // This one Calendar supplies the day-of-week test for all three dates below, so the three
        // branches always agree on whether today is Sunday.
        Calendar now = Calendar.getInstance();

        if (now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            networkStartCal.add(Calendar.DATE, 7);
            networkDate = networkStartCal.getTime();
        } else
            networkDate = networkStartCal.getTime();

        // -- Dethrone time: Sunday 21:00, moved a week back if today is Sunday
        Calendar dethroneCal = Calendar.getInstance();
        dethroneCal.setFirstDayOfWeek(Calendar.SUNDAY);
        dethroneCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        dethroneCal.set(Calendar.HOUR_OF_DAY, 21);
        dethroneCal.set(Calendar.MINUTE, 0);
        dethroneCal.set(Calendar.SECOND, 0);

        if (now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            dethroneTime = dethroneCal.getTime();
        } else {
            // On Sunday the current week's Sunday is today, so stepping back seven days puts
            // dethroneTime on the previous Sunday.
            dethroneCal.add(Calendar.DATE, -7);
            dethroneTime = dethroneCal.getTime();
        }

        // -- Scheduled quiz time: Sunday 21:00, moved a week ahead unless today is Sunday
        Calendar scheduledQuizCal = Calendar.getInstance();
        scheduledQuizCal.setFirstDayOfWeek(Calendar.SUNDAY);
        scheduledQuizCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        scheduledQuizCal.set(Calendar.HOUR_OF_DAY, 21);
        scheduledQuizCal.set(Calendar.MINUTE, 0);
        scheduledQuizCal.set(Calendar.SECOND, 0);

        if (now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            scheduledQuizCal.add(Calendar.DATE, 7);
            scheduledQuizTime = scheduledQuizCal.getTime();
        } else {
            scheduledQuizTime = scheduledQuizCal.getTime();
        }

        // The header data receives the slug, a fixed true flag, the three dates and a constant,
        // and the card gets the handler provider that buildCards passed in.
        NetworkHomeHeaderDataUi networkHomeHeaderDataUi = new NetworkHomeHeaderDataUi(slug, true, networkDate, dethroneTime, scheduledQuizTime, 601200);
        return new NetworkHomeHeaderCard(context, networkHomeHeaderDataUi, cardHandler);
    }
}
