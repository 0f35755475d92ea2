/*
 * Caches Player objects on disk and in memory through FileObjectStore and fetches them with
 * PlayerService, but sends every id that PlayerManager.isMe recognizes to PlayerManager instead.
 * The cache and listen overrides all follow the same split: the current player's id goes to
 * PlayerManager and any other id goes to the superclass. The remaining methods pass block,
 * unblock, report, search and follow-request calls to PlayerService, and some turn the replies
 * into simpler values.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.request.FollowRequestResponse;
import com.solvotec.service.model.player.api.request.ReportRequest;
import com.solvotec.service.model.player.api.response.PlayerResponse;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BasePlayer;
import app.events.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class PlayerStore extends FileObjectStore<Player> {

    private static final Logger log = LoggerFactory.getLogger(PlayerStore.class);
    private final PlayerService playerService;
    private final PlayerManager playerManager;

    @Inject public PlayerStore(PlayerService playerService, PlayerManager playerManager,
                               DiskCacheFactory diskCacheFactory){
        // The "player" name and Player class are passed to FileObjectStore for its disk cache
        // built from diskCacheFactory.
        super("player", Player.class, diskCacheFactory);
        this.playerService = playerService;
        this.playerManager = playerManager;
    }


    public Observable<List<BasePlayer>> search(String username) {
        return playerService.search(username).map(new Func1<PlayersResponse, List<BasePlayer>>() {
            @Override
            public List<BasePlayer> call(PlayersResponse playersResponse) {
                // A reply whose players field is null becomes an empty list, so subscribers never
                // receive null.
                if (playersResponse.players != null) {
                    return playersResponse.players;
                } else {
                    return new ArrayList<>();
                }
            }
        });
    }

    public Observable<Response> blockPlayer(String playerId) {
        return playerService.block(playerId);
    }

    public Observable<Response> unblockPlayer(String playerId) {
        return playerService.unblock(playerId);
    }

    public Observable<Response> reportPlayer(String playerId, String reason, String message) {
        return playerService.report(playerId, new ReportRequest(reason, message));
    }

    public Observable<Boolean> respondToFollowRequest(
            String playerId, String requesterId, FollowRequestResponse response) {
        // Errors are logged and mapped to false, so a failed request produces false instead of
        // terminating the stream with an error.
        return playerService.respondToFollowRequest(playerId, requesterId, response).map(IS_SUCCESS).onErrorReturn(ERROR_RESULT);
    }

    private static Func1<Response, Boolean> IS_SUCCESS = new Func1<Response, Boolean>() {
        @Override public Boolean call(Response response) {
            // Integer division keeps the hundreds digit: 204 / 100 = 2 gives true, 404 / 100 = 4
            // gives false, and 302 / 100 = 3 gives false.
            int statusClass = response.getStatus() / 100;
            return statusClass == 2; // http 2xx
        }
    };

    private static Func1<Throwable, Boolean> ERROR_RESULT = new Func1<Throwable, Boolean>() {
        @Override public Boolean call(Throwable e) {
            log.error("Error", e);
            return false;
        }
    };

    @Override
    protected String key(Player player) {
        // The player's id is the cache key; put also uses it to decide whether the object belongs
        // to PlayerManager.
        return player.id;
    }

    @Override
    public Observable<Player> fetch(final String playerId) {
        // The current player is fetched through PlayerManager, so this store's PlayerService path
        // handles only other players.
        if (playerManager.isMe(playerId)) {
            return playerManager.fetch(playerId);
        } else {
            return playerService.getPlayer(playerId).map(new Func1<PlayerResponse, Player>() {
                @Override
                public Player call(PlayerResponse response) {
                    // Unwraps the player from the response envelope; the value is not checked for
                    // null here.
                    return response.player;
                }
            });
        }
    }

    @Override
    public Observable<Player> loadFromPersistentCache(String playerId) {
        if (playerManager.isMe(playerId)) {
            // PlayerManager's cache methods take no id, since they hold only the current player.
            return playerManager.loadFromPersistentCache();
        } else {
            return super.loadFromPersistentCache(playerId);
        }
    }

    @Override
    public Observable<Player> loadFromMemoryCache(String playerId) {
        if (playerManager.isMe(playerId)) {
            return playerManager.loadFromMemoryCache();
        } else {
            return super.loadFromMemoryCache(playerId);
        }
    }

    @Override public void reload(String playerId) {
        if (playerManager.isMe(playerId)) {
            playerManager.reloadPlayer();
        } else {
            super.reload(playerId);
        }
    }

    @Override public void put(Player player) {
        // Routing by the object's own key keeps a write for the current player out of the generic
        // cache, so reads routed to PlayerManager see it.
        if (playerManager.isMe(key(player))) {
            playerManager.put(player);
        } else {
            super.put(player);
        }
    }

    @Override
    public Observable<Player> getAndListen(String playerId) {
        if (playerManager.isMe(playerId)) {
            // Listeners on the current player subscribe to PlayerManager, so only updates made
            // through PlayerManager reach them.
            return playerManager.getAndListen();
        } else {
            return super.getAndListen(playerId);
        }
    }

    @Override
    public Observable<Player> getReloadAndListen(String playerId) {
        if (playerManager.isMe(playerId)) {
            return playerManager.getReloadAndListen();
        } else {
            return super.getReloadAndListen(playerId);
        }
    }
}
