/*
 * Dagger module that builds Retrofit proxies for the feed and comment APIs from a RestAdapter
 * bound in another module.
 */
package com.solvotec.service.model.feed;

import com.solvotec.service.model.feed.api.CommentService;
import com.solvotec.service.model.feed.api.FeedService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false)
public class FeedServiceModule {

    @Provides @Singleton
    FeedService provideNotificationService(RestAdapter adapter) {
        return adapter.create(FeedService.class);
    }

    @Provides
    CommentService provideCommentService(RestAdapter adapter) {
        return adapter.create(CommentService.class);
    }
}
