package com.solvotec.ui.client.module;

import com.facebook.CallbackManager;
import com.solvotec.logic.login.FacebookAccessHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Observable;

/**
 * The Facebook bindings that the activity graphs include: the callback manager that
 * MainActivity hands its activity results to, and the access token of the Facebook sign-in (a
 * sign-in service, not rebuilt: its stand-in never signs anyone in, so the login shows its error).
 */
@Module(library = true, complete = false)
public class FacebookModule {

    @Provides @Singleton
    CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }

    @Provides
    FacebookAccessHelper provideFacebookAccessHelper() {
        return new FacebookAccessHelper() {
            @Override
            public Observable<String> getAccessToken() {
                return Observable.error(new IllegalStateException("No Facebook session"));
            }
        };
    }
}
