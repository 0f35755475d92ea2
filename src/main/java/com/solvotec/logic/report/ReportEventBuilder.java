/*
 * Assembles ReportContentEvent records for block, report, delete, hide and not-relevant actions on
 * users, questions, topics, feed items, comments and chat. Most builders take the current scene
 * from TrackingNavigationInfo.getValue and the tab from getCurrentTabName. They also ask
 * PlayerManager how the viewer relates to the reported user. Id fields that do not apply to the
 * item kind are filled with the literal "not-applicable". Private mappers translate the moderation
 * dialog enums into ReportReason, and string topic types into ReportTopicType or a scene name.
 */
package com.solvotec.logic.report;

import app.events.NavigationEvent.SourceScene;
import app.events.ReportContentEvent;
import app.events.ReportContentEvent.ReportAction;
import app.events.ReportContentEvent.ReportedItemType;
import app.events.ReportContentEvent.ReportReason;
import app.events.ReportContentEvent.ReportRelation;
import app.events.ReportContentEvent.ReportTopicType;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.topic.entity.TopicType;
import com.solvotec.ui.dialogs.ModerationDialogs.FeedReportType;
import com.solvotec.ui.dialogs.ModerationDialogs.PlayerReportType;
import com.solvotec.ui.dialogs.ModerationDialogs.QuestionReportType;
import com.solvotec.ui.dialogs.ModerationDialogs.UserQuestionReportReason;
import com.solvotec.ui.dialogs.ModerationDialogs.UserTopicReportType;

import javax.inject.Inject;

public class ReportEventBuilder {
    /**
     * Source of the navigation context, read fresh on every build so each event reflects the
     * screen at the moment it is created.
     */
    private final TrackingNavigationInfo trackingNavigationInfo;
    /**
     * Answers whether a user id is the local player or someone the player follows;
     * getOwnershipStatus uses it to fill the relation field.
     */
    private final PlayerManager playerManager;

    @Inject
    public ReportEventBuilder(TrackingNavigationInfo trackingNavigationInfo, PlayerManager playerManager) {
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.playerManager = playerManager;
    }

    /**
     * Sets only the question id and the current scene; unlike the other builders, it leaves the
     * tab, relation, reason and type unset for the caller to fill.
     */
    public ReportContentEvent createEventDetails(String questionId) {
        return new ReportContentEvent().setQuestionId(questionId).setCurrentScene(trackingNavigationInfo.getValue());
    }

    /**
     * A block always targets a USER with reason NOT_APPLICABLE. The relation still depends on
     * userId, so blocking a followed user records FOLLOWING.
     */
    public ReportContentEvent buildBlockEvent(String userId) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setUserId(userId)
                .setCommentId("not-applicable")
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.USER)
                .setReason(ReportReason.NOT_APPLICABLE)
                .setType(ReportAction.BLOCK)
                .setTopic("not-applicable");
        return event;
    }

    /**
     * Same shape as the block event, but with type REPORT and a reason mapped from the player
     * dialog choice; dialog values the mapper does not list become OTHER.
     */
    public ReportContentEvent buildPlayerReportEvent(String userId, PlayerReportType playerReportType) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setUserId(userId)
                .setCommentId("not-applicable")
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.USER)
                .setReason(mapPlayerReportType(playerReportType))
                .setType(ReportAction.REPORT)
                .setTopic("not-applicable");
        return event;
    }

    /**
     * topicName goes straight into the topic field, and the relation is computed from the question
     * author's userId.
     */
    public ReportContentEvent buildQuestionReportEvent(String questionId, String userId
            , String topicName, QuestionReportType type) {
        ReportContentEvent event = new ReportContentEvent()
        .setCurrentScene(getUserId())
        .setCurrentTab(getSourceLocation())
        .setType(ReportAction.REPORT)
        .setTopic(topicName)
        .setUserId(userId)
                .setQuestionId(questionId)
                .setItem(ReportedItemType.QUESTION)
        .setCommentId("not-applicable")
        .setFeedItemId("not-applicable")
                .setReason(mapQuestionReportType(type))
                .setRelationWithReportedUser(getOwnershipStatus(userId));
        return event;
    }


    /**
     * topicType is a string, and getTopicSource calls equals on it, so a null topicType throws
     * here. Values that match no known TopicType give NOT_APPLICABLE.
     */
    public ReportContentEvent buildUserQuestionReportEvent(String questionId
            , String userId
            , String topicId
            , String topicType
            , UserQuestionReportReason reason)
    {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setType(ReportAction.REPORT)
                .setTopic(topicId)
        .setTopicType(getTopicSource(topicType))
                .setUserId(userId)
                .setQuestionId(questionId)
                .setItem(ReportedItemType.QUESTION)
                .setCommentId("not-applicable")
                .setFeedItemId("not-applicable")
                .setReason(mapUserQuestionReason(reason))
                .setRelationWithReportedUser(getOwnershipStatus(userId));
        return event;


    }

    /**
     * Differs from the other builders: the scene comes from getTopicPage(topicType) rather than
     * from navigation, and passing null to getOwnershipStatus fixes the relation at
     * NOT_APPLICABLE. The topic field takes topicId and the user id field takes topicName.
     */
    public ReportContentEvent buildUserTopicReportEvent( String topicName,
                                                         String language, String topicId
            , String topicType, UserTopicReportType reason)
    {
    ReportContentEvent event =
            new ReportContentEvent()
                .setCurrentScene(getTopicPage(topicType))
                .setCurrentTab(getSourceLocation())
                .setType(ReportAction.REPORT)
                .setTopic(topicId)
                .setCommentId("not-applicable")
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setTopicLanguage(language)
                .setTopicType(getTopicSource(topicType))
                .setUserId(topicName)
                .setItem(ReportedItemType.TOPIC)
                .setReason(mapUserTopicReportType(reason))
                .setRelationWithReportedUser(getOwnershipStatus(null));

        return event;
    }

    /**
     * The reason is fixed at TECHNICAL_ISSUES, and language and topic type come from
     * trackingTopic, so a null trackingTopic throws.
     */
    public ReportContentEvent buildTechnicalIssueEvent(String questionId, String userId, TrackingTopic trackingTopic){
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setUserId(userId)
                .setCommentId("not-applicable")
                .setFeedItemId("not-applicable")
                .setQuestionId(questionId)
                .setItem(ReportedItemType.QUESTION)
                .setType(ReportAction.REPORT)
                .setTopicLanguage(trackingTopic.language)
                .setTopicType(trackingTopic.getReportTopicType())
                .setReason(ReportReason.TECHNICAL_ISSUES);
        return event;
    }

    /**
     * Shares mapFeedReportType with comment reports. A FeedReportType outside the four mapped
     * values produces a null reason, and a null reportType throws in the switch.
     */
    public ReportContentEvent buildFeedReportEvent(String feedItemId, String userId, FeedReportType reportType) {
        ReportContentEvent event = new ReportContentEvent()
                .setUserId(userId)
                .setFeedItemId(feedItemId)
                .setCommentId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.FEED_ITEM)
                .setReason(mapFeedReportType(reportType))
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setType(ReportAction.REPORT)
                .setTopic("not-applicable");
        return event;
    }

    public ReportContentEvent buildCommentReportEvent(String commentId, String userId, FeedReportType reportType) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setUserId(userId)
                .setCommentId(commentId)
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.COMMENT)
                .setReason(mapFeedReportType(reportType))
                .setType(ReportAction.REPORT)
                .setTopic("not-applicable");
        return event;
    }

    /**
     * Deleting a comment is recorded with the relation fixed at IS_OWNER_OF_REPORTED_ITEM, without
     * consulting PlayerManager.
     */
    public ReportContentEvent buildCommentDeleteEvent(String commentId, String userId) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(ReportRelation.IS_OWNER_OF_REPORTED_ITEM)
                .setUserId(userId)
                .setCommentId(commentId)
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.COMMENT)
                .setReason(ReportReason.NOT_APPLICABLE)
                .setType(ReportAction.DELETE)
                .setTopic("not-applicable");
        return event;
    }

    /**
     * Chat history has no single owner, so the relation is fixed at NOT_APPLICABLE, whereas a
     * single chat message below is fixed at owner.
     */
    public ReportContentEvent buildChatHistoryDeleteEvent(String userId) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(ReportRelation.NOT_APPLICABLE)
                .setCommentId("not-applicable")
                .setUserId(userId)
                .setItem(ReportedItemType.CHAT_HISTORY)
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setReason(ReportReason.NOT_APPLICABLE)
                .setType(ReportAction.DELETE)
                .setTopic("not-applicable");
        return event;
    }

    public ReportContentEvent buildChatMessageDeleteEvent(String userId) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(ReportRelation.IS_OWNER_OF_REPORTED_ITEM)
                .setCommentId("not-applicable")
                .setUserId(userId)
                .setItem(ReportedItemType.CHAT_MESSAGE)
                .setFeedItemId("not-applicable")
                .setQuestionId("not-applicable")
                .setReason(ReportReason.NOT_APPLICABLE)
                .setType(ReportAction.DELETE)
                .setTopic("not-applicable");
        return event;
    }

    /**
     * Passing null as the slug makes buildFeedItemReportEvent write "not-applicable" into the
     * topic field.
     */
    public ReportContentEvent buildDefaultFeedItemReportEvent(String feedItemId, String userId) {
        return buildFeedItemReportEvent(feedItemId, userId, null);
    }

    /**
     * The relation is fixed at IS_OWNER_OF_REPORTED_ITEM and the reason at NOT_APPLICABLE,
     * whatever userId is. Example: slug null gives topic "not-applicable", and slug "x" gives
     * topic "x".
     */
    public ReportContentEvent buildFeedItemReportEvent(String feedItemId, String userId, String topicSlug) {
        ReportContentEvent event = new ReportContentEvent()
                .setUserId(userId)
                .setFeedItemId(feedItemId)
                .setCommentId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.FEED_ITEM)
                .setReason(ReportReason.NOT_APPLICABLE)
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(ReportRelation.IS_OWNER_OF_REPORTED_ITEM)
                .setType(ReportAction.REPORT)
                .setTopic(topicSlug == null ? "not-applicable" : topicSlug);
        return event;
    }

    /**
     * A hide targets a USER, and the relation is computed from userId as for a block.
     */
    public ReportContentEvent buildHideEvent(String userId) {
        ReportContentEvent event = new ReportContentEvent()
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setUserId(userId)
                .setType(ReportAction.HIDE)
                .setTopic("not-applicable")
                .setReason(ReportReason.NOT_APPLICABLE)
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.USER)
                .setFeedItemId("not-applicable")
                .setCommentId("not-applicable");
        return event;
    }

    /**
     * Unlike buildFeedItemReportEvent, topicSlug is passed through as given, with no
     * "not-applicable" substitution for null.
     */
    public ReportContentEvent buildNotRelevantEvent(String feedItemId, String userId, String topicSlug) {
        ReportContentEvent event = new ReportContentEvent()
                .setUserId(userId)
                .setFeedItemId(feedItemId)
                .setCommentId("not-applicable")
                .setQuestionId("not-applicable")
                .setItem(ReportedItemType.FEED_ITEM)
                .setReason(ReportReason.NOT_APPLICABLE)
                .setCurrentScene(getUserId())
                .setCurrentTab(getSourceLocation())
                .setRelationWithReportedUser(getOwnershipStatus(userId))
                .setType(ReportAction.NOT_RELEVANT)
                .setTopic(topicSlug);
        return event;
    }


    /**
     * Returns the navigation value that the builders store as the current scene, despite the
     * method's name.
     */
    private String getUserId() {
        return trackingNavigationInfo.getValue();
    }

    /**
     * Checks run in order, so a user who is both the local player and followed yields
     * IS_OWNER_OF_REPORTED_ITEM. A null id short-circuits to NOT_APPLICABLE before PlayerManager
     * is asked.
     */
    private ReportRelation getOwnershipStatus(String userId){
        if (userId == null) {
            return ReportRelation.NOT_APPLICABLE;
        }
        if (playerManager.isMe(userId)) {
            return ReportRelation.IS_OWNER_OF_REPORTED_ITEM;
        }
        if (playerManager.isFollowing(userId)) {
            return ReportRelation.FOLLOWING;
        }
        return ReportRelation.NOT_FOLLOWING;
    }

    /**
     * Supplies the tab name that every builder except createEventDetails writes as the current
     * tab.
     */
    private String getSourceLocation() {
        return trackingNavigationInfo.getCurrentTabName();
    }

    /**
     * Has no default branch, so any value other than the four listed falls through to the null
     * return below.
     */
    private ReportReason mapFeedReportType(FeedReportType reportType) {
        switch (reportType){
            case SPAM: return ReportReason.SPAM;
            case I_DO_NOT_LIKE_THIS: return ReportReason.I_DONT_LIKE_THIS;
            case OFFENSIVE: return ReportReason.OFFENSIVE;
            case ABUSIVE: return ReportReason.ABUSIVE;
        }
        return null;
    }

    /**
     * WALLPAPER and PROFILE map to the two "inappropriate" reasons; any unlisted value becomes
     * OTHER.
     */
    private ReportReason mapPlayerReportType(PlayerReportType playerReportType) {
        switch (playerReportType) {
            case WALLPAPER:
                return ReportReason.INAPPROPRIATE_WALLPAPER;
            case PROFILE:
                return ReportReason.INAPPROPRIATE_PROFILE_PICTURE;
            case CHEATING:
                return ReportReason.CHEATING;
            case MANNERS:
                return ReportReason.BAD_MANNERS;
            default:
                return ReportReason.OTHER;
        }
    }

    /**
     * Five dialog values map one to one onto ReportReason values; anything else becomes OTHER.
     */
    private ReportReason mapQuestionReportType(QuestionReportType type)
    {
        switch (type) {
            case SPELLING:
                return ReportReason.SPELLING_ERROR;
            case CONTENT:
                return ReportReason.CONTENT;
            case PICTURE:
                return ReportReason.PICTURE;
            case DUPLICATE:
                return ReportReason.DUPLICATE;
            case OFF_TOPIC:
                return ReportReason.OFF_TOPIC;
            default:
                return ReportReason.OTHER;
        }
    }

    /**
     * Extends the question mapping with three moderation reasons: sexually explicit, spam or scam,
     * and hate speech. Unlisted values still become OTHER.
     */
    private ReportReason mapUserQuestionReason(UserQuestionReportReason reason)
    {
        switch (reason) {
            case SPELLING:
                return ReportReason.SPELLING_ERROR;
            case CONTENT:
                return ReportReason.CONTENT;
            case PICTURE:
                return ReportReason.PICTURE;
            case DUPLICATE:
                return ReportReason.DUPLICATE;
            case OFF_TOPIC:
                return ReportReason.OFF_TOPIC;
            case SEXUALLY_EXPLICIT:
                return ReportReason.SEXUALLY_EXPLICIT_CONTENT;
            case SPAM_OR_SCAM:
                return ReportReason.SPAM_OR_SCAM;
            case HATE_SPEECH:
                return ReportReason.HATE_SPEECH;
            default:
                return ReportReason.OTHER;
        }
    }

    /**
     * Topic-level reasons cover the name or tagline and the question set as well as content
     * categories; unlisted values become OTHER.
     */
    private ReportReason mapUserTopicReportType(UserTopicReportType type)
    {
        switch (type) {
            case SEXUALLY_EXPLICIT:
                return ReportReason.SEXUALLY_EXPLICIT_CONTENT;
            case INAPPROPRIATE_NAME:
                return ReportReason.INAPPROPRIATE_NAME_OR_TAGLINE;
            case INAPPROPRIATE_QUESTION:
                return ReportReason.INAPPROPRIATE_QUESTIONS;
            case SPAM_OR_SCAM:
                return ReportReason.SPAM_OR_SCAM;
            case HATE_SPEECH:
                return ReportReason.HATE_SPEECH;

            default:
                return ReportReason.OTHER;
        }
    }

    /**
     * Compares against each TopicType's toString value. Example: a type equal to
     * TopicType.Editorial.toString() gives NATIVE, and an unmatched string gives NOT_APPLICABLE.
     */
    private ReportTopicType getTopicSource(String type) {
        if (type.equals(TopicType.Community.toString())) {
            return ReportTopicType.USER_GENERATED;
        } else if (type.equals(TopicType.SolvoTecAtWork.toString())) {
            return ReportTopicType.QUIZ_UP_AT_WORK;
        } else if (type.equals(TopicType.Editorial.toString())) {
            return ReportTopicType.NATIVE;
        }
        return ReportTopicType.NOT_APPLICABLE;
    }

    /**
     * Community topics report the user topic page, while SolvoTecAtWork and Editorial both report
     * the plain topic page. Anything else yields the string "Not Applicable", and a null type
     * throws.
     */
    private String getTopicPage(String type){

        if (type.equals(TopicType.Community.toString())) {
            return SourceScene.USER_TOPIC_PAGE.toString();
        } else if (type.equals(TopicType.SolvoTecAtWork.toString())) {
            return SourceScene.TOPIC_PAGE.toString();
        } else if (type.equals(TopicType.Editorial.toString())) {
            return SourceScene.TOPIC_PAGE.toString();
        }
        return "Not Applicable";
    }



}
