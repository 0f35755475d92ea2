/*
 * Tracks navigation state for analytics: a history of scene entries, each pairing a scene with the
 * scene shown before it, plus the current and previous tab and source/destination user and topic
 * strings. Setting a scene appends an entry whose previous scene is the one current at that
 * moment, and navigating back drops the newest entry and rewrites the new newest entry's previous
 * scene. The destination setters move the old destination into the source slot, so each call
 * records one hop from source to destination. All reads of the current and previous scene come
 * from the newest history entry.
 */
package com.solvotec.ui.router;

import java.util.Iterator;
import java.util.LinkedList;

public class NavigationInfo {
    /**
     * Default for every user and topic field and the substitute for null ids; it is an instance
     * field, so the field initializers below can read it.
     */
    public final String NOT_APPLICABLE = "not-applicable";

    //Scenes-related analytics information
    protected LinkedList<SceneTypePair> scenesHistory = new LinkedList<SceneTypePair>();
    /**
     * Tabs are kept apart from the scene history; setCurrentTab moves the current tab into
     * previousTab before storing the new one.
     */
    private SceneType currentTab = SceneType.NO_SCENE;
    private SceneType previousTab = SceneType.NO_SCENE;

    //User-related analytics information
    private String sourceUserIdAnalytics = NOT_APPLICABLE;
    private String destinationUserIdAnalytics = NOT_APPLICABLE;

    //Topic-related analytics information
    private String sourceTopicAnalytics = NOT_APPLICABLE;
    private String destinationTopicAnalytics = NOT_APPLICABLE;

    /**
     * Only stored and returned; no method in this class reads it.
     */
    private SceneType lastGameStartedScene = SceneType.NO_SCENE;

    /**
     * Reads the newest entry; returns NO_SCENE when the history is empty or that entry's scene is
     * null.
     */
    public SceneType getCurrentScene() {
        return scenesHistory.peekLast() != null && scenesHistory.peekLast().sceneType != null ? scenesHistory.peekLast().sceneType : SceneType.NO_SCENE;
    }

    /**
     * Same lookup as getCurrentScene, but on the newest entry's previous scene, so after going
     * from HOME to STORE it returns HOME.
     */
    public SceneType getPreviousScene() {
        return scenesHistory.peekLast() != null && scenesHistory.peekLast().previousSceneType != null ? scenesHistory.peekLast().previousSceneType : SceneType.NO_SCENE;
    }

    /**
     * Both destinations become NOT_APPLICABLE, and because the setters shift values, the old
     * destinations become the sources.
     */
    public void setCurrentSceneAndEmptyDestinationContext(SceneType sceneType) {
        setCurrentScene(sceneType);
        setDestinationTopic(NOT_APPLICABLE);
        setDestinationUserId(NOT_APPLICABLE);
    }

    /**
     * Null ids are stored as NOT_APPLICABLE, so the getters never return null through this path.
     */
    public void setCurrentSceneAndDestinationContext(SceneType sceneType, String destinationUserId, String destinationTopicId) {
        setCurrentScene(sceneType);
        setDestinationUserId(destinationUserId != null ? destinationUserId : NOT_APPLICABLE);
        setDestinationTopic(destinationTopicId != null ? destinationTopicId : NOT_APPLICABLE);
    }

    /**
     * Appends (scene, current). Example: with [(HOME, NO_SCENE)], setting STORE appends (STORE,
     * HOME). Repeating the same scene is not filtered and gives (HOME, HOME).
     */
    private void setCurrentScene(SceneType scene) {
        SceneType currentSceneType = getCurrentScene();
        SceneTypePair pair = new SceneTypePair(scene, currentSceneType);
        scenesHistory.add(pair);
    }

    /**
     * Replaces the newest entry with (current, scene), keeping the current scene but overriding
     * where it came from. On an empty history nothing is removed and (NO_SCENE, scene) is added.
     */
    public void setPreviousScene(SceneType scene) {
        SceneType currentSceneType = getCurrentScene();
        SceneTypePair pair = new SceneTypePair(currentSceneType, scene);
        scenesHistory.pollLast();
        scenesHistory.add(pair);
    }

    /**
     * Example: [(HOME, NO_SCENE), (STORE, HOME), (TOPICS, STORE)] becomes [(HOME, NO_SCENE),
     * (STORE, TOPICS)]. A single entry leaves the history empty; an empty history changes nothing,
     * since pair is then null.
     */
    public void navigatedBack() {
        SceneTypePair lastScene = scenesHistory.pollLast();
        SceneTypePair pair = scenesHistory.peekLast();
        if(pair != null) {
            // The previous scene becomes the one just left, so getPreviousScene reports where the
            // user came back from, not where they first came from.
            pair.previousSceneType = lastScene.sceneType;
        }
    }

    /**
     * Walks from newest to oldest and removes only the most recent match; with no match the
     * history is unchanged.
     */
    public void removeLastOccurrenceFromHistory(SceneType sceneType) {
        Iterator<SceneTypePair> iterator = scenesHistory.descendingIterator();
        while(iterator.hasNext()) {
            if(iterator.next().sceneType == sceneType) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Keeps only the newest entry, whose previous scene is left as it was.
     */
    public void clearScenesHistoryExceptLastOne() {
        if(!scenesHistory.isEmpty()) {
            //Just a safety check
            SceneTypePair lastPair = scenesHistory.peekLast();
            scenesHistory.clear();
            scenesHistory.add(lastPair);
        }
    }

    /**
     * Only runs when a MATCHUP_PREAMBLE entry exists; it then pops newest entries until neither
     * SEARCHING_FOR_OPPONENT nor MATCHUP_PREAMBLE remains, removing everything from the oldest
     * such entry on. Example: [HOME, TOPICS, SEARCHING_FOR_OPPONENT, MATCHUP_PREAMBLE, MATCH]
     * becomes [HOME, TOPICS]. The loop ends at the latest on an empty list, where both checks are
     * false. Previous scenes of the remaining entries are not updated.
     */
    public void manageScenesHistoryOnGameFinish() {
        if(sceneHistoryContainsSceneType(SceneType.MATCHUP_PREAMBLE)) {
            while(true) {
                scenesHistory.pollLast();
                if(!sceneHistoryContainsSceneType(SceneType.SEARCHING_FOR_OPPONENT)
                        && !sceneHistoryContainsSceneType(SceneType.MATCHUP_PREAMBLE)) {
                    break;
                }
            }
        }
    }

    /**
     * Linear scan from the oldest entry, comparing enum constants by identity.
     */
    private boolean sceneHistoryContainsSceneType(SceneType sceneType) {
        Iterator<SceneTypePair> iterator = scenesHistory.iterator();
        while(iterator.hasNext()) {
            if(iterator.next().sceneType == sceneType) {
                return true;
            }
        }
        return false;
    }

    public void setCurrentTab(SceneType tab) {
        previousTab = currentTab;
        currentTab = tab;
    }

    public SceneType getCurrentTab() {
        return currentTab;
    }

    /**
     * Example: with destination "a", setting "b" gives source "a" and destination "b".
     */
    protected void setDestinationUserId(String userId) {
        sourceUserIdAnalytics = destinationUserIdAnalytics;
        destinationUserIdAnalytics = userId;
    }

    public String getSourceUserId() {
        return sourceUserIdAnalytics;
    }

    public String getDestinationUserId() {
        return destinationUserIdAnalytics;
    }

    /**
     * Same shifting as setDestinationUserId, applied to topics.
     */
    protected void setDestinationTopic(String topic) {
        sourceTopicAnalytics = destinationTopicAnalytics;
        destinationTopicAnalytics = topic;
    }

    public String getSourceTopic() {
        return sourceTopicAnalytics;
    }

    public String getDestinationTopic() {
        return destinationTopicAnalytics;
    }

    public SceneType getPreviousTab() {
        return previousTab;
    }

    public SceneType getLastGameStartedScene() {
        return lastGameStartedScene;
    }

    public void setLastGameStartedScene(SceneType lastGameStartedScene) {
        this.lastGameStartedScene = lastGameStartedScene;
    }

    /**
     * Mutable so navigatedBack can rewrite previousSceneType on the entry already in the list.
     */
    private static class SceneTypePair {
        public SceneType sceneType;
        public SceneType previousSceneType;

        public SceneTypePair(SceneType sceneType, SceneType previousSceneType) {
            this.sceneType = sceneType;
            this.previousSceneType = previousSceneType;
        }
    }

    /**
     * Each constant carries a readable id string passed to the constructor and returned by getID.
     */
    public enum SceneType {
        HOME("Home Scene"),
        STORE("Store Scene"),
        SOLVOTEC("SolvoTec Scene"),
        TOPICS("Topics"),
        TOPIC_STORE("Topic Store"),
        TOPIC_STORE_COLLECTION("Topic Store Collection"),
        TOPIC_PAGE("Topic Page Scene"),
        LOGIN("Login"),
        LOGIN_WITH_EMAIL("Login With Email"),
        MATCHUP_PREAMBLE("Matchup Preamble"),
        MATCH("Match"),
        GAME_RESULT("Game Result"),
        END_GAME("End Game"),
        LOADING("Loading"),
        NOTIFICATIONS("Notification"),
        CHAT("Chat"),
        LIVE_CHAT("Live Chat"),
        LIVE_CHAT_USER_LIST("Live Chat User List"),
        CHAT_SIDEBAR("Chat Sidebar"),
        GAME_HISTORY("Game History"),
        MUTUAL_PEOPLE("Mutual People"),
        MUTUAL_TOPICS_LIST("Mutual Topics List"),
        ONBOARDING_CREATING_ACCOUNT("Onboarding Creating Account"),
        ONBOARDING_SELECT_TOPICS("Onboarding Select Topics"),
        ONBOARDING_SELECT_TOPICS_PROMPT("Onboarding Select Topics Prompt"),
        ONBOARDING_SIGNUP_METHOD_SELECTION("Onboarding Signup Method Selection"),
        ONBOARDING_SIGNUP_WITH_EMAIL("Onboarding Signup With Email"),
        ONBOARDING_YOUR_PROFILE("Onboarding Your Profile"),
        ONBOARDING_WELCOME_SLIDE_1("Onboarding Welcome Slide 1"),
        ONBOARDING_WELCOME_SLIDE_2("Onboarding Welcome Slide 2"),
        ONBOARDING_WELCOME_SLIDE_3("Onboarding Welcome Slide 3"),
        ONBOARDING_WELCOME_SLIDE_4("Onboarding Welcome Slide 4"),
        OTHERS_FOLLOWERS("Others Followers"),
        OTHERS_FOLLOWING("Others Following"),
        OTHERS_PROFILE("Others Profile"),
        OTHERS_TOPICS_LIST("Others Topics List"),
        OWN_FOLLOWERS("Own Followers"),
        OWN_FOLLOWING("Own Following"),
        OWN_PROFILE("Own Profile"),
        OWN_TOPICS_LIST("Own Topic List"),
        REMATCH("Rematch"),
        SEARCH("Search"),
        SEARCHING_FOR_OPPONENT("Searching For Opponent"),
        STORY_DETAIL("Story Detail"),
        STORY_LIKES("Story Likes"),
        WEB("Web"),
        POST_COMPOSER("Post Composer"),
        POST_COMPOSER_DESTINATION("Post Composer Choose Destination"),
        SETTINGS_ACCOUNTS("Settings Accounts"),
        SETTINGS_BANNERS("Settings Banners"),
        SETTINGS_BLOCKING("Settings Blocking"),
        SETTINGS_COUNTRY("Settings Country"),
        SETTINGS_EDIT_PROFILE("Settings Edit Profile"),
        SETTINGS_FACEBOOK("Settings Facebook"),
        SETTINGS_FIND_FOLLOWERS("Settings Find Followers"),
        SETTINGS_GOOGLE_PLUS("Settings Google Plus"),
        SETTINGS_LANGUAGE("Settings Language"),
        SETTINGS_NOTIFICATIONS("Settings Notifications"),
        SETTINGS_OPTIONS("Settings Options"),
        SETTINGS_PASSWORD("Settings Password"),
        SETTINGS_PRIVACY("Settings Privacy"),
        SETTINGS_STATE("Settings State"),
        SETTINGS_TITLES("Settings Titles"),
        SETTINGS_TWITTER("Settings Twitter"),
        SETTINGS_ABOUT("Settings About"),
        TV_TOPICS_LIST("TV Topics List"),
        NO_SCENE("No Scene"),
        UNIMPLEMENTED_SCENE("Unimplemented"),
        WELCOME("Welcome"),
        CAPTCHA("Captcha"),
        OWN_ACHIEVEMENTS_LIST("Own Achievements List"),
        OTHERS_ACHIEVEMENTS_LIST("Others Achievements List"),
        PENDING_FOLLOWER_REQUESTS("Pending Follower Requests"),
        PENDING_CHALLENGES("Pending Challenges"),
        RANKINGS("Rankings"),
        FORCE_UPDATE("Force Update"),
        PLAY_ALONG("Play Along"),
        ABOUT_TOPIC_SCENE("User Topic About"),
        HOW_TO_PLAY("How To Play"),
        FILL_QUALIFY_INFO("Fill Qualify Info Scene"),
        SINGLE_PLAYER_NEXT_QUESTION("Single Player Next Question"),
        SINGLE_PLAYER_END_SCENE("Single Player End Game"),
        SINGLE_PLAYER_MATCH("Single Player Match"),
        SINGLE_PLAYER_WILDCARD_SCENE("Single Player Wildcard"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game"),
        SINGLE_PLAYER_PREAMBLE("Single Player Preamble Scene"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        TOPIC_LIST("Topic List Scene"),
        USER_TOPIC_PAGE("User Topic Page"),
        CONSENT("Consent"),
        QUIZZIE_INVENTORY("Quizzie Inventory"),
        QUIZZIE_TIER("Quizzie Tier");

        private String id;

        private SceneType(String id) {
            this.id = id;
        }

        public String getID() {
            return id;
        }
    }
}
