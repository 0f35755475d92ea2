/*
 * Turns a RestAdapter into singleton Retrofit proxies for the authentication, player, profile and
 * mystery box service interfaces.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.ProfileService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * With complete false, RestAdapter must be bound by another module, and library true keeps unused
 * provides methods from being reported.
 */
@dagger.Module(complete = false, library = true)
public class PlayerServiceModule {

    @Provides
    @Singleton AuthenticationService provideAuthenticationService(RestAdapter restAdapter) {
        // RestAdapter.create builds a dynamic proxy whose method annotations define the HTTP
        // calls; the singleton scope keeps one proxy per graph.
        return restAdapter.create(AuthenticationService.class);
    }

    @Provides
    @Singleton
    PlayerService providePlayerService(RestAdapter restAdapter) {
        return restAdapter.create(PlayerService.class);
    }

    @Provides
    @Singleton
    ProfileService provideProfileService(RestAdapter restAdapter) {
        return restAdapter.create(ProfileService.class);
    }

    @Provides @Singleton MysteryBoxService provideMysteryBoxService(RestAdapter restAdapter) {
        return restAdapter.create(MysteryBoxService.class);
    }
}
