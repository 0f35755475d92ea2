/*
 * Declares the contract of a game session, which reports its game mode and start type, together
 * with the achievement, retry and outcome enums used by GameSceneView's result methods.
 */
package com.solvotec.logic.game;

/**
 * A game session with its game mode and start type.
 */
public interface GameSession {

    enum GameMode {
        SUBMITTING_CHALLENGE,
        COMPLETING_CHALLENGE_FULL_ASYNC,
        GHOST,
        REAL_TIME,
        COMPLETING_CHALLENGE_SEMI_ASYNC,
        SINGLE_PLAYER,
        TOURNAMENT
    }

    GameMode getMode();

    enum AchievementGoal {
        SEVEN_CORRECT_QUESTIONS,
        FIVE_WINS_IN_A_ROW,
        FIFTEEN_GAMES_IN_SESSION
    }

    enum RetryOption {
        USE_GEMS,
        WATCH_VIDEO_AD
    }

    enum GameStartType {
        ACCEPT_CHALLENGE,
        SEND_CHALLENGE,
        RANDOM_CHALLENGE,
        ONBOARDING_GAME,
        ACCEPT_REMATCH_CHALLENGE,
        SEND_REMATCH_CHALLENGE,
        SINGLE_PLAYER,
        TOURNAMENT
    }

    /**
     * These values arrive as the result argument of GameSceneView's stats and opponent card
     * methods.
     */
    enum GameOutcome {
        WON,
        LOST,
        DRAW,
        NETWORK_ERROR,
        SURRENDERED,
        OPPONENT_SURRENDERED,
        OPPONENT_NOT_FINISHED,
        GAME_OVER
    }

    GameStartType getStartType();
}
