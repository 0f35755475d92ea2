/*
 * Dagger module for the force-update screen: provides one shared TrackerHolder wrapping the
 * Tracker, which another module must bind (complete = false).
 */
package com.solvotec.ui.update;

import com.solvotec.Tracker;
import com.solvotec.ui.core.base.TrackerHolder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false,
        injects = {ForceUpdateActivity.class}
)
public class UpdateModule {

    @Provides @Singleton TrackerHolder provideTrackerHolder(Tracker tracker) {
        return new TrackerHolder(tracker);
    }
}
