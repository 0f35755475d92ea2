/*
 * Dagger module that builds MapService from a RestAdapter. complete = false because that
 * RestAdapter must be bound by another module.
 */
package com.solvotec.service.model.map;

import com.solvotec.service.model.map.api.MapService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(complete = false, library = true)
public class MapServiceModule {

  @Provides @Singleton MapService providePlayerService(RestAdapter restAdapter) {
    return restAdapter.create(MapService.class);
  }
}
