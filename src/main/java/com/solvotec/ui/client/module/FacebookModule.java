package com.solvotec.ui.client.module;

import com.facebook.CallbackManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Facebook bindings that the activity graphs include: the callback manager that
 * MainActivity hands its activity results to.
 */
@Module(library = true, complete = false)
public class FacebookModule {

    @Provides @Singleton
    CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }
}
