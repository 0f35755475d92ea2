/*
 * Supplies GameService by having the RestAdapter create its implementation; complete = false lets
 * the RestAdapter come from another module, and @Singleton keeps one instance per graph.
 */
package com.solvotec.service.model.game;

import com.solvotec.service.model.game.api.GameService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false)
public class GameServiceModule  {
    @Provides @Singleton
    GameService providePlayerService(RestAdapter restAdapter) {
        return restAdapter.create(GameService.class);
    }
}
