/*
 * Supplies SolvotecConfigManager to a Dagger graph as a singleton built from an injected Context
 * and the @MainScheduler Scheduler; complete = false lets both come from other modules.
 */
package com.solvotec.logic.quizupconfig;

import android.content.Context;

import com.solvotec.ui.annotations.MainScheduler;

import dagger.Provides;

import javax.inject.Singleton;

import rx.Scheduler;

@dagger.Module(complete = false, library = true)
public class SolvotecConfigManagerModule {

    public SolvotecConfigManagerModule() {}

    @Provides
    @Singleton
    SolvotecConfigManager provideSolvotecConfigManager(Context context,
                                                   @MainScheduler Scheduler mainScheduler) {

        return new SolvotecConfigManager(context, mainScheduler);
    }
}
