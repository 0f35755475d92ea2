/*
 * Lists the steps of the pre-match flow, from finding an opponent through challenges and question
 * loading to an opponent in sync. Each step maps to a status message key and a text colour
 * resource. Static and instance tests sort each step into the loading scene or the match-up scene.
 * A step can carry a Data payload with topic, players, message, progress flags and map pins,
 * attached with addData.
 */
package com.solvotec.ui.game.entity;

import android.support.annotation.ColorRes;

import com.solvotec.ui.R;
import com.solvotec.ui.play.entities.TopicUi;

import java.util.List;

import app.events.MapPin;

public enum PreMatchEvent {
    /**
     * Every constant is declared without arguments, so each one gets priority 1 through the
     * no-argument constructor.
     */
    FINDING_OPPONENT, OPPONENT_FOUND, LOADING_QUESTIONS, LOADING_QUESTIONS_FINISHED, FAILED, CANCELLED, CHALLENGE_SENDING, CHALLENGE_SENT, CHALLENGE_DISABLED, CHALLENGE_ACCEPTED,
    CHALLENGE_ACCEPTED_LOADED, WAITING_FOR_OPPONENT, SHOW_START_ASYNC, OPPONENT_IN_SYNC;

    /**
     * Each constant is a single shared instance, so this payload is shared by every holder of that
     * constant and replaced by the next addData or setData call; after OPPONENT_FOUND.addData(d),
     * every other reference to OPPONENT_FOUND returns d from getData.
     */
    private Data data;
    /**
     * Package-visible so PreMatchEventComparator can order events by it.
     */
    int priority;

    PreMatchEvent(int priority) {
        this.priority = priority;
    }

    PreMatchEvent() {
        this(1);
    }

    public static class Data {
        public TopicUi topic;
        public PlayerUi player;
        public Opponent opponent;
        public String message;
        public boolean shouldShowProgressbar;
        public boolean showWhiteRing;
        public int questionProgress;
        public List<MapPin> mapPins;

        public Data(PlayerUi player) {
            this.player = player;
        }

        public Data(Opponent opponent) {
            this.opponent = opponent;
        }

        public Data() {
        }
    }

    /**
     * Returns the constant itself, so a caller can attach data and pass the event on in one
     * expression.
     */
    public PreMatchEvent addData(Data data) {
        setData(data);
        return this;
    }

    public String getStatusMessage() {
        switch (this) {
            case FINDING_OPPONENT:
                // FINDING_OPPONENT, and OPPONENT_IN_SYNC through the default branch, return null,
                // so callers must handle a missing message.
                return null;
            case OPPONENT_FOUND:
                return "[[preamble-scene.found-opponent]]";
            case LOADING_QUESTIONS:
                return "[[preamble-scene.images-loading]]";
            case LOADING_QUESTIONS_FINISHED:
                return "[[preamble-scene.loading-questions]]";
            case FAILED:
                return "[[preamble-scene.error]]";
            case CANCELLED:
                return "[[preamble-scene.opponent-cancelled]]";
            case CHALLENGE_SENDING:
            case CHALLENGE_SENT:
                return "[[preamble-scene.sending-challenge]]";
            case CHALLENGE_DISABLED:
                return "[[preamble-scene.push-notifications-not-sent]]";
            case CHALLENGE_ACCEPTED:
            case CHALLENGE_ACCEPTED_LOADED:
                return "[[preamble-scene.loading-questions]]";
            case SHOW_START_ASYNC:
                return "[[preamble-scene.start-without-opponent]]";
            case WAITING_FOR_OPPONENT:
                return "[[preamble-scene.waiting-for-opponent]]";
            default:
                return null;

        }
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    @ColorRes
    public int getTextColorResId() {
        switch (this) {
            case FINDING_OPPONENT:
                // FINDING_OPPONENT, and OPPONENT_IN_SYNC through the default branch, return 0,
                // which is never a valid Android resource id.
                return 0;
            case OPPONENT_FOUND:
                return R.color.green_primary_darker;
            case LOADING_QUESTIONS:
                return R.color.purple_primary;
            case LOADING_QUESTIONS_FINISHED:
                return R.color.purple_primary;
            case FAILED:
                return R.color.orange_primary;
            case CANCELLED:
                return R.color.orange_primary;
            case CHALLENGE_SENDING:
                return R.color.blue_primary_darker;
            case CHALLENGE_SENT:
                return R.color.blue_primary_darker;
            case CHALLENGE_DISABLED:
                return R.color.orange_primary;
            case CHALLENGE_ACCEPTED:
                return R.color.blue_primary_darker;
            case CHALLENGE_ACCEPTED_LOADED:
                return R.color.blue_primary_darker;
            case SHOW_START_ASYNC:
                return R.color.gray_secondary;
            case WAITING_FOR_OPPONENT:
                return R.color.red_primary;
            default:
                return 0;
        }
    }

    public boolean isOfSameScene(PreMatchEvent previous) {
        // True only when both events belong to the loading scene. OPPONENT_FOUND after
        // LOADING_QUESTIONS gives true, while FAILED after LOADING_QUESTIONS gives false, because
        // isOfLoadingScene leaves out FAILED and CANCELLED.
        return this.isOfLoadingScene() && previous != null && previous.isOfLoadingScene();
    }

    boolean isOfLoadingScene() {
        switch (this) {
            case FINDING_OPPONENT:
                // FINDING_OPPONENT breaks out to return false, as do FAILED, CANCELLED and
                // OPPONENT_IN_SYNC, which have no case here.
                break;
            case OPPONENT_FOUND:
            case LOADING_QUESTIONS:
            case LOADING_QUESTIONS_FINISHED:
            case WAITING_FOR_OPPONENT:
            case SHOW_START_ASYNC:
            case CHALLENGE_SENDING:
            case CHALLENGE_SENT:
            case CHALLENGE_ACCEPTED:
            case CHALLENGE_ACCEPTED_LOADED:
            case CHALLENGE_DISABLED:
                return true;

        }
        return false;
    }

    /**
     * Unlike isOfLoadingScene, this also counts FAILED and CANCELLED as loading-scene events;
     * null, FINDING_OPPONENT and OPPONENT_IN_SYNC give false.
     */
    public static boolean isForLoadingScene(PreMatchEvent event) {
        // The null check is needed because switching on a null enum throws NullPointerException.
        if(event == null)
            return false;
        switch (event) {
            case FINDING_OPPONENT:
                break;
            case OPPONENT_FOUND:
            case LOADING_QUESTIONS:
            case LOADING_QUESTIONS_FINISHED:
            case FAILED:
            case WAITING_FOR_OPPONENT:
            case SHOW_START_ASYNC:
            case CANCELLED:
            case CHALLENGE_SENDING:
            case CHALLENGE_SENT:
            case CHALLENGE_ACCEPTED:
            case CHALLENGE_ACCEPTED_LOADED:
            case CHALLENGE_DISABLED:
                return true;
        }
        return false;
    }

    public static boolean isForMatchUpScene(PreMatchEvent event) {
        return event == PreMatchEvent.OPPONENT_IN_SYNC;

    }
}
