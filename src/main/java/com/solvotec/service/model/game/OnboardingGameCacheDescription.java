/*
 * Cache fetcher for the onboarding game. Fetching ignores the user id and simply calls
 * getWelcomeGame, and every result maps to the same constant key.
 */
package com.solvotec.service.model.game;

import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import app.events.CacheFetcher;

import rx.Observable;

public class OnboardingGameCacheDescription implements CacheFetcher<MatchupResponse> {

    public static final String KEY_FOR_ONBOARDING_GAME = "key_onboarding_game";

    private GameService gameService;

    public OnboardingGameCacheDescription(GameService gameService) {
        this.gameService = gameService;
    }

    @Override
    public Observable<MatchupResponse> fetch(String userId) {
        return gameService.getWelcomeGame();
    }

    /**
     * The object is ignored, so any MatchupResponse, even null, yields KEY_FOR_ONBOARDING_GAME.
     */
    @Override
    public String getValueKey(MatchupResponse object) {
        return KEY_FOR_ONBOARDING_GAME;
    }

}
