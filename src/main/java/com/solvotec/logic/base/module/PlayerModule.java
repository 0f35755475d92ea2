/*
 * Declares how player-related objects are built: one PlayerManager from thirteen injected
 * collaborators, and seven caches made through the injected CacheStoreFactory. Each cache gets a
 * store name and a cache description wrapping a service. The module also supplies the current
 * player and the topics manager, both taken from the PlayerManager. Every provider except
 * providePlayer is a singleton, so the manager and each cache are created once per graph, while
 * the player is fetched again on each injection.
 */
package com.solvotec.logic.base.module;

import app.events.Player;
import app.events.CacheStoreFactory;
import app.events.IronBankCache;

import com.solvotec.service.model.abtesting.api.AbService;
import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.MyTopics;
import com.solvotec.service.model.player.MyTopicsCacheDescription;
import com.solvotec.service.model.player.PlayerFellowsCacheDescription;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerServiceModule;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.quizzy.api.QuizzyInventoryCacheDescription;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.store.DiskCacheFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.converter.Converter;

import rx.schedulers.Schedulers;

/**
 * complete = false lets the module depend on keys it does not provide itself. library = true stops
 * unused providers from failing validation.
 */
@Module(
        includes = {
                PlayerServiceModule.class
        },
        library = true,
        complete = false
)
public class PlayerModule {

    @Provides
    @Singleton
    PlayerManager providePlayerManager(final AuthenticationService authenticationService, final ClientConfig buildInfo,
                                       final String deviceId, final ApiCookie apiCookie,
                                       final FellowsStore fellowsStore, final PlayerManager.LoginListener loginListener,
                                       final Converter converter, final AbService abService,
                                       final PlayerService playerService, final TopicsManager topicsManager,
                                       final IronBankCache<MyTopics> myTopicsCache,
                                       final DiskCacheFactory diskCacheFactory, final GPNSManager gpnsManager) {
        // The arguments are reordered for the PlayerManager constructor. Schedulers.trampoline is
        // added here instead of injected, so work the manager schedules on it is queued on the
        // calling thread rather than handed to a pool.
        return new PlayerManager(authenticationService, playerService, buildInfo, deviceId, apiCookie, loginListener,
                fellowsStore, converter, abService, myTopicsCache, topicsManager, Schedulers.trampoline(),
                diskCacheFactory, gpnsManager);
    }

    @Provides
    @Singleton
    IronBankCache<FellowsStore.PlayerFellows> providePlayerFollowings(CacheStoreFactory ironBank, PlayerService playerService) {
        // Each fellows store pairs a distinct name with one FellowType, and its description
        // receives the same PlayerService.
        return ironBank.createStore("following", FellowsStore.PlayerFellows.class, new PlayerFellowsCacheDescription(playerService, FellowsStore.FellowType.FOLLOWING));
    }

    @Provides
    @Singleton
    IronBankCache<FellowsStore.PlayerFellows> providePlayerFollowers(CacheStoreFactory ironBank, PlayerService playerService) {
        return ironBank.createStore("followers", FellowsStore.PlayerFellows.class, new PlayerFellowsCacheDescription(playerService, FellowsStore.FellowType.FOLLOWERS));
    }

    @Provides
    @Singleton
    IronBankCache<FellowsStore.PlayerFellows> providePlayerBlocking(CacheStoreFactory ironBank, PlayerService playerService) {
        return ironBank.createStore("blocking", FellowsStore.PlayerFellows.class, new PlayerFellowsCacheDescription(playerService, FellowsStore.FellowType.BLOCKING));
    }

    @Provides
    @Singleton
    IronBankCache<FellowsStore.PlayerFellows> providePlayerMutualFollows(CacheStoreFactory ironBank, PlayerService playerService) {
        return ironBank.createStore("mutual_follows", FellowsStore.PlayerFellows.class, new PlayerFellowsCacheDescription(playerService, FellowsStore.FellowType.MUTUAL_PEOPLE));
    }

    @Provides
    @Singleton
    IronBankCache<FellowsStore.PlayerFellows> providePlayerLastActiveFollowing(CacheStoreFactory ironBank, PlayerService playerService) {
        return ironBank.createStore("last_active_following", FellowsStore.PlayerFellows.class, new PlayerFellowsCacheDescription(playerService, FellowsStore.FellowType.LAST_ACTIVE_FOLLOWING));
    }

    @Provides
    @Singleton
    IronBankCache<MyTopics> provideMyTopicsCache(CacheStoreFactory ironBank, TopicsService topicsService) {
        // This is the cache that providePlayerManager receives through its myTopicsCache
        // parameter.
        return ironBank.createStore("my_topics", MyTopics.class, new MyTopicsCacheDescription(topicsService));
    }

    @Provides
    @Singleton
    IronBankCache<InventoryResponse> provideInventoryResponseCache(CacheStoreFactory ironBank, QuizzyService quizzyService) {
        return ironBank.createStore("inventory_response", InventoryResponse.class, new QuizzyInventoryCacheDescription(quizzyService));
    }

    @Provides
    Player providePlayer(PlayerManager playerManager) {
        // Not a singleton, so each injection reflects the player the manager holds at injection
        // time.
        return playerManager.getPlayer();
    }

    @Provides
    @Singleton
    PlayerTopicsManager providePlayerTopicsManager(PlayerManager playerManager) {
        // Returns the manager itself, so PlayerTopicsManager injections share the PlayerManager
        // singleton.
        return playerManager;
    }
}
