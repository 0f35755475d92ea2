package com.solvotec.logic.game.protocol;

/**
 * Holds only enums for rewarded-ad popup responses and ad availability.
 */
public interface RewardedAdsAnalytics {
    enum PopupResponse {
        DISMISS,
        CLAIM_REWARD
    }

    enum AdAvailability {
        /*The user can currently watch an ad*/
        AVAILABLE,
        NO_FILL,
        NOT_OFFERED
    }
}
