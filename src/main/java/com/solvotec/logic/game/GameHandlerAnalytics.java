/*
 * The match driver feeds this handler during play through the setters and the answerCorrect and
 * questionAnswered counters. It calls trackGameStartedEvent at the start and trackGameEndedEvent
 * after setResult, while the scene callbacks only forward to TrackingNavigationInfo. Event and
 * payload classes, their fields and the result enums are found by name through
 * DexLoader1.findClass and ClassFinder.find and then read or written by reflection. Every field
 * and constant name string must therefore match those classes exactly. Both track methods read
 * matchLogic, and the start event also reads opponentInfo, so both must be set first.
 */
package com.solvotec.logic.game;

import com.solvotec.entities.game.Question;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.game.matchup.OpponentInfo;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.tracking.WelmelioManager;
import com.solvotec.tracking.WelmelioManager.EventWithParamsTask;
import com.solvotec.tracking.WelmelioManager.SimpleEventTask;
import com.solvotec.ui.router.NavigationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import o.ClassFinder;
import o.TimeUtils;

import unnamed.DexLoader1;

/**
 * Collects one match's counts and settings through its setters, then turns them into the "Game
 * Started" and "Game Ended" analytics events and the Welmelio events. No field is reset in this
 * class, so values carry over if an instance is used for more than one match.
 */
public class GameHandlerAnalytics implements GameAnalyticsHandler
{
    /**
     * levelCalculator turns the player's XP into the level reported at game end, and
     * playerTopicsManager supplies the follow state and topic level for the start event.
     */
    private final IAnalyticsManager analyticsManager;
    private final PlayerTopicsManager playerTopicsManager;
    private final LevelCalculator levelCalculator;
    private final TrackingNavigationInfo navigationInfo;
    private final TrackingRouterWrapper trackingRouterWrapper;
    private WelmelioManager welmelioManager;

    /**
     * opponentInfo and matchLogic start null and are used below without null checks, so the track
     * methods throw if they run before setOpponentInfo and setMatchLogic$4fede620.
     */
    private OpponentInfo opponentInfo;
    private String topicSlug;
    private String topicName;
    private int playerXpAfterMatch;
    private int gameXp;
    /**
     * This starts at 1 and is replaced only by a positive count, so the start event never reports
     * fewer than one game.
     */
    private long numberOfGamesPlayedInTopic = 1;
    private long numberOfCorrectAnswers;
    private long numberOfCompletedQuestions;
    private int numberOfPictureQuestions;
    private GameResult gameResult;
    private Object matchLogic;


    @Inject
    public GameHandlerAnalytics(
        IAnalyticsManager analyticsManager,
        PlayerTopicsManager playerTopicsManager,
        LevelCalculator levelCalculator,
        TrackingNavigationInfo navigationInfo,
        TrackingRouterWrapper trackingRouterWrapper,
        WelmelioManager welmelioManager)
    {
        this.analyticsManager = analyticsManager;
        this.playerTopicsManager = playerTopicsManager;
        this.levelCalculator = levelCalculator;
        this.navigationInfo = navigationInfo;
        this.trackingRouterWrapper = trackingRouterWrapper;
        this.welmelioManager = welmelioManager;
        numberOfCorrectAnswers = 0;
        numberOfCompletedQuestions = 0;
        numberOfPictureQuestions = 0;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#answerCorrect()
     */
    @Override
    public void answerCorrect()
    {
        // Each call adds one, with no cap; the end event reports this total next to
        // numberOfCompletedQuestions, for example 7 correct out of 10 answered.
        numberOfCorrectAnswers++;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#questionAnswered()
     */
    @Override
    public void questionAnswered()
    {
        numberOfCompletedQuestions++;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setTopicSlug(java.lang .String)
     */
    @Override
    public void setTopicSlug(String topicSlug)
    {
        this.topicSlug = topicSlug;
    }

    @Override
    public void setTopicName(String topicName)
    {
        this.topicName = topicName;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setResult(com.solvotec.logic.game.GameAnalyticsHandler.GameResult)
     */
    @Override
    public void setResult(GameResult gameResult)
    {
        this.gameResult = gameResult;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setMatchLogic$4fede620(java.lang.Object)
     */
    @Override
    public void setMatchLogic$4fede620(Object matchLogic)
    {
        this.matchLogic = matchLogic;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setNumberOfGamesPlayedInTopic(int)
     */
    @Override
    public void setNumberOfGamesPlayedInTopic(int games)
    {
        // Zero or negative counts are ignored and the previous value stays: from the default,
        // passing 0 leaves 1, while passing 5 makes it 5.
        if (games > 0)
        {
            numberOfGamesPlayedInTopic = games;
        }
    }

    @Override
    public void setOpponentInfo(OpponentInfo opponentInfo)
    {
        this.opponentInfo = opponentInfo;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#trackGameStartedEvent()
     */
    @Override
    public void trackGameStartedEvent() throws Throwable
    {
        // Both lookups use topicSlug, so setTopicSlug must run earlier for them to describe this
        // match's topic.
        final boolean isFollowingTopic = playerTopicsManager.isFollowingTopic(topicSlug);
        final int levelInTopic = playerTopicsManager.getLevelInTopic(topicSlug);
        final Object gameStartedEvent;
        try
        {
            // An empty event and an empty payload are created through their no-argument
            // constructors, and the payload is stored in the event's field before any value is
            // written. A failure rethrows its cause, which surfaces the constructor's own
            // exception.
            gameStartedEvent = DexLoader1.findClass("o.\u1d04").getDeclaredConstructor(null).newInstance(null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }
        final Object gameStartedPayload;
        try
        {
            gameStartedPayload = DexLoader1.findClass("o.\ufb33").getDeclaredConstructor(null).newInstance(null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }

        DexLoader1.findClass("o.\u1d04").getField("\u02ca").set(gameStartedEvent, gameStartedPayload);

        Object payload;

        // Each write reads the payload back from the event's field, so every write below modifies
        // the one payload instance attached above.
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u1fbe").set(payload, topicSlug);

        final String matchId;
        try
        {
            // The match id comes from a reflective no-argument method on matchLogic; rethrowing
            // the cause hands the caller that method's own exception rather than the reflective
            // wrapper.
            matchId = (String) ClassFinder.find("o.\u012c").getMethod("\u02bb", null).invoke(matchLogic, null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02ce").set(payload, matchId);

        Long level;

        // The int level is widened to a Long before it is stored; for level 3 the payload receives
        // 3L.
        level = (long) levelInTopic;
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02bb").set(payload, level);

        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02cb").set(payload, isFollowingTopic);

        Object sceneType = DexLoader1.findClass("o.\ufb33$if").getField("\u02ca").get(null);
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02cf").set(payload, sceneType);

        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        // Opponent id and topic level come from opponentInfo; a null opponentInfo, player,
        // topicStats, xpLevel or level throws NullPointerException here.
        DexLoader1.findClass("o.\ufb33").getField("\u02bd").set(payload, opponentInfo.player.id);

        level = (long) opponentInfo.topicStats.xpLevel.level.intValue();
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02bc").set(payload, level);

        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02ca").set(payload, numberOfGamesPlayedInTopic);

        sceneType = DexLoader1.findClass("o.\ufb33$if").getField("\u02ca").get(null);
        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u02cf").set(payload, sceneType);

        // The router wrapper supplies the tab recorded before the game started, and it is stored
        // in the payload as the enum returned.
        final Enum previousTab = trackingRouterWrapper.getPreviousGameStartedTab$4bb37173();

        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u141d").set(payload, previousTab);

        //time is on seconds
        //set timestamp
        double timeInSeconds = TimeUtils.toDouble(TimeUtils.now()/1000);

        payload = DexLoader1.findClass("o.\u1d04").getField("\u02ca").get(gameStartedEvent);
        DexLoader1.findClass("o.\ufb33").getField("\u037a").set(payload, timeInSeconds);

        // track "Game Started" event
        analyticsManager.trackEvent("Game Started", gameStartedEvent);

    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#trackGameEndedEvent()
     */
    @Override
    public void trackGameEndedEvent() throws Throwable
    {
        final Object gameEndedEvent;
        try
        {
            // As in the start event, the end event and its payload are built empty and linked
            // before any value is written.
            gameEndedEvent = DexLoader1.findClass("o.\u157b").getDeclaredConstructor(null).newInstance(null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }
        final Object gameEndedPayload;
        try
        {
            gameEndedPayload = DexLoader1.findClass("o.\ufb27").getDeclaredConstructor(null).newInstance(null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }

        DexLoader1.findClass("o.\u157b").getField("\u02ca").set(gameEndedEvent, gameEndedPayload);

        // mapGameResult also submits the won, lost or tied Welmelio event, so it must run exactly
        // once per game end. A null gameResult throws NullPointerException in its switch.
        final Enum result = mapGameResult(gameResult);
        // The chain tests the mapped constant against each event-result constant name in turn and
        // passes the matching name to setResultOnPayload. For WON, mapGameResult returns the
        // constant named by the first string, so the first branch fires and the payload gets its
        // own constant with that name. If no name matches, the payload's result stays unset.
        if (resultMatches(result, "\u02ca"))
        {
            setResultOnPayload(gameEndedEvent, "\u02ca");
        }
        else if (resultMatches(result, "\u02cb"))
        {
            setResultOnPayload(gameEndedEvent, "\u02cb");
        }
        else if (resultMatches(result, "\u02ce"))
        {
            setResultOnPayload(gameEndedEvent, "\u02ce");
        }
        else if (resultMatches(result, "\u02cf"))
        {
            setResultOnPayload(gameEndedEvent, "\u02cf");
        }
        else if (resultMatches(result, "\u141d"))
        {
            setResultOnPayload(gameEndedEvent, "\u141d");
        }
        else if (resultMatches(result, "\u02bb"))
        {
            setResultOnPayload(gameEndedEvent, "\u02bb");
        }
        else if (resultMatches(result, "\u02bc"))
        {
            setResultOnPayload(gameEndedEvent, "\u02bc");
        }

        Object payload;

        // The int values below are widened to long. The reported level is computed from
        // playerXpAfterMatch by levelCalculator, not read from playerTopicsManager as in the start
        // event.
        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02bd").set(payload, topicSlug);

        final String matchId;
        try
        {
            // This is the same reflective match-id call as in trackGameStartedEvent, so matchLogic
            // must still be set.
            matchId = (String) ClassFinder.find("o.\u012c").getMethod("\u02bb", null).invoke(matchLogic, null);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }
        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02ca").set(payload, matchId);

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02ce").set(payload,
                (long) levelCalculator.getLevelFromXp(playerXpAfterMatch));

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02cb").set(payload, (long) gameXp);

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u037a").set(payload, (long) playerXpAfterMatch);

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02cf").set(payload, numberOfCompletedQuestions);

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u02bb").set(payload, (long) numberOfPictureQuestions);

        payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        DexLoader1.findClass("o.\ufb27").getField("\u141d").set(payload, numberOfCorrectAnswers);

        // The analytics event goes out before the played_match task is submitted, and the won,
        // lost or tied task was submitted earlier inside mapGameResult.
        analyticsManager.trackEvent("Game Ended", gameEndedEvent);

        Map<String, Object> map = new HashMap<String, Object>();
        // HashMap accepts null values, so a topic name or slug that was never set is sent as null
        // rather than failing.
        map.put("last_topic_played", topicName);
        map.put("last_topic_played_slug", topicSlug);

        welmelioManager.executor.submit(new EventWithParamsTask(welmelioManager, "played_match", map));

    }

    /**
     * Compares the mapped game result with the named constant of the result enum.
     */
    private static boolean resultMatches(Enum result, String constantName) throws Throwable
    {
        // The constant is a static field read with get(null). equals is then invoked on the mapped
        // result, and for an enum this is an identity comparison.
        final Object constant = DexLoader1.findClass("o.\u157b$if").getField(constantName).get(null);
        try
        {
            return (Boolean) DexLoader1.findClass("o.\u157b$if").getMethod("equals", Object.class)
                    .invoke(result, constant);
        }
        catch (Throwable e)
        {
            throw e.getCause();
        }
    }

    /**
     * Stores the named result constant in the payload of the "Game Ended" event.
     */
    private static void setResultOnPayload(Object gameEndedEvent, String constantName) throws Throwable
    {
        // The stored constant comes from the payload's result enum, not the event's, so both enums
        // need a constant with the same name for the copy to work.
        final Object payload = DexLoader1.findClass("o.\u157b").getField("\u02ca").get(gameEndedEvent);
        final Object payloadResult = DexLoader1.findClass("o.\ufb27$if").getField(constantName).get(null);
        DexLoader1.findClass("o.\ufb27").getField("\u02bc").set(payload, payloadResult);
    }

    /**
     * Maps the game result to the constant of the event's result enum. WON, LOST and DRAW also
     * queue a Welmelio event; SURRENDERED, NETWORK_ERROR and the two opponent cases queue none.
     */
    private Enum mapGameResult(GameResult gameResult) throws IllegalAccessException, NoSuchFieldException
    {
        // Each case reads one static constant of the event-result enum. The order differs from the
        // if chain in trackGameEndedEvent: NETWORK_ERROR, for example, maps to the constant tested
        // sixth there.
        switch(gameResult)
        {
        case WON:
            // The won task carries the topic name and slug, while the lost and tied tasks carry
            // only their event name.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("last_topic_match_won", topicName);
            map.put("last_topic_match_won_slug", topicSlug);
            welmelioManager.executor.submit(new EventWithParamsTask(welmelioManager, "won_match", map));

            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02ca").get(null);
        case LOST:
            welmelioManager.executor.submit(new SimpleEventTask(welmelioManager, "lost_match"));

            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02cb").get(null);
        case DRAW:
            welmelioManager.executor.submit(new SimpleEventTask(welmelioManager, "tied_match"));
            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02ce").get(null);
        case SURRENDERED:
            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02cf").get(null);
        case NETWORK_ERROR:
            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02bb").get(null);
        case OPPONENT_NOT_FINISHED:
            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u02bc").get(null);
        case OPPONENT_SURRENDERED:
            return (Enum) DexLoader1.findClass("o.\u157b$if").getField("\u141d").get(null);
        default:
            // This is reached only for a GameResult constant not listed above.
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setPlayerXpAfter(int)
     */
    @Override
    public void setPlayerXpAfter(int playerXpAfter)
    {
        // trackGameEndedEvent reports this raw XP total both as given and converted to a level by
        // levelCalculator.
        playerXpAfterMatch = playerXpAfter;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setGameXp(int)
     */
    @Override
    public void setGameXp(int gameXp)
    {
        this.gameXp = gameXp;
    }

    /* (non-Javadoc)
     * @see com.solvotec.logic.game.GameAnalyticsHandler#setQuestions(java. util.List, int)
     */
    @Override
    public void setQuestions(List<Question> questions, int numberOfQuestions)
    {
        // Only the first numberOfQuestions entries are scanned, so a count larger than the list
        // throws IndexOutOfBoundsException, and a question with a null type throws
        // NullPointerException. The count adds to any earlier total: two calls with 2 picture
        // questions each give 4.
        for (int i = 0; i < numberOfQuestions; i++)
        {
            if (questions.get(i).type.equals("picture"))
            {
                numberOfPictureQuestions++;
            }
        }
    }

    /**
     * Scene changes go straight to TrackingNavigationInfo, and this class keeps no scene state of
     * its own.
     */
    private void trackSceneEvent(NavigationInfo.SceneType type)
    {
        navigationInfo.trackSceneEvent(type);
    }

    @Override
    public void onSearchingForOpponent()
    {
        trackSceneEvent(NavigationInfo.SceneType.SEARCHING_FOR_OPPONENT);
    }

    @Override
    public void onMatchUpPreamble()
    {
        trackSceneEvent(NavigationInfo.SceneType.MATCHUP_PREAMBLE);
    }

    @Override
    public void onMatchBegin()
    {
        trackSceneEvent(NavigationInfo.SceneType.MATCH);
    }

    @Override
    public void onEndGame()
    {
        // Unlike the other callbacks, game end records no scene type and instead lets
        // TrackingNavigationInfo adjust its scene history.
        navigationInfo.manageScenesHistoryOnGameFinish();
    }
}
