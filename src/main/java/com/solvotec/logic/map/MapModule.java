/*
 * Provides the single MapLoader for the map of players, with its files kept in a "map" folder
 * under the app's cache directory. A MapResponseStore with its own Gson instance handles the JSON
 * and PNG storage.
 */
package com.solvotec.logic.map;

import android.app.Application;

import com.google.gson.Gson;
import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.map.api.MapService;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The map of players shown before a match: one loader with its own cache folder.
 */
@Module(complete = false, library = true)
public class MapModule {

    @Provides
    @Singleton
    MapLoader provideMapLoader(MapService mapService, Picasso picasso, Application application,
                               PictureChooser pictureChooser) {
        // @Singleton means this runs once per graph, so every user of the loader shares one cache
        // folder.
        return new MapLoader(mapService, picasso, new File(application.getCacheDir(), "map"),
                new MapResponseStore(new Gson()), pictureChooser);
    }
}
