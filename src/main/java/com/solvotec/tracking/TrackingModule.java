/*
 * Binds the ChatTracker interface to the injected ChatTrackerImpl, which is returned unchanged.
 */
package com.solvotec.tracking;

import com.solvotec.logic.chat.ChatTracker;

import dagger.Module;
import dagger.Provides;

@Module(complete = false, library = true)
public class TrackingModule {

    @Provides
    ChatTracker provideChatTracker(ChatTrackerImpl chatTracker){
        return chatTracker;
    }
}
