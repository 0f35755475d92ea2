/*
 * Tracks the matchmaking state before a game and forwards PreMatchEvent values to a
 * GameSceneAdapter. Each public on... method updates the shared PreMatchEvent.Data and calls
 * dispatchEvent. dispatchEvent attaches that data to the event, stores it as lastEvent for
 * consumeEvent and getLastEvent, and notifies the adapter if one is set. Question-loading events
 * are dropped until onChallengeResult, onOpponentFound or onChallengeAcceptedLoaded marks the
 * opponent ready. A three-second Timer started by onLoadingQuestions flags the progress bar if
 * loading is still incomplete.
 */
package com.solvotec.logic.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solvotec.logic.map.MapLoader;
import com.solvotec.ui.game.GameSceneAdapter;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.play.entities.TopicUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import app.events.MapPin;
import app.events.MapPoint;

/**
 * Manages the matchup events and the logic linked to them, and forwards the events to the scene adapter.
 */
public class MatchupController {

    private static final String logTag = MatchupController.class.getCanonicalName();

    private GameSceneAdapter sceneAdapter;

    private final MapLoader mapManager;
    /**
     * One mutable Data object is shared by every dispatched event until reset replaces it.
     */
    private PreMatchEvent.Data matchData  = new PreMatchEvent.Data();
    /**
     * This gate stays false until an opponent or challenge result arrives. While it is false,
     * LOADING_QUESTIONS and LOADING_QUESTIONS_FINISHED are ignored.
     */
    private boolean opponentReady;
    private PreMatchEvent lastEvent;
    private int questionCount;
    private int questionsLoaded;

    @Inject
    public MatchupController(MapLoader mapManager) {
        this.mapManager = mapManager;
    }

    /**
     * Replacing matchData with a new object keeps the next match's events from carrying the
     * previous match's pins, topic, players or message.
     */
    public void reset() {
        matchData = new PreMatchEvent.Data();
        opponentReady = false;
        lastEvent = null;
        questionCount = 0;
        questionsLoaded = 0;
    }

    /**
     * Sets the adapter that receives the matchup events.
     */
    public void setSceneAdapter(GameSceneAdapter sceneAdapter) {
        this.sceneAdapter = sceneAdapter;
    }

    /**
     * Builds MapPins to be shown while finding opponents.
     * @return List of Map Pins.
     */
    protected List<MapPin> buildMapPins() {
        List<MapPin> result = new ArrayList<>();

        Random random = new Random();
        List<MapPoint> mapPoints = mapManager.readCachedPoints();
        for (MapPoint pt : mapPoints) {
            int pinNumber = MapPin.rollPinNumber(random);

            Bitmap bitmap = BitmapFactory.decodeFile(pt.file);
            if (bitmap != null) {
                result.add(new MapPin(pinNumber, bitmap, pt.x, pt.y));
            }
        }

        return result;
    }

    private Timer questionTimer;

    /**
     * Synchronized together with consumeEvent and getLastEvent, so storing and reading lastEvent
     * never interleave.
     */
    private synchronized void dispatchEvent(PreMatchEvent event) {
        if (!opponentReady) {
            switch (event) {
                case LOADING_QUESTIONS:
                case LOADING_QUESTIONS_FINISHED:
                    Log.d(logTag,"Ignoring event: " + event);
                    return;
            }
        }

        // lastEvent is stored even when no adapter is set, so a scene attached later can still
        // pull it with consumeEvent.
        lastEvent = event.addData(matchData);

        if (sceneAdapter != null) {
            sceneAdapter.onAnimationEvent(event);
        }
    }

    public void startFindingOpponent() {
        matchData.mapPins = buildMapPins();
        matchData.showWhiteRing = true;

        dispatchEvent(PreMatchEvent.FINDING_OPPONENT);
    }

    /**
     * A new timer starts only when none is running, and the progress bar flag is cleared when it
     * starts. The counters are reset on every call, even when a timer is already running.
     */
    public void onLoadingQuestions(final Integer expectedCount) {
        Log.d(logTag, "Loading questions :" + expectedCount);

        if (questionTimer == null) {
            matchData.shouldShowProgressbar = false;
            startQuestionTimer(expectedCount);
        }

        this.questionCount = expectedCount;
        this.questionsLoaded = 0;

        dispatchEvent(PreMatchEvent.LOADING_QUESTIONS);
    }

    /**
     * After 3000 ms on the Timer's own thread, the task flags the progress bar if fewer than
     * expectedCount questions have loaded. The task dispatches nothing, so the flag shows only
     * with the next dispatched event.
     */
    private void startQuestionTimer(final Integer expectedCount) {
        Log.d(logTag,"starting question timer");
        questionTimer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.d(logTag, "question loading timer hit");
                if (questionsLoaded < expectedCount) {
                    matchData.shouldShowProgressbar = true;
                }
                questionTimer = null;
            }
        };
        questionTimer.schedule(task, 3000);
    }

    public void onQuestionLoaded() {
        Log.d(logTag, "Question loaded : " + questionsLoaded);
        questionsLoaded++;
        // Progress is a whole percentage, truncated. For example, 3 loaded of 8 gives 3/8*100 =
        // 37.5, stored as 37.
        matchData.questionProgress = (int) ((float) questionsLoaded / (float) questionCount * 100);

        dispatchEvent(PreMatchEvent.LOADING_QUESTIONS);

        // The timer is cancelled when the last question arrives, so it can no longer raise the
        // progress bar flag. The finished event is dispatched after that.
        if (questionsLoaded == questionCount) {
            cancelQuestionTimer();
            
            dispatchEvent(PreMatchEvent.LOADING_QUESTIONS_FINISHED);
        }
    }

    private void cancelQuestionTimer() {
        if (questionTimer != null) {
            Log.d(logTag, "cancelling question timer");
            questionTimer.cancel();
            questionTimer = null;
        }
    }

    public void onWaitingForOpponent(boolean startAsyncOption) {
        dispatchEvent(PreMatchEvent.WAITING_FOR_OPPONENT);

        // When requested, SHOW_START_ASYNC follows WAITING_FOR_OPPONENT, so lastEvent ends up
        // holding SHOW_START_ASYNC.
        if (startAsyncOption) {
            dispatchEvent(PreMatchEvent.SHOW_START_ASYNC);
        }
    }

    public void onSendingChallenge() {
        matchData.showWhiteRing = true;

        dispatchEvent(PreMatchEvent.CHALLENGE_SENDING);
    }

    public void onChallengeResult(Boolean result) {
        matchData.showWhiteRing = true;

        if (result) {
            dispatchEvent(PreMatchEvent.CHALLENGE_SENT);
        } else {
            dispatchEvent(PreMatchEvent.CHALLENGE_DISABLED);
        }

        // The gate opens only after the result event is dispatched. Later question-loading events
        // pass through.
        opponentReady = true;
    }


    public void onOpponentFound() {
        dispatchEvent(PreMatchEvent.OPPONENT_FOUND);

        // The gate opens after OPPONENT_FOUND is dispatched, so question loading reported from
        // then on reaches the adapter.
        opponentReady = true;
    }

    public void onOpponentInSync(
            TopicUi topic,
            Opponent opponent,
            PlayerUi player) {

        matchData.topic = topic;
        matchData.opponent = opponent;
        matchData.player = player;

        dispatchEvent(PreMatchEvent.OPPONENT_IN_SYNC);
    }

    public void onCancelled() {
        dispatchEvent(PreMatchEvent.CANCELLED);
    }

    public void onFailed(String message) {
        matchData.message = message;
        dispatchEvent(PreMatchEvent.FAILED.addData(matchData));
    }

    /**
     * Returns the stored event and clears it, so each event is handed out once. A second call
     * returns null until the next dispatch, while getLastEvent reads without clearing.
     */
    public synchronized PreMatchEvent consumeEvent() {
        PreMatchEvent result = lastEvent;
        lastEvent = null;
        return result;
    }

    public synchronized PreMatchEvent getLastEvent() {
        return lastEvent;
    }

    public void onChallengeAccepted() {
        matchData.showWhiteRing = true;

        dispatchEvent(PreMatchEvent.CHALLENGE_ACCEPTED);
    }

    public void onChallengeAcceptedLoaded() {
        // The gate opens before dispatching, unlike onOpponentFound and onChallengeResult.
        opponentReady = true;
        matchData.showWhiteRing = true;

        dispatchEvent(PreMatchEvent.CHALLENGE_ACCEPTED_LOADED);
    }


}
