/*
 * Tells a cache how to load and key one kind of fellows list. fetch calls the PlayerService method
 * for the configured FellowType and wraps each response in a PlayerFellows tagged with the
 * requested key. getValueKey reads that playerId back, so a fetched value is stored under the same
 * key it was requested with.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.PlayersResponse;

import app.events.CacheFetcher;

import rx.Observable;
import rx.functions.Func1;

public class PlayerFellowsCacheDescription implements CacheFetcher<FellowsStore.PlayerFellows> {

    private final PlayerService playerService;
    private FellowsStore.FellowType fellowType;

    public PlayerFellowsCacheDescription(PlayerService playerService, FellowsStore.FellowType fellowType) {
        this.playerService = playerService;
        this.fellowType = fellowType;
    }

    @Override public String getValueKey(FellowsStore.PlayerFellows value) {
        return value.playerId;
    }

    /**
     * Every call passes 0 as its last argument. BLOCKING calls blocking without the key, yet the
     * result is still tagged with that key. Any type not matched, which is MUTUAL_PEOPLE, uses
     * mutualFollows.
     */
    @Override public Observable<FellowsStore.PlayerFellows> fetch(final String key) {
        return (
                fellowType == FellowsStore.FellowType.FOLLOWERS ? playerService.followers(key, 0)
                        : fellowType == FellowsStore.FellowType.FOLLOWING ? playerService.following(key, 0)
                        : fellowType == FellowsStore.FellowType.BLOCKING ? playerService.blocking(0)
                        : fellowType == FellowsStore.FellowType.LAST_ACTIVE_FOLLOWING ? playerService
                        .lastActiveFollowing(key, 0)
                        : playerService.mutualFollows(key, 0))
                .map(new Func1<PlayersResponse, FellowsStore.PlayerFellows>() {
                    @Override public FellowsStore.PlayerFellows call(PlayersResponse playersResponse) {
                        return new FellowsStore.PlayerFellows(playersResponse, key);
                    }
                });
    }
}
