/*
 * Dagger 1 module that builds a single ServerTimeManager around a ServerTimeService taken from the
 * graph; complete = false allows that service to come from outside this module.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeSerivceModule;
import com.solvotec.service.model.ServerTime.api.ServerTimeService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = {},
        includes = ServerTimeSerivceModule.class,
        library = true,
        complete = false)
public class ServerTimeModule {

    public ServerTimeModule() {
    }

    // @Singleton makes every injection point share one manager.
    @Provides
    @Singleton
    ServerTimeManager provideServerTimeManager(ServerTimeService timeService) {
        return new ServerTimeManager(timeService);
    }

}
