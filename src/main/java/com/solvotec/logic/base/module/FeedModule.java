/*
 * Provides one FeedStore per graph from the feed service, a FeatureSampleFeed-qualified boolean
 * preference, shared preferences and a disk cache factory, and adds a TimestampTracker of its own.
 * It includes FeedServiceModule and is incomplete, so the preference and storage bindings must
 * come from elsewhere in the graph.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.logic.base.api.FeatureSampleFeed;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.TimestampTracker;
import com.solvotec.service.model.feed.FeedServiceModule;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    includes = FeedServiceModule.class,
    complete = false, // Indicates FeedModule cannot see all bindings (it doesn't).
    library = true // Not every binding provided here has to be used.
)
public class FeedModule {

    @Provides @Singleton FeedStore provideFeedManager(FeedService feedService, @FeatureSampleFeed BooleanPreference featureSampleFeed,
                                                         SharedPreferences prefs, DiskCacheFactory diskCacheFactory) {
        // A new TimestampTracker is created inside the method; because the method is @Singleton,
        // the store and its tracker are built once per graph.
        return new FeedStore(feedService, featureSampleFeed, prefs, diskCacheFactory, new TimestampTracker());
    }

}
