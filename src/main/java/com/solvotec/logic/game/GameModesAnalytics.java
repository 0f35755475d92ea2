package com.solvotec.logic.game;

/**
 * Implementations report how a game was started and what kind it is, each as one value of the
 * nested enums.
 */
public interface GameModesAnalytics {
	enum InitiationType {
		ACCEPT_CHALLENGE,
		SEND_CHALLENGE,
		RANDOM_CHALLENGE,
		ONBOARDING_GAME,
		ACCEPT_REMATCH_CHALLENGE,
		SEND_REMATCH_CHALLENGE,
		SINGLE_PLAYER,
		TOURNAMENT
	}
	enum GameType {
		SUBMITTING_CHALLENGE,
		COMPLETING_CHALLENGE_FULL_ASYNC,
		GHOST,
		REAL_TIME, COMPLETING_CHALLENGE_SEMI_ASYNC, SINGLE_PLAYER, TOURNAMENT
	}
	/**
	 * this is basically a composite result status - a combination of WON/LOST/DRAW
	 * with the way the game ended
	 */
	enum GameResultStatus {
		WON,
		LOST,
		DRAW,
		NETWORK_ERROR, SURRENDERED, OPPONENT_SURRENDERED, OPPONENT_NOT_FINISHED, GAME_OVER
	}
	enum StreaksAchieved {
		SEVEN_CORRECT_QUESTIONS,
		FIVE_WINS_IN_A_ROW,
		FIFTEEN_GAMES_IN_SESSION,
	}
		/**
		 * How the player continued after losing - by using gems or watching ad
		 */
	enum ContinueResponse {
		USE_GEMS,
		WATCH_VIDEO_AD
	}
	InitiationType getInitiationType();
	GameType getGameType();
}
