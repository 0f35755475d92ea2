/*
 * Turns the navigation state held by an injected NavigationInfo into NavigationEvent analytics
 * records, and forwards scene-history calls to that same NavigationInfo. Four static EnumMaps
 * convert NavigationInfo.SceneType values into the event's source and destination scene and tab
 * enums. Lookups fall back to UNIMPLEMENTED for scenes and NO_TAB for tabs. sendSceneEvent reads
 * the previous and current scene and tab, user ids and topics, adds session timing from the
 * analytics manager, resolves both topics through TopicForTrackingHelper and only then passes the
 * event to IAnalyticsManager.trackEvent. Callers must update the current scene before sending,
 * which changeScene does in that order; the other public methods only change or read
 * NavigationInfo state that the next event will use.
 */
package com.solvotec.logic.router;

import android.support.annotation.NonNull;

import app.events.NavigationEvent;

import com.solvotec.logic.LabelProvider;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.router.NavigationInfo;

import java.util.EnumMap;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackingNavigationInfo implements LabelProvider, TextProvider {

    /**
     * Maps the previous tab to the event's SourceTab. Only six scene types are keys, so any other
     * previous tab resolves to NO_TAB in getPreviousTabEvent.
     */
    static final EnumMap<NavigationInfo.SceneType, NavigationEvent.SourceTab> PREVIOUS_TAB_MAP;
    /**
     * Destination counterpart with the same six keys; any unmatched tab becomes
     * DestinationTab.NO_TAB in getCurrentTabEvent.
     */
    static final EnumMap<NavigationInfo.SceneType, NavigationEvent.DestinationTab> CURRENT_TAB_MAP;
    /**
     * Maps the previous scene to the event's SourceScene. A missing key makes
     * getPreviousSceneEvent report UNIMPLEMENTED, so a new SceneType needs an entry here before it
     * is tracked by name.
     */
    static final EnumMap<NavigationInfo.SceneType, NavigationEvent.SourceScene> PREVIOUS_SCENE_MAP;
    /**
     * Maps the current scene to the event's DestinationScene, with the same UNIMPLEMENTED fallback
     * in getCurrentSceneEvent.
     */
    static final EnumMap<NavigationInfo.SceneType, NavigationEvent.DestinationScene> CURRENT_SCENE_MAP;
    /**
     * Holds the scene history and context that every event and every delegate method reads or
     * changes. It is protected so subclasses can reach it directly.
     */
    protected final NavigationInfo navigationInfo;
    private final IAnalyticsManager analyticsManager;
    private final TopicForTrackingHelper topicHelper;
    /**
     * Created from getClass(), so a subclass logs under its own class name.
     */
    private final Logger logger;

    static {
        // Each map is an anonymous EnumMap subclass whose instance initializer calls put. This
        // fills the shared static map once, when the class is loaded, before any constructor runs.
        PREVIOUS_TAB_MAP = new EnumMap<NavigationInfo.SceneType, NavigationEvent.SourceTab>(NavigationInfo.SceneType.class) {
            {
                put(NavigationInfo.SceneType.HOME, NavigationEvent.SourceTab.HOME);
                put(NavigationInfo.SceneType.STORE, NavigationEvent.SourceTab.STORE);
                // The two enums use different constant names here: SOLVOTEC is reported as
                // QUIZ_UP, so a text search on one name will not find the other.
                put(NavigationInfo.SceneType.SOLVOTEC, NavigationEvent.SourceTab.QUIZ_UP);
                put(NavigationInfo.SceneType.TOPICS, NavigationEvent.SourceTab.TOPICS);
                put(NavigationInfo.SceneType.NOTIFICATIONS, NavigationEvent.SourceTab.NOTIFICATIONS);
                put(NavigationInfo.SceneType.NO_SCENE, NavigationEvent.SourceTab.NO_TAB);
            }
        };
        CURRENT_TAB_MAP = new EnumMap<NavigationInfo.SceneType, NavigationEvent.DestinationTab>(NavigationInfo.SceneType.class) {
            {
                put(NavigationInfo.SceneType.HOME, NavigationEvent.DestinationTab.HOME);
                put(NavigationInfo.SceneType.STORE, NavigationEvent.DestinationTab.STORE);
                put(NavigationInfo.SceneType.SOLVOTEC, NavigationEvent.DestinationTab.QUIZ_UP);
                put(NavigationInfo.SceneType.TOPICS, NavigationEvent.DestinationTab.TOPICS);
                put(NavigationInfo.SceneType.NOTIFICATIONS, NavigationEvent.DestinationTab.NOTIFICATIONS);
                put(NavigationInfo.SceneType.NO_SCENE, NavigationEvent.DestinationTab.NO_TAB);
            }
        };
        PREVIOUS_SCENE_MAP = new EnumMap<NavigationInfo.SceneType, NavigationEvent.SourceScene>(NavigationInfo.SceneType.class) {{
            put(NavigationInfo.SceneType.HOME, NavigationEvent.SourceScene.HOME);
            put(NavigationInfo.SceneType.STORE, NavigationEvent.SourceScene.STORE);
            put(NavigationInfo.SceneType.SOLVOTEC, NavigationEvent.SourceScene.QUIZ_UP);
            put(NavigationInfo.SceneType.TOPIC_STORE, NavigationEvent.SourceScene.TOPIC_STORE);
            put(NavigationInfo.SceneType.TOPIC_STORE_COLLECTION, NavigationEvent.SourceScene.TOPIC_STORE_COLLECTION);
            put(NavigationInfo.SceneType.TOPIC_PAGE, NavigationEvent.SourceScene.TOPIC_PAGE);
            put(NavigationInfo.SceneType.LOGIN, NavigationEvent.SourceScene.LOGIN);
            put(NavigationInfo.SceneType.LOGIN_WITH_EMAIL, NavigationEvent.SourceScene.LOGIN_WITH_EMAIL);
            put(NavigationInfo.SceneType.MATCHUP_PREAMBLE, NavigationEvent.SourceScene.MATCHUP_PREAMBLE);
            put(NavigationInfo.SceneType.MATCH, NavigationEvent.SourceScene.MATCH);
            put(NavigationInfo.SceneType.END_GAME, NavigationEvent.SourceScene.END_GAME);
            put(NavigationInfo.SceneType.GAME_RESULT, NavigationEvent.SourceScene.GAME_RESULT);
            put(NavigationInfo.SceneType.LOADING, NavigationEvent.SourceScene.LOADING);
            put(NavigationInfo.SceneType.NOTIFICATIONS, NavigationEvent.SourceScene.NOTIFICATIONS);
            put(NavigationInfo.SceneType.CHAT, NavigationEvent.SourceScene.CHAT);
            put(NavigationInfo.SceneType.LIVE_CHAT, NavigationEvent.SourceScene.LIVE_CHAT);
            put(NavigationInfo.SceneType.LIVE_CHAT_USER_LIST, NavigationEvent.SourceScene.LIVE_CHAT_USER_LIST);
            put(NavigationInfo.SceneType.CHAT_SIDEBAR, NavigationEvent.SourceScene.CHAT_SIDEBAR);
            put(NavigationInfo.SceneType.TOPIC_LIST, NavigationEvent.SourceScene.TOPIC_LIST);
            put(NavigationInfo.SceneType.GAME_HISTORY, NavigationEvent.SourceScene.GAME_HISTORY);
            put(NavigationInfo.SceneType.MUTUAL_PEOPLE, NavigationEvent.SourceScene.MUTUAL_PEOPLE);
            put(NavigationInfo.SceneType.MUTUAL_TOPICS_LIST, NavigationEvent.SourceScene.MUTUAL_TOPICS_LIST);
            put(NavigationInfo.SceneType.OTHERS_FOLLOWERS, NavigationEvent.SourceScene.OTHERS_FOLLOWERS);
            put(NavigationInfo.SceneType.OTHERS_FOLLOWING, NavigationEvent.SourceScene.OTHERS_FOLLOWING);
            put(NavigationInfo.SceneType.OTHERS_PROFILE, NavigationEvent.SourceScene.OTHERS_PROFILE);
            put(NavigationInfo.SceneType.OTHERS_TOPICS_LIST, NavigationEvent.SourceScene.OTHERS_TOPICS_LIST);
            put(NavigationInfo.SceneType.OWN_FOLLOWERS, NavigationEvent.SourceScene.OWN_FOLLOWERS);
            put(NavigationInfo.SceneType.OWN_FOLLOWING, NavigationEvent.SourceScene.OWN_FOLLOWING);
            put(NavigationInfo.SceneType.OWN_PROFILE, NavigationEvent.SourceScene.OWN_PROFILE);
            put(NavigationInfo.SceneType.OWN_TOPICS_LIST, NavigationEvent.SourceScene.OWN_TOPICS_LIST);
            put(NavigationInfo.SceneType.PENDING_CHALLENGES, NavigationEvent.SourceScene.PENDING_CHALLENGES);
            put(NavigationInfo.SceneType.SEARCH, NavigationEvent.SourceScene.SEARCH);
            put(NavigationInfo.SceneType.SEARCHING_FOR_OPPONENT, NavigationEvent.SourceScene.SEARCHING_FOR_OPPONENT);
            put(NavigationInfo.SceneType.STORY_DETAIL, NavigationEvent.SourceScene.STORY_DETAIL);
            put(NavigationInfo.SceneType.STORY_LIKES, NavigationEvent.SourceScene.STORY_LIKES);
            put(NavigationInfo.SceneType.WEB, NavigationEvent.SourceScene.WEB);
            put(NavigationInfo.SceneType.SETTINGS_ACCOUNTS, NavigationEvent.SourceScene.SETTINGS_ACCOUNTS);
            put(NavigationInfo.SceneType.SETTINGS_BANNERS, NavigationEvent.SourceScene.SETTINGS_BANNERS);
            put(NavigationInfo.SceneType.SETTINGS_BLOCKING, NavigationEvent.SourceScene.SETTINGS_BLOCKING);
            put(NavigationInfo.SceneType.SETTINGS_COUNTRY, NavigationEvent.SourceScene.SETTINGS_COUNTRY);
            put(NavigationInfo.SceneType.SETTINGS_EDIT_PROFILE, NavigationEvent.SourceScene.SETTINGS_EDIT_PROFILE);
            put(NavigationInfo.SceneType.SETTINGS_FACEBOOK, NavigationEvent.SourceScene.SETTINGS_FACEBOOK);
            put(NavigationInfo.SceneType.SETTINGS_FIND_FOLLOWERS, NavigationEvent.SourceScene.SETTINGS_FIND_FOLLOWERS);
            // The names differ here as well: SETTINGS_GOOGLE_PLUS is reported as SETTINGS_GOOGLE.
            put(NavigationInfo.SceneType.SETTINGS_GOOGLE_PLUS, NavigationEvent.SourceScene.SETTINGS_GOOGLE);
            put(NavigationInfo.SceneType.SETTINGS_LANGUAGE, NavigationEvent.SourceScene.SETTINGS_LANGUAGE);
            put(NavigationInfo.SceneType.SETTINGS_NOTIFICATIONS, NavigationEvent.SourceScene.SETTINGS_NOTIFICATIONS);
            put(NavigationInfo.SceneType.SETTINGS_OPTIONS, NavigationEvent.SourceScene.SETTINGS_OPTIONS);
            put(NavigationInfo.SceneType.SETTINGS_PASSWORD, NavigationEvent.SourceScene.SETTINGS_PASSWORD);
            put(NavigationInfo.SceneType.SETTINGS_PRIVACY, NavigationEvent.SourceScene.SETTINGS_PRIVACY);
            put(NavigationInfo.SceneType.SETTINGS_STATE, NavigationEvent.SourceScene.SETTINGS_STATE);
            put(NavigationInfo.SceneType.SETTINGS_TITLES, NavigationEvent.SourceScene.SETTINGS_TITLES);
            put(NavigationInfo.SceneType.SETTINGS_TWITTER, NavigationEvent.SourceScene.SETTINGS_TWITTER);
            put(NavigationInfo.SceneType.SETTINGS_ABOUT, NavigationEvent.SourceScene.SETTINGS_ABOUT);
            put(NavigationInfo.SceneType.TV_TOPICS_LIST, NavigationEvent.SourceScene.TV_TOPICS_LIST);
            put(NavigationInfo.SceneType.PLAY_ALONG, NavigationEvent.SourceScene.PLAY_ALONG);
            put(NavigationInfo.SceneType.NO_SCENE, NavigationEvent.SourceScene.NO_SCENE);
            put(NavigationInfo.SceneType.WELCOME, NavigationEvent.SourceScene.WELCOME);
            put(NavigationInfo.SceneType.ONBOARDING_CREATING_ACCOUNT, NavigationEvent.SourceScene.ONBOARDING_CREATING_ACCOUNT);
            put(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS, NavigationEvent.SourceScene.ONBOARDING_SELECT_TOPICS);
            put(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS_PROMPT, NavigationEvent.SourceScene.ONBOARDING_SELECT_TOPICS_PROMPT);
            put(NavigationInfo.SceneType.ONBOARDING_SIGNUP_METHOD_SELECTION, NavigationEvent.SourceScene.ONBOARDING_SIGNUP_METHOD_SELECTION);
            put(NavigationInfo.SceneType.ONBOARDING_SIGNUP_WITH_EMAIL, NavigationEvent.SourceScene.ONBOARDING_SIGNUP_WITH_EMAIL);
            put(NavigationInfo.SceneType.ONBOARDING_YOUR_PROFILE, NavigationEvent.SourceScene.ONBOARDING_YOUR_PROFILE);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_1, NavigationEvent.SourceScene.ONBOARDING_WELCOME_SLIDE_1);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_2, NavigationEvent.SourceScene.ONBOARDING_WELCOME_SLIDE_2);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_3, NavigationEvent.SourceScene.ONBOARDING_WELCOME_SLIDE_3);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_4, NavigationEvent.SourceScene.ONBOARDING_WELCOME_SLIDE_4);
            put(NavigationInfo.SceneType.POST_COMPOSER, NavigationEvent.SourceScene.POST_COMPOSER);
            put(NavigationInfo.SceneType.POST_COMPOSER_DESTINATION, NavigationEvent.SourceScene.POST_COMPOSER_CHOOSE_DESTINATION);
            put(NavigationInfo.SceneType.CAPTCHA, NavigationEvent.SourceScene.CAPTCHA);
            put(NavigationInfo.SceneType.FORCE_UPDATE, NavigationEvent.SourceScene.FORCE_UPDATE);
            put(NavigationInfo.SceneType.OWN_ACHIEVEMENTS_LIST, NavigationEvent.SourceScene.OWN_ACHIEVEMENTS_LIST);
            put(NavigationInfo.SceneType.OTHERS_ACHIEVEMENTS_LIST, NavigationEvent.SourceScene.OTHERS_ACHIEVEMENTS_LIST);
            put(NavigationInfo.SceneType.PENDING_FOLLOWER_REQUESTS, NavigationEvent.SourceScene.PENDING_FOLLOWER_REQUESTS);
            put(NavigationInfo.SceneType.RANKINGS, NavigationEvent.SourceScene.RANKINGS);
            // From this point several entries map to constants with other names, for example
            // HOW_TO_PLAY to TV_HOW_TO_PLAY, so the tracked value cannot be derived from the
            // SceneType name.
            put(NavigationInfo.SceneType.ABOUT_TOPIC_SCENE, NavigationEvent.SourceScene.USER_TOPIC_ABOUT);
            put(NavigationInfo.SceneType.HOW_TO_PLAY, NavigationEvent.SourceScene.TV_HOW_TO_PLAY);
            put(NavigationInfo.SceneType.FILL_QUALIFY_INFO, NavigationEvent.SourceScene.TV_FILL_QUALIFY_INFO_SCENE);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_NEXT_QUESTION, NavigationEvent.SourceScene.SINGLE_PLAYER_NEXT_QUESTION);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_WILDCARD_SCENE, NavigationEvent.SourceScene.SINGLE_PLAYER_WILDCARD);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_END_SCENE, NavigationEvent.SourceScene.SINGLE_PLAYER_END_GAME);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_MATCH, NavigationEvent.SourceScene.SINGLE_PLAYER_MATCH);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_START_GAME, NavigationEvent.SourceScene.SINGLE_PLAYER_START_GAME);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_PREAMBLE, NavigationEvent.SourceScene.SINGLE_PLAYER_PREAMBLE);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_CONTINUE, NavigationEvent.SourceScene.SINGLE_PLAYER_CONTINUE);
            put(NavigationInfo.SceneType.REMATCH, NavigationEvent.SourceScene.REMATCH);
            // UNIMPLEMENTED_SCENE is mapped explicitly, so it yields the same UNIMPLEMENTED value
            // that an unmapped scene gets through the fallback.
            put(NavigationInfo.SceneType.UNIMPLEMENTED_SCENE , NavigationEvent.SourceScene.UNIMPLEMENTED);
            put(NavigationInfo.SceneType.USER_TOPIC_PAGE , NavigationEvent.SourceScene.USER_TOPIC_PAGE);
            put(NavigationInfo.SceneType.QUIZZIE_INVENTORY , NavigationEvent.SourceScene.QUIZZY_INVENTORY_SCENE);
            put(NavigationInfo.SceneType.QUIZZIE_TIER , NavigationEvent.SourceScene.QUIZZY_TIER_SCENE);
        }};
        // Keyed like PREVIOUS_SCENE_MAP but producing DestinationScene values. A scene type listed
        // in only one of the two maps would be tracked by name on one side and as UNIMPLEMENTED on
        // the other.
        CURRENT_SCENE_MAP = new EnumMap<NavigationInfo.SceneType, NavigationEvent.DestinationScene>(NavigationInfo.SceneType.class) {{
            put(NavigationInfo.SceneType.HOME, NavigationEvent.DestinationScene.HOME);
            put(NavigationInfo.SceneType.STORE, NavigationEvent.DestinationScene.STORE);
            put(NavigationInfo.SceneType.SOLVOTEC, NavigationEvent.DestinationScene.QUIZ_UP);
            put(NavigationInfo.SceneType.TOPIC_STORE, NavigationEvent.DestinationScene.TOPIC_STORE);
            put(NavigationInfo.SceneType.TOPIC_STORE_COLLECTION, NavigationEvent.DestinationScene.TOPIC_STORE_COLLECTION);
            put(NavigationInfo.SceneType.TOPIC_PAGE, NavigationEvent.DestinationScene.TOPIC_PAGE);
            put(NavigationInfo.SceneType.LOGIN, NavigationEvent.DestinationScene.LOGIN);
            put(NavigationInfo.SceneType.LOGIN_WITH_EMAIL, NavigationEvent.DestinationScene.LOGIN_WITH_EMAIL);
            put(NavigationInfo.SceneType.MATCHUP_PREAMBLE, NavigationEvent.DestinationScene.MATCHUP_PREAMBLE);
            put(NavigationInfo.SceneType.MATCH, NavigationEvent.DestinationScene.MATCH);
            put(NavigationInfo.SceneType.END_GAME, NavigationEvent.DestinationScene.END_GAME);
            put(NavigationInfo.SceneType.GAME_RESULT, NavigationEvent.DestinationScene.GAME_RESULT);
            put(NavigationInfo.SceneType.LOADING, NavigationEvent.DestinationScene.LOADING);
            put(NavigationInfo.SceneType.NOTIFICATIONS, NavigationEvent.DestinationScene.NOTIFICATIONS);
            put(NavigationInfo.SceneType.CHAT, NavigationEvent.DestinationScene.CHAT);
            put(NavigationInfo.SceneType.LIVE_CHAT, NavigationEvent.DestinationScene.LIVE_CHAT);
            put(NavigationInfo.SceneType.LIVE_CHAT_USER_LIST, NavigationEvent.DestinationScene.LIVE_CHAT_USER_LIST);
            put(NavigationInfo.SceneType.CHAT_SIDEBAR, NavigationEvent.DestinationScene.CHAT_SIDEBAR);
            put(NavigationInfo.SceneType.TOPIC_LIST, NavigationEvent.DestinationScene.TOPIC_LIST);
            put(NavigationInfo.SceneType.MUTUAL_PEOPLE, NavigationEvent.DestinationScene.MUTUAL_PEOPLE);
            put(NavigationInfo.SceneType.MUTUAL_TOPICS_LIST, NavigationEvent.DestinationScene.MUTUAL_TOPICS_LIST);
            put(NavigationInfo.SceneType.GAME_HISTORY, NavigationEvent.DestinationScene.GAME_HISTORY);
            put(NavigationInfo.SceneType.OTHERS_FOLLOWERS, NavigationEvent.DestinationScene.OTHERS_FOLLOWERS);
            put(NavigationInfo.SceneType.OTHERS_FOLLOWING, NavigationEvent.DestinationScene.OTHERS_FOLLOWING);
            put(NavigationInfo.SceneType.OTHERS_PROFILE, NavigationEvent.DestinationScene.OTHERS_PROFILE);
            put(NavigationInfo.SceneType.OTHERS_TOPICS_LIST, NavigationEvent.DestinationScene.OTHERS_TOPICS_LIST);
            put(NavigationInfo.SceneType.OWN_FOLLOWERS, NavigationEvent.DestinationScene.OWN_FOLLOWERS);
            put(NavigationInfo.SceneType.OWN_FOLLOWING, NavigationEvent.DestinationScene.OWN_FOLLOWING);
            put(NavigationInfo.SceneType.OWN_PROFILE, NavigationEvent.DestinationScene.OWN_PROFILE);
            put(NavigationInfo.SceneType.OWN_TOPICS_LIST, NavigationEvent.DestinationScene.OWN_TOPICS_LIST);
            put(NavigationInfo.SceneType.PENDING_CHALLENGES, NavigationEvent.DestinationScene.PENDING_CHALLENGES);
            put(NavigationInfo.SceneType.SEARCH, NavigationEvent.DestinationScene.SEARCH);
            put(NavigationInfo.SceneType.SEARCHING_FOR_OPPONENT, NavigationEvent.DestinationScene.SEARCHING_FOR_OPPONENT);
            put(NavigationInfo.SceneType.STORY_DETAIL, NavigationEvent.DestinationScene.STORY_DETAIL);
            put(NavigationInfo.SceneType.STORY_LIKES, NavigationEvent.DestinationScene.STORY_LIKES);
            put(NavigationInfo.SceneType.WEB, NavigationEvent.DestinationScene.WEB);
            put(NavigationInfo.SceneType.SETTINGS_ACCOUNTS, NavigationEvent.DestinationScene.SETTINGS_ACCOUNTS);
            put(NavigationInfo.SceneType.SETTINGS_BANNERS, NavigationEvent.DestinationScene.SETTINGS_BANNERS);
            put(NavigationInfo.SceneType.SETTINGS_BLOCKING, NavigationEvent.DestinationScene.SETTINGS_BLOCKING);
            put(NavigationInfo.SceneType.SETTINGS_COUNTRY, NavigationEvent.DestinationScene.SETTINGS_COUNTRY);
            put(NavigationInfo.SceneType.SETTINGS_EDIT_PROFILE, NavigationEvent.DestinationScene.SETTINGS_EDIT_PROFILE);
            put(NavigationInfo.SceneType.SETTINGS_FACEBOOK, NavigationEvent.DestinationScene.SETTINGS_FACEBOOK);
            put(NavigationInfo.SceneType.SETTINGS_FIND_FOLLOWERS, NavigationEvent.DestinationScene.SETTINGS_FIND_FOLLOWERS);
            put(NavigationInfo.SceneType.SETTINGS_GOOGLE_PLUS, NavigationEvent.DestinationScene.SETTINGS_GOOGLE);
            put(NavigationInfo.SceneType.SETTINGS_LANGUAGE, NavigationEvent.DestinationScene.SETTINGS_LANGUAGE);
            put(NavigationInfo.SceneType.SETTINGS_NOTIFICATIONS, NavigationEvent.DestinationScene.SETTINGS_NOTIFICATIONS);
            put(NavigationInfo.SceneType.SETTINGS_OPTIONS, NavigationEvent.DestinationScene.SETTINGS_OPTIONS);
            put(NavigationInfo.SceneType.SETTINGS_PASSWORD, NavigationEvent.DestinationScene.SETTINGS_PASSWORD);
            put(NavigationInfo.SceneType.SETTINGS_PRIVACY, NavigationEvent.DestinationScene.SETTINGS_PRIVACY);
            put(NavigationInfo.SceneType.SETTINGS_STATE, NavigationEvent.DestinationScene.SETTINGS_STATE);
            put(NavigationInfo.SceneType.SETTINGS_TITLES, NavigationEvent.DestinationScene.SETTINGS_TITLES);
            put(NavigationInfo.SceneType.SETTINGS_TWITTER, NavigationEvent.DestinationScene.SETTINGS_TWITTER);
            put(NavigationInfo.SceneType.SETTINGS_ABOUT, NavigationEvent.DestinationScene.SETTINGS_ABOUT);
            put(NavigationInfo.SceneType.TV_TOPICS_LIST, NavigationEvent.DestinationScene.TV_TOPICS_LIST);
            put(NavigationInfo.SceneType.PLAY_ALONG, NavigationEvent.DestinationScene.PLAY_ALONG);
            put(NavigationInfo.SceneType.NO_SCENE, NavigationEvent.DestinationScene.NO_SCENE);
            put(NavigationInfo.SceneType.WELCOME, NavigationEvent.DestinationScene.WELCOME);
            put(NavigationInfo.SceneType.ONBOARDING_CREATING_ACCOUNT, NavigationEvent.DestinationScene.ONBOARDING_CREATING_ACCOUNT);
            put(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS, NavigationEvent.DestinationScene.ONBOARDING_SELECT_TOPICS);
            put(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS_PROMPT, NavigationEvent.DestinationScene.ONBOARDING_SELECT_TOPICS_PROMPT);
            put(NavigationInfo.SceneType.ONBOARDING_SIGNUP_METHOD_SELECTION, NavigationEvent.DestinationScene.ONBOARDING_SIGNUP_METHOD_SELECTION);
            put(NavigationInfo.SceneType.ONBOARDING_SIGNUP_WITH_EMAIL, NavigationEvent.DestinationScene.ONBOARDING_SIGNUP_WITH_EMAIL);
            put(NavigationInfo.SceneType.ONBOARDING_YOUR_PROFILE, NavigationEvent.DestinationScene.ONBOARDING_YOUR_PROFILE);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_1, NavigationEvent.DestinationScene.ONBOARDING_WELCOME_SLIDE_1);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_2, NavigationEvent.DestinationScene.ONBOARDING_WELCOME_SLIDE_2);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_3, NavigationEvent.DestinationScene.ONBOARDING_WELCOME_SLIDE_3);
            put(NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_4, NavigationEvent.DestinationScene.ONBOARDING_WELCOME_SLIDE_4);
            put(NavigationInfo.SceneType.POST_COMPOSER, NavigationEvent.DestinationScene.POST_COMPOSER);
            put(NavigationInfo.SceneType.POST_COMPOSER_DESTINATION, NavigationEvent.DestinationScene.POST_COMPOSER_CHOOSE_DESTINATION);
            put(NavigationInfo.SceneType.CAPTCHA, NavigationEvent.DestinationScene.CAPTCHA);
            put(NavigationInfo.SceneType.FORCE_UPDATE, NavigationEvent.DestinationScene.FORCE_UPDATE);
            put(NavigationInfo.SceneType.OWN_ACHIEVEMENTS_LIST, NavigationEvent.DestinationScene.OWN_ACHIEVEMENTS_LIST);
            put(NavigationInfo.SceneType.OTHERS_ACHIEVEMENTS_LIST, NavigationEvent.DestinationScene.OTHERS_ACHIEVEMENTS_LIST);
            put(NavigationInfo.SceneType.PENDING_FOLLOWER_REQUESTS, NavigationEvent.DestinationScene.PENDING_FOLLOWER_REQUESTS);
            put(NavigationInfo.SceneType.RANKINGS, NavigationEvent.DestinationScene.RANKINGS);
            put(NavigationInfo.SceneType.ABOUT_TOPIC_SCENE, NavigationEvent.DestinationScene.USER_TOPIC_ABOUT);
            put(NavigationInfo.SceneType.HOW_TO_PLAY, NavigationEvent.DestinationScene.TV_HOW_TO_PLAY);
            put(NavigationInfo.SceneType.FILL_QUALIFY_INFO, NavigationEvent.DestinationScene.TV_FILL_QUALIFY_INFO_SCENE);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_NEXT_QUESTION, NavigationEvent.DestinationScene.SINGLE_PLAYER_NEXT_QUESTION);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_WILDCARD_SCENE, NavigationEvent.DestinationScene.SINGLE_PLAYER_WILDCARD);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_END_SCENE, NavigationEvent.DestinationScene.SINGLE_PLAYER_END_GAME);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_MATCH, NavigationEvent.DestinationScene.SINGLE_PLAYER_MATCH);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_START_GAME, NavigationEvent.DestinationScene.SINGLE_PLAYER_START_GAME);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_PREAMBLE, NavigationEvent.DestinationScene.SINGLE_PLAYER_PREAMBLE);
            put(NavigationInfo.SceneType.SINGLE_PLAYER_CONTINUE, NavigationEvent.DestinationScene.SINGLE_PLAYER_CONTINUE);
            put(NavigationInfo.SceneType.REMATCH, NavigationEvent.DestinationScene.REMATCH);
            put(NavigationInfo.SceneType.UNIMPLEMENTED_SCENE, NavigationEvent.DestinationScene.UNIMPLEMENTED);
            put(NavigationInfo.SceneType.USER_TOPIC_PAGE, NavigationEvent.DestinationScene.USER_TOPIC_PAGE);
            put(NavigationInfo.SceneType.QUIZZIE_INVENTORY, NavigationEvent.DestinationScene.QUIZZY_INVENTORY_SCENE);
            put(NavigationInfo.SceneType.QUIZZIE_TIER, NavigationEvent.DestinationScene.QUIZZY_TIER_SCENE);
        }};
    }

    /**
     * Called by the injection adapter with its three bindings' values. The static maps are already
     * filled at this point, because class initialization finishes before any instance is created.
     */
    @Inject
    public TrackingNavigationInfo(NavigationInfo navigationInfo, IAnalyticsManager analyticsManager, TopicForTrackingHelper topicHelper) {
        this.navigationInfo = navigationInfo;
        this.analyticsManager = analyticsManager;
        this.topicHelper = topicHelper;
        logger = LoggerFactory.getLogger(getClass());
    }

    /**
     * Builds and sends one scene-transition event from whatever NavigationInfo holds right now, so
     * the new current scene must be stored before this is called.
     */
    public void sendSceneEvent() {
        // Scene, tab and timing values are read when this method is called. Example: a previous
        // scene of SOLVOTEC and a previous tab of TOPIC_PAGE give source QUIZ_UP and source tab
        // NO_TAB, because TOPIC_PAGE is not a key of PREVIOUS_TAB_MAP.
        final NavigationEvent event = new NavigationEvent()
                .setSource(getPreviousSceneEvent())
                .setDestination(getCurrentSceneEvent())
                .setSourceTab(getPreviousTabEvent())
                .setTimeSinceAppLaunch(analyticsManager.getSessionManager().getSessionSeconds())
                .setTimeSpentInScene(analyticsManager.getSessionManager().getSecondsSinceLastCall())
                .setDestinationTab(getCurrentTabEvent());

        // User ids and topics are passed straight from NavigationInfo with no fallback for absent
        // values, unlike the scene and tab fields above.
        event.setSourceUserId(navigationInfo.getSourceUserId());
        event.setDestinationUserId(navigationInfo.getDestinationUserId());
        event.setSourceTopic(navigationInfo.getSourceTopic());
        event.setDestinationTopic(navigationInfo.getDestinationTopic());

        // The scene getters never return null, so this check and the next one only log at debug
        // level when a scene had no mapping or was UNIMPLEMENTED_SCENE. The event is still sent in
        // that case.
        if (event.getDestination() != null && event.getDestination().equals(NavigationEvent.DestinationScene.UNIMPLEMENTED)) {
            logger.debug("Destination in analytics scene event is 'UNIMPLEMENTED'");
        }

        if (event.getSource() != null && event.getSource().equals(NavigationEvent.SourceScene.UNIMPLEMENTED)) {
            logger.debug("Source in analytics scene event is 'UNIMPLEMENTED'");
        }
        // Both topics are resolved before the event is sent; errors drop the event silently
        topicHelper.trackTopic(navigationInfo.getSourceTopic(), new TrackingCallback() {
            // Runs once the source topic is resolved, and sourceTopic may be null. The destination
            // topic is read from NavigationInfo only at this point, not when sendSceneEvent was
            // called.
            @Override
            public void onTopicTracked(final TrackingTopic sourceTopic) {
                topicHelper.trackTopic(navigationInfo.getDestinationTopic(), new TrackingCallback() {
                    @Override
                    public void onTopicTracked(TrackingTopic destinationTopic) {
                        // A null destinationTopic is recorded as the literal language
                        // "not-applicable" with type NOT_APPLICABLE, so the field is never left
                        // unset.
                        if(destinationTopic!=null) {
                            event.setDestinationTopicLanguage(destinationTopic.language);
                            event.setDestinationTopicType(destinationTopic.getNavigationDestinationTopicType());
                        } else {
                            event.setDestinationTopicLanguage("not-applicable");
                            event.setDestinationTopicType(NavigationEvent.DestinationTopicType.NOT_APPLICABLE);
                        }
                        // Source fields are filled the same way, after the destination, using the
                        // topic captured by the outer callback.
                        if(sourceTopic!=null) {
                            event.setSourceTopicLanguage(sourceTopic.language);
                            event.setSourceTopicType(sourceTopic.getNavigationSourceTopicType());
                        } else {
                            event.setSourceTopicLanguage("not-applicable");
                            event.setSourceTopicType(NavigationEvent.SourceTopicType.NOT_APPLICABLE);
                        }
                        // Besides the event, trackEvent gets three values: the source and
                        // destination names through toString, and the time spent in the scene
                        // narrowed to int with intValue. Source and destination were set from
                        // getters that never return null.
                        analyticsManager.trackEvent(
                                EventNames.SCENE,
                                event,
                                event.getSource().toString(),
                                event.getTimeSpentInScene().intValue(),
                                event.getDestination().toString()
                        );
                    }

                    // A failure in the destination lookup also ends the chain here, even though
                    // the source lookup had succeeded.
                    @Override
                    public void onTrackingError(Throwable e) {
                    }
                });
            }

            // A failure in the source lookup stops the chain before the destination topic is
            // requested at all.
            @Override
            public void onTrackingError(Throwable e) {
            }
        });
    }

    /**
     * The order matters: the new scene must be stored before sendSceneEvent reads it, or the event
     * would report the old destination. This call clears any destination context, so to keep
     * context ids, call setCurrentSceneWithDestination and then sendSceneEvent.
     */
    public void changeScene(NavigationInfo.SceneType currentScene) {
        navigationInfo.setCurrentSceneAndEmptyDestinationContext(currentScene);
        sendSceneEvent();
    }

    @NonNull
    protected NavigationEvent.SourceScene getPreviousSceneEvent() {
        NavigationEvent.SourceScene sourceScene = PREVIOUS_SCENE_MAP.get(navigationInfo.getPreviousScene());
        if (sourceScene == null) {
            sourceScene = NavigationEvent.SourceScene.UNIMPLEMENTED;
        }
        return sourceScene;
    }

    @NonNull
    protected NavigationEvent.DestinationScene getCurrentSceneEvent() {
        NavigationEvent.DestinationScene destinationScene = CURRENT_SCENE_MAP.get(navigationInfo.getCurrentScene());
        if (destinationScene == null) {
            destinationScene = NavigationEvent.DestinationScene.UNIMPLEMENTED;
        }
        return destinationScene;
    }

    @NonNull
    private NavigationEvent.SourceTab getPreviousTabEvent() {
        NavigationEvent.SourceTab sourceTab = PREVIOUS_TAB_MAP.get(navigationInfo.getPreviousTab());
        if (sourceTab == null) {
            sourceTab = NavigationEvent.SourceTab.NO_TAB;
        }
        return sourceTab;
    }

    @NonNull
    private NavigationEvent.DestinationTab getCurrentTabEvent() {
        NavigationEvent.DestinationTab destinationTab = CURRENT_TAB_MAP.get(navigationInfo.getCurrentTab());
        if (destinationTab == null) {
            destinationTab = NavigationEvent.DestinationTab.NO_TAB;
        }
        return destinationTab;
    }

    //region NavigationInfo delegate methods
    public void setPreviousScene(NavigationInfo.SceneType previousScene) {
        // Only changes NavigationInfo. No event is sent until sendSceneEvent or changeScene runs;
        // the same holds for the other setters in this region.
        navigationInfo.setPreviousScene(previousScene);
    }

    public void navigateBack() {
        // Delegates to navigatedBack; any change to the scene history on going back is done inside
        // NavigationInfo.
        navigationInfo.navigatedBack();
    }

    public void setCurrentSceneWithDestination(NavigationInfo.SceneType currentScene, String destinationContextId, String destinationContextDetailId) {
        // Stores the scene together with its context ids but sends no event, unlike changeScene.
        navigationInfo.setCurrentSceneAndDestinationContext(currentScene, destinationContextId, destinationContextDetailId);
    }

    public void setCurrentScene(NavigationInfo.SceneType currentScene) {
        // Makes the same state change as the first step of changeScene, but sends no event.
        navigationInfo.setCurrentSceneAndEmptyDestinationContext(currentScene);
    }

    public NavigationInfo.SceneType getCurrentScene() {
        // Returns the raw SceneType, not the mapped analytics constant that getValue returns.
        return navigationInfo.getCurrentScene();
    }

    public NavigationInfo.SceneType getPreviousSceneType() {
        return navigationInfo.getPreviousScene();
    }

    public void clearScenesHistory() {
        // The NavigationInfo call keeps the last history entry, a detail this method's name leaves
        // out.
        navigationInfo.clearScenesHistoryExceptLastOne();
    }

    public void setCurrentTab(NavigationInfo.SceneType currentTab) {
        // Takes a SceneType, and only the six keys of CURRENT_TAB_MAP are reported as named tabs;
        // any other value is sent as NO_TAB.
        navigationInfo.setCurrentTab(currentTab);
    }

    public void manageHistoryOnGameFinish() {
        navigationInfo.manageScenesHistoryOnGameFinish();
    }

    public void removeFromHistory(NavigationInfo.SceneType sceneType) {
        // Removes only the last occurrence of the given scene type, as the NavigationInfo method
        // name states.
        navigationInfo.removeLastOccurrenceFromHistory(sceneType);
    }

    public String getPreviousSceneName() {
        // Uses the mapped constant, so an unmapped or null previous scene yields the string form
        // of SourceScene.UNIMPLEMENTED instead of null.
        return getPreviousSceneEvent().toString();
    }

    @Override
    public String getValue() {
        // Implements the provider interfaces by returning the current scene's analytics name, the
        // same text that the event's destination carries.
        return getCurrentSceneEvent().toString();
    }

    public String getCurrentTabName() {
        // Never null: an unmapped tab gives the string form of DestinationTab.NO_TAB.
        return getCurrentTabEvent().toString();
    }

    public NavigationInfo.SceneType getLastGameStartedScene() {
        // This value is stored in NavigationInfo and passed through unmapped; the event-building
        // code in this class never reads it.
        return navigationInfo.getLastGameStartedScene();
    }

    public void setLastGameStartedScene(NavigationInfo.SceneType lastGameStartedScene) {
        navigationInfo.setLastGameStartedScene(lastGameStartedScene);
    }
    //endregion
}
