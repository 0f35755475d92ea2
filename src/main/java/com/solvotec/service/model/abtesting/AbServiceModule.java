/*
 * Dagger module that builds the AbService client from a RestAdapter that another module supplies,
 * hence complete = false.
 */
package com.solvotec.service.model.abtesting;

import com.solvotec.service.model.abtesting.api.AbService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(
        complete = false,
        library = true
)
public class AbServiceModule {


    @Provides
    @Singleton
    AbService provideAbService(RestAdapter adapter) {
        return adapter.create(AbService.class);
    }
}
