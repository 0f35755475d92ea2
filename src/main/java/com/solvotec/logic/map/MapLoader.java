/*
 * Fetches map points from the map service on a background scheduler and uses a built-in list of
 * points when the service returns none. For each point it downloads the picture as a small rounded
 * bitmap, saves it as a numbered file in the cache directory and records that file's path on the
 * point. It then writes the whole response, paths included, as map.json in the same directory.
 * loadMap drives this through savePin and downloadPicture while holding the loader's monitor, and
 * readCachedPoints later reads map.json back, returning an empty list when that fails.
 */
package com.solvotec.logic.map;

import android.graphics.Bitmap;
import android.util.Log;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.map.api.MapService;
import com.solvotec.service.model.map.api.response.MapResponse;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.events.MapPoint;

import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapLoader {

    /**
     * Tag for every Android log message this class writes, from the load callbacks and from
     * readCachedPoints.
     */
    public static final String logTag = "b";

    private final MapService mapService;
    private final Picasso picasso;
    private final RoundedTransformation transformation;
    /**
     * Root for both cache outputs: getMapFile and getPinFile resolve map.json and the pin images
     * against it, so changing it moves the JSON and the pictures together.
     */
    private final File cacheDir;
    private final MapResponseStore responseStore;
    private final PictureChooser pictureChooser;

    /**
     * The scheduler getMap is subscribed on. The constructor sets it to the IO scheduler, and
     * because it is protected and not final, a subclass can replace it before loadMap is called.
     */
    protected Scheduler scheduler;

    public MapLoader(final MapService mapService, final Picasso picasso, final File cacheDir,
            MapResponseStore responseStore, PictureChooser pictureChooser) {

        this.mapService = mapService;
        this.picasso = picasso;
        this.pictureChooser = pictureChooser;
        // A single transformation instance is shared by every download; downloadPicture applies it
        // after resizing each picture to 58 by 58 pixels.
        transformation = new RoundedTransformation(29, 0);
        this.cacheDir = cacheDir;
        this.responseStore = responseStore;

        // Runs once per loader, at construction, so the directory is handled by the store before
        // loadMap or readCachedPoints touch any file in it.
        this.responseStore.prepareDirectory(cacheDir);

        this.scheduler = Schedulers.io();

    }

    // Fallback map used when the service returns no points
    private MapResponse loadDefaultMap() {
        // The inline JSON is parsed again on each call. It holds 40 points, so using the fallback
        // produces pin files pin0.png through pin39.png. Repeated country texts such as India or
        // Australia still get distinct pins, because pins are keyed by position, not by text.
        return responseStore.fromJson("{\n" +
                "    \"points\": [\n" +
                "               {\n" +
                "               \"x\": 0.8880277845594619,\n" +
                "               \"y\": 0.6252037060071259,\n" +
                "               \"url\": \"http://img.example/pictures/p01.jpg\",\n" +
                "               \"text\": \"Japan\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.23055555555555557,\n" +
                "               \"y\": 0.6346534534265854,\n" +
                "               \"url\": \"http://img.example/pictures/p02.jpg\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.4760627746582031,\n" +
                "               \"y\": 0.6479629615562172,\n" +
                "               \"url\": \"http://img.example/pictures/p03.jpg\",\n" +
                "               \"text\": \"Portugal\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5454630533854167,\n" +
                "               \"y\": 0.6805462260574192,\n" +
                "               \"url\": \"http://cdn.example/pictures/c01.jpg\",\n" +
                "               \"text\": \"Austria\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5692708333333334,\n" +
                "               \"y\": 0.7481070056973689,\n" +
                "               \"url\": \"http://img.example/pictures/p04.jpg\",\n" +
                "               \"text\": \"Finland\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.525,\n" +
                "               \"y\": 0.6946925449502911,\n" +
                "               \"url\": \"http://img.example/pictures/p05.jpg\",\n" +
                "               \"text\": \"Germany\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.337828614976671,\n" +
                "               \"y\": 0.3791465662956109,\n" +
                "               \"url\": \"http://img.example/pictures/p06.jpg\",\n" +
                "               \"text\": \"Argentina\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7454713609483508,\n" +
                "               \"y\": 0.5758642016860763,\n" +
                "               \"url\": \"http://cdn.example/pictures/c02.jpg\",\n" +
                "               \"text\": \"India\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.3704561021592882,\n" +
                "               \"y\": 0.4206565505135288,\n" +
                "               \"url\": \"http://img.example/pictures/p07.jpg\",\n" +
                "               \"text\": \"Brazil\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.515046395195855,\n" +
                "               \"y\": 0.6572394158849331,\n" +
                "               \"url\": \"http://img.example/avatars/skull.png\",\n" +
                "               \"text\": \"France\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.33055555555555555,\n" +
                "               \"y\": 0.5362288729297711,\n" +
                "               \"url\": \"http://img.example/pictures/p08.jpg\",\n" +
                "               \"text\": \"Trinidad and Tobago\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.8694444444444445,\n" +
                "               \"y\": 0.40815742521359655,\n" +
                "               \"url\": \"http://img.example/avatars/alien.png\",\n" +
                "               \"text\": \"Australia\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.9868980407714845,\n" +
                "               \"y\": 0.366245371826554,\n" +
                "               \"url\": \"http://img.example/pictures/p09.jpg\",\n" +
                "               \"text\": \"New Zealand\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7967461480034722,\n" +
                "               \"y\": 0.4797484984768079,\n" +
                "               \"url\": \"http://img.example/pictures/p10.jpg\",\n" +
                "               \"text\": \"Indonesia\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.2798919465806749,\n" +
                "               \"y\": 0.6569780111753953,\n" +
                "               \"url\": \"http://cdn.example/pictures/c03.jpg\",\n" +
                "               \"text\": \"Canada\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7155555725097656,\n" +
                "               \"y\": 0.5485968453770004,\n" +
                "               \"url\": \"http://img.example/pictures/p11.jpg\",\n" +
                "               \"text\": \"India\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5065277947319878,\n" +
                "               \"y\": 0.6838085354931235,\n" +
                "               \"url\": \"http://img.example/pictures/p12.jpg\",\n" +
                "               \"text\": \"France\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5868980407714844,\n" +
                "               \"y\": 0.7374858746000911,\n" +
                "               \"url\": \"http://img.example/pictures/p13.jpg\",\n" +
                "               \"text\": \"Russian Federation\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7029308319091797,\n" +
                "               \"y\": 0.6172411870147089,\n" +
                "               \"url\": \"http://img.example/pictures/p14.jpg\",\n" +
                "               \"text\": \"Pakistan\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.28752223120795356,\n" +
                "               \"y\": 0.6404798715270283,\n" +
                "               \"url\": \"http://img.example/pictures/p15.jpg\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7179844326443142,\n" +
                "               \"y\": 0.5577658378414816,\n" +
                "               \"url\": \"http://cdn.example/pictures/c04.jpg\",\n" +
                "               \"text\": \"India\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5666666666666667,\n" +
                "               \"y\": 0.400742491587004,\n" +
                "               \"url\": \"http://img.example/avatars/dog.png\",\n" +
                "               \"text\": \"South Africa\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5972222222222222,\n" +
                "               \"y\": 0.48032457390022587,\n" +
                "               \"url\": \"http://img.example/pictures/p16.jpg\",\n" +
                "               \"text\": \"Tanzania, United Republic of\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.6583333333333333,\n" +
                "               \"y\": 0.570330806787751,\n" +
                "               \"url\": \"http://img.example/pictures/p17.png\",\n" +
                "               \"text\": \"Oman\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7884883456759983,\n" +
                "               \"y\": 0.5042330042499784,\n" +
                "               \"url\": \"http://img.example/pictures/p18.jpg\",\n" +
                "               \"text\": \"Singapore\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5995369381374783,\n" +
                "               \"y\": 0.6178053731889064,\n" +
                "               \"url\": \"http://img.example/pictures/p19.jpg\",\n" +
                "               \"text\": \"Lebanon\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.49674695332845054,\n" +
                "               \"y\": 0.7052606339358314,\n" +
                "               \"url\": \"http://img.example/pictures/p20.jpg\",\n" +
                "               \"text\": \"United Kingdom\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.8218138800726997,\n" +
                "               \"y\": 0.3896252414010678,\n" +
                "               \"url\": \"http://img.example/avatars/dog.png\",\n" +
                "               \"text\": \"Australia\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.6888888888888889,\n" +
                "               \"y\": 0.6795659820017355,\n" +
                "               \"url\": \"http://img.example/avatars/ghost.png\",\n" +
                "               \"text\": \"Kazakhstan\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.25221360524495445,\n" +
                "               \"y\": 0.5453058757516145,\n" +
                "               \"url\": \"http://img.example/pictures/p21.jpg\",\n" +
                "               \"text\": \"El Salvador\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.9261969672309028,\n" +
                "               \"y\": 0.4044660314115162,\n" +
                "               \"url\": \"http://img.example/pictures/p22.jpg\",\n" +
                "               \"text\": \"Australia\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.7790741814507379,\n" +
                "               \"y\": 0.5454453637983979,\n" +
                "               \"url\": \"http://img.example/pictures/p23.jpg\",\n" +
                "               \"text\": \"Thailand\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.17627360026041666,\n" +
                "               \"y\": 0.6589171810165304,\n" +
                "               \"url\": \"http://img.example/pictures/p24.jpg\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.5912230597601996,\n" +
                "               \"y\": 0.6427011191853568,\n" +
                "               \"url\": \"http://cdn.example/pictures/c05.jpg\",\n" +
                "               \"text\": \"Turkey\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.4391250186496311,\n" +
                "               \"y\": 0.7759782122506517,\n" +
                "               \"url\": \"http://img.example/pictures/p25.jpg\",\n" +
                "               \"text\": \"Iceland\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.27532278696695967,\n" +
                "               \"y\": 0.5977820222551498,\n" +
                "               \"url\": \"http://img.example/pictures/p26.jpg\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.25481832292344836,\n" +
                "               \"y\": 0.652320869577139,\n" +
                "               \"url\": \"http://img.example/avatars/gorilla.png\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.8360186258951823,\n" +
                "               \"y\": 0.5482585272876263,\n" +
                "               \"url\": \"http://img.example/avatars/ninja.png\",\n" +
                "               \"text\": \"Philippines\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.06197501288519965,\n" +
                "               \"y\": 0.5713612001002805,\n" +
                "               \"url\": \"http://cdn.example/pictures/c06.jpg\",\n" +
                "               \"text\": \"United States\"\n" +
                "               },\n" +
                "               {\n" +
                "               \"x\": 0.9141999986436632,\n" +
                "               \"y\": 0.37679631046778106,\n" +
                "               \"url\": \"http://img.example/pictures/p27.jpg\",\n" +
                "               \"text\": \"Australia\"\n" +
                "               }\n" +
                "               ]\n" +
                "}", MapResponse.class);
    }

    /**
     * Returns at once; the work happens after getMap emits. No observeOn is applied, so both
     * callbacks run on the thread the service's observable emits on, which is also where the
     * blocking picture downloads in savePin happen.
     */
    public void loadMap() {

        mapService
                .getMap()
                .subscribeOn(scheduler)
                .subscribe(new Action1<MapResponse>() {
                    @Override
                    public void call(final MapResponse mapResponse) {

                        // Only IOException from savePin or writeJson is caught here and rethrown
                        // unchecked. RxJava's subscribe wraps the action, so the exception is
                        // passed to the error action below and logged rather than crashing the
                        // stream's thread.
                        try {
                            MapResponse response = mapResponse;
                            List<MapPoint> points = response.points;

                            // An empty list from the service is replaced by the fallback; the
                            // response is swapped along with the points so that the JSON written
                            // later matches the pins that were saved.
                            if(points.size() == 0) {
                                response = loadDefaultMap();
                                points = response.points;
                            }

                            // The start time is taken before the lock is acquired, so the logged
                            // duration also includes any wait for another loadMap run still
                            // holding it.
                            long startTime = System.currentTimeMillis();
                            // Locking on the loader keeps two overlapping loadMap runs from
                            // interleaving writes to the same pinN.png files and map.json.
                            synchronized(MapLoader.this) {
                                // Pins are saved one after another in list order, and the loop
                                // index becomes the file number. If one download or save throws,
                                // the later points are skipped and map.json is not rewritten,
                                // while pins saved earlier in this run have already replaced their
                                // files.
                                for(int i = 0; i < points.size(); i++) {
                                    savePin(points.get(i), i);
                                }

                                // Written only after every savePin call has set its point's file
                                // field, so the serialized points carry their image paths. Writing
                                // before the loop would store points without paths.
                                responseStore.writeJson(getMapFile(), response);
                            }
                            long endTime = System.currentTimeMillis();

                            // For example, with the fallback map this logs "Prepared map and
                            // assets for map with 40 in …ms".
                            Log.i(logTag, "Prepared map and assets for map with " +
                                    points.size() + " in " + (endTime - startTime) + "ms");

                        } catch (IOException e) {
                            throw new RuntimeException("Error processing pins", e);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Handles both failures from getMap itself and exceptions passed on from the
                    // success action. It only logs, so there is no retry, and map.json and the pin
                    // files stay as they were, apart from any pins already replaced in that run.
                    @Override
                    public void call(Throwable e) {
                        Log.e(logTag, "Error loading map", e);
                    }
                });

    }

    /**
     * Reads synchronously on the caller's thread and does not take the loader's lock.
     */
    public List<MapPoint> readCachedPoints() {

        try {
            MapResponse response = responseStore.readJson(getMapFile(), MapResponse.class);
            return response.points;
        } catch(Exception e) {
            Log.w(logTag, "Error reading map response", e);
            // This list is fixed-size, so callers that try to add to it get an
            // UnsupportedOperationException.
            return Arrays.asList(new MapPoint[0]);
        }
    }

    /**
     * The same path is used for writing in loadMap and for reading in readCachedPoints, so
     * overriding this method moves both together.
     */
    protected File getMapFile() {
        return new File(cacheDir, "map.json");
    }

    /**
     * For example, index 3 gives cacheDir/pin3.png. Files are keyed by position, not by URL, so a
     * picture that appears at two positions, as dog.png does in the fallback, is downloaded and
     * saved twice.
     */
    protected File getPinFile(int index) {
        return new File(cacheDir, "pin" + index + ".png");
    }

    protected Bitmap downloadPicture(String pictureUrl) throws IOException {
        // The raw point URL is first turned into an image URL for the small profile-picture
        // target, and that URL is what Picasso loads.
        String url = pictureChooser.getImageUrl(pictureUrl,
                ImgixImageTarget.PROFILE_PICTURE_SMALL);

        // Picasso's get() blocks until the image is loaded and transformed, and Picasso rejects it
        // on the Android main thread, so this method must only run on a background thread such as
        // the loadMap callback. A failed load surfaces as an IOException to savePin.
        Bitmap bitmap = picasso.load(url)
                .resize(58, 58)
                .transform(transformation).get();
        return bitmap;
    }

    /**
     * Mutates the point it is given. The saved file's path ends up in map.json only because
     * loadMap serializes these same point objects after the loop.
     */
    protected void savePin(MapPoint point, int index) throws IOException {

        Bitmap bitmap = downloadPicture(point.url);

        File file = getPinFile(index);
        responseStore.saveBitmap(bitmap, file);

        // Set only after saveBitmap returns, so a point whose save throws keeps whatever file
        // value it already had. The absolute path lets readers of map.json open the image without
        // knowing cacheDir.
        point.file = file.getAbsolutePath();
    }
}
