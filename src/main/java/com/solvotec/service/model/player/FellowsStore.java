/*
 * Serves a player's follower, following, mutual, blocking and last-active-following lists, each
 * backed by its own cache and loaded through PlayerService. Callers pick a list with FellowType.
 * fetchFirstPage loads through the chosen cache, reloadFellows refreshes it, fellowsFirstPage
 * reads the first cached value, and playersPage follows later page links straight from the
 * service. Each cache value is a PlayerFellows keyed by player id, so one cache holds the lists of
 * many players.
 */
package com.solvotec.service.model.player;

import com.google.gson.annotations.SerializedName;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.store.FileObjectStore;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.IronBankCache;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class FellowsStore {
    /**
     * Selects which of the five lists, and so which cache, an operation uses.
     */
    public enum FellowType {
        FOLLOWERS, FOLLOWING, LAST_ACTIVE_FOLLOWING, MUTUAL_PEOPLE, BLOCKING
    }

    /**
     * Cache value pairing a first-page response with the player it belongs to; the SerializedName
     * values fix the stored JSON field names.
     */
    public static class PlayerFellows {
        @SerializedName("player_id") public final String playerId;
        @SerializedName("players_response") public final PlayersResponse playersResponse;

        public PlayerFellows(PlayersResponse playersResponse, String playerId) {
            this.playersResponse = playersResponse;
            this.playerId = playerId;
        }
    }

    private final PlayerService playerService;
    /**
     * Held as FileObjectStore though injected as IronBankCache, so only FileObjectStore methods
     * are used here.
     */
    private FileObjectStore<PlayerFellows> playerFollowersDataStore;
    private FileObjectStore<PlayerFellows> playerFollowingsDataStore;
    private FileObjectStore<PlayerFellows> mutualFellowsDataStore;
    private FileObjectStore<PlayerFellows> blockingDataStore;
    private FileObjectStore<PlayerFellows> lastActiveFollowing;

    /**
     * Parameter order matters because all five caches share one type, and the injection adapter
     * passes them in exactly this order.
     */
    @Inject public FellowsStore(PlayerService playerService,
            IronBankCache<PlayerFellows> playerFollowersDataStore,
            IronBankCache<PlayerFellows> mutualFellowsDataStore,
            IronBankCache<PlayerFellows> playerFollowingsDataStore,
            IronBankCache<PlayerFellows> blockingDataStore,
            IronBankCache<PlayerFellows> lastActiveFollowing) {
        this.playerService = playerService;
        this.playerFollowersDataStore = playerFollowersDataStore;
        this.playerFollowingsDataStore = playerFollowingsDataStore;
        this.mutualFellowsDataStore = mutualFellowsDataStore;
        this.blockingDataStore = blockingDataStore;
        this.lastActiveFollowing = lastActiveFollowing;
    }

    /**
     * Fetches the chosen list through its cache. A null fellowType throws NullPointerException at
     * the switch, and every FellowType has a case, so the trailing empty Observable is reached
     * only if the enum gains a value.
     */
    public Observable<PlayerFellows> fetchFirstPage(String playerId, FellowType fellowType) {
        switch (fellowType) {
            case BLOCKING:
                return blockingDataStore.fetch(playerId);
            case FOLLOWERS:
                // doOnNext stores each value as it passes, so the subscriber still receives it and
                // the cache is written only while someone subscribes.
                return playerFollowersDataStore.fetch(playerId).doOnNext(new Action1<PlayerFellows>() {
                    @Override public void call(PlayerFellows playerFellows) {
                        playerFollowersDataStore.put(playerFellows);
                    }
                });
            case FOLLOWING:
                return playerFollowingsDataStore.fetch(playerId).doOnNext(new Action1<PlayerFellows>() {
                    @Override public void call(PlayerFellows playerFellows) {
                        playerFollowingsDataStore.put(playerFellows);
                    }
                });
            case MUTUAL_PEOPLE:
                return mutualFellowsDataStore.fetch(playerId).doOnNext(new Action1<PlayerFellows>() {
                    @Override public void call(PlayerFellows playerFellows) {
                        mutualFellowsDataStore.put(playerFellows);
                    }
                });
            case LAST_ACTIVE_FOLLOWING:
                return lastActiveFollowing.fetch(playerId).doOnNext(new Action1<PlayerFellows>() {
                    @Override public void call(PlayerFellows playerFellows) {
                        lastActiveFollowing.put(playerFellows);
                    }
                });
        }
        return Observable.empty();
    }

    /**
     * Triggers a reload of the player's entry in the chosen cache and returns nothing, so callers
     * see any result only through that cache.
     */
    public void reloadFellows(String playerId, FellowType fellowType) {
        switch (fellowType) {
            case BLOCKING:
                blockingDataStore.reload(playerId);
                break;
            case FOLLOWERS:
                playerFollowersDataStore.reload(playerId);
                break;
            case FOLLOWING:
                playerFollowingsDataStore.reload(playerId);
                break;
            case MUTUAL_PEOPLE:
                mutualFellowsDataStore.reload(playerId);
                break;
            case LAST_ACTIVE_FOLLOWING:
                lastActiveFollowing.reload(playerId);
        }
    }

    /**
     * Fetches a later page by its link directly from the service, bypassing every cache.
     */
    public Observable<PlayersResponse> playersPage(String pageUrl) {
        return playerService.pagedFellows(pageUrl);
    }

    public Observable<PlayersResponse> fellowsFirstPage(String playerId, FellowType fellowType) {
        // Any type not matched above falls through to mutualFellowsDataStore, which is how
        // MUTUAL_PEOPLE is chosen.
        FileObjectStore<PlayerFellows> store = fellowType == FellowType.FOLLOWERS ? playerFollowersDataStore
                : fellowType == FellowType.FOLLOWING ? playerFollowingsDataStore
                : fellowType == FellowType.BLOCKING ? blockingDataStore
                : fellowType == FellowType.LAST_ACTIVE_FOLLOWING ? lastActiveFollowing
                : mutualFellowsDataStore;
        Observable<PlayerFellows> playerFellowsObservable = store.getAndListen(playerId);
        // take(1) ends the stream after the first PlayerFellows from getAndListen, so later cache
        // updates are not delivered; that value is then reduced to its PlayersResponse.
        return playerFellowsObservable.take(1)
                .map(new Func1<PlayerFellows, PlayersResponse>() {
                    @Override public PlayersResponse call(PlayerFellows playerFellows) {
                        return playerFellows.playersResponse;
                    }
                });
    }
}
