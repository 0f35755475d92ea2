/*
 * Dagger module that supplies the two TV Retrofit services as singletons, each built by
 * RestAdapter.create. The RestAdapter must come from another module, which is why complete is
 * false.
 */
package com.solvotec.service.model.tv;

import com.solvotec.service.model.tv.api.CastingService;
import com.solvotec.service.model.tv.api.PlayAlongService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false)
public class TvModule {

    @Singleton
    @Provides
    PlayAlongService providePlayAlongService(RestAdapter adapter) {
        return adapter.create(PlayAlongService.class);
    }

    @Singleton
    @Provides
    CastingService provideCastingService(RestAdapter adapter) {
        return adapter.create(CastingService.class);
    }
}
