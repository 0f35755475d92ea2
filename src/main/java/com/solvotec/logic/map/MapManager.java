/*
 * Keeps a local cache of map pins. fetchPins subscribes to the map request on a background
 * scheduler and downloads each pin image through Picasso as a resized, transformed bitmap. It
 * stores each image as a numbered PNG, records that path in the pin, then writes the whole
 * response, paths included, to map.json. getPoints reads that file back, so it returns the pins
 * from the last completed write. The constructor creates the cache directory before anything
 * writes into it.
 */
package com.solvotec.logic.map;

import android.graphics.Bitmap;
import android.util.Log;

import com.solvotec.entities.map.MapPoint;
import com.solvotec.service.model.map.api.MapService;
import com.solvotec.service.model.map.api.response.MapResponse;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapManager {

    public static final String TAG = MapManager.class.getSimpleName();

    private final IOUtils io;
    private final MapService mapService;
    private final Picasso picasso;
    private final RoundedTransformation transformation;
    private final File cacheDir;
    /**
     * Scheduler the map request subscribes on. It is protected and not final, so a subclass can
     * replace it.
     */
    protected Scheduler scheduler;

    public MapManager(MapService mapService, Picasso picasso, File cacheDir, IOUtils io) {
        this.mapService = mapService;
        this.picasso = picasso;
        transformation = new RoundedTransformation(29, 0);
        this.cacheDir = cacheDir;
        this.io = io;
        // Creating the directory up front lets the pin files and map.json be written later without
        // checking for it.
        this.io.ensureDirectory(cacheDir);
        scheduler = Schedulers.io();
    }

    public void fetchPins() {
        mapService.getMap()
                .subscribeOn(scheduler)
                .subscribe(new Action1<MapResponse>() {
                    @Override
                    public void call(MapResponse mapResponse) {
                        try {
                            List<MapPoint> points = mapResponse.points;
                            long startTime = System.currentTimeMillis();
                            // Locking on the manager keeps two overlapping fetches from
                            // interleaving writes to the same pin files and map.json.
                            synchronized (MapManager.this) {
                                for (int i = 0; i < points.size(); i++) {
                                    // The list position becomes the file number, so point 0 goes
                                    // to pin0.png. A later fetch overwrites the files at the same
                                    // positions.
                                    processPin(points.get(i), i);
                                }
                                // Written after the loop, so the saved response already holds each
                                // pin's file path.
                                io.writeToGsonFile(mapFile(), mapResponse);
                            }

                            long endTime = System.currentTimeMillis();
                            Log.i(TAG, "Prepared map and assets for map with " + points.size() + " in " + (endTime - startTime) + "ms");
                        }
                        catch(IOException e) {
                            // Wraps the checked IOException so it can leave the Action1 callback,
                            // whose call method cannot declare it.
                            throw new RuntimeException("Error processing pins", e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e(TAG, "Error loading map", e);
                    }
                });
    }

    public List<MapPoint> getPoints() {
        try {
            // Any failure, including a missing map.json before the first fetch, yields an empty
            // list instead of an exception.
            return io.readFromGsonFile(mapFile(), MapResponse.class).points;
        }
        catch(Exception e) {
            Log.w(TAG, "Error reading map response", e);
            return Arrays.asList();
        }
    }

    protected File mapFile() {
        return new File(cacheDir, "map.json");
    }

    protected File pinImageFile(int pinIndex) {
        return new File(cacheDir, "pin" + pinIndex + ".png");
    }

    /**
     * Picasso's get() loads synchronously and must not run on the main thread, which is why
     * fetchPins does this work on the background scheduler.
     */
    protected Bitmap loadBitmap(String url) throws IOException {
        return picasso.load(url)
                .resize(58,58)
                .transform(transformation)
                .get();
    }

    /**
     * Downloads the image and writes it to the file for this index. It then stores the absolute
     * path in pin.file, which changes the point held in the response that fetchPins saves next.
     */
    protected void processPin(MapPoint pin, int pinIndex) throws IOException {
        Bitmap bitmap = loadBitmap(pin.url);
        File imageFile = pinImageFile(pinIndex);
        io.writeToFile(bitmap, imageFile);
        pin.file = imageFile.getAbsolutePath();
    }
}
