/*
 * Dagger module supplying one shared TokenRegisterService that Retrofit builds from a RestAdapter;
 * complete=false lets that RestAdapter come from another module.
 */
package com.solvotec.service.model.gpns;

import com.solvotec.service.model.gpns.api.TokenRegisterService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(complete = false, library = true)
public class GPNSServiceModule {
    @Provides
    @Singleton
    TokenRegisterService provideTokenRegisterService(RestAdapter restAdapter) {
        return restAdapter.create(TokenRegisterService.class);
    }
}
