/*
 * Dagger 1 module that builds a new MutualFollowHandler from a Router and Bundler bound elsewhere;
 * complete = false allows those to be missing here.
 */
package com.solvotec.ui.client.module;

import com.solvotec.logic.profile.cards.MutualFollowHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.BaseCardModule;
import com.solvotec.ui.router.Router;

import dagger.Provides;

@dagger.Module(
        complete = false,
        includes = BaseCardModule.class,
        library = true
)
public class CardModule {

    @Provides MutualFollowHandler provideMutualFollowHandler(Router router, Bundler bundler) {
        return new MutualFollowHandler(router, bundler);
    }
}
