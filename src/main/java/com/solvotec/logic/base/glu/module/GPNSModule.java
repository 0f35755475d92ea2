/*
 * Dagger 1 module that supplies one app-wide GPNSManager built from a TokenRegisterService taken
 * from the graph. complete = false lets that dependency be resolved outside this module, and
 * GPNSServiceModule is included with it.
 */
package com.solvotec.logic.base.glu.module;

import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.gpns.GPNSServiceModule;
import com.solvotec.service.model.gpns.api.TokenRegisterService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false,
        library = true,
        includes = GPNSServiceModule.class
)
public class GPNSModule {

    public GPNSModule() {
    }

    @Provides
    @Singleton
    public GPNSManager provideGpnsManager(TokenRegisterService tokenRegistrationService) {
        return new GPNSManager(tokenRegistrationService);
    }
}
