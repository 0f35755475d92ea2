/*
 * Downloads images over HTTP with the given OkHttpClient. It either saves one image into a cache
 * directory and emits the file, or fetches a batch and discards the bodies. getImageFile works on
 * the thread that subscribes, while prefetch moves its blocking downloads onto the io scheduler.
 * Cached files are named after the URL's hash code, so the same URL always maps to the same file
 * and a new download overwrites it. flush deletes whatever files the directory holds.
 */
package app.events;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ImageCache {

    private static final Logger logger = LoggerFactory.getLogger(ImageCache.class);

    public static final String TAG = ImageCache.class.getSimpleName();

    private final File cacheDir;
    private final OkHttpClient httpClient;

    public ImageCache(File cacheDir, OkHttpClient httpClient) {
        // A missing directory is created; a failed mkdirs is only logged, and a later save into it
        // then fails with an IOException.
        if (!cacheDir.exists()) {
            boolean created = cacheDir.mkdirs();
            logger.info("Cache dir does not exist. mkdirs={}", created);
        }
        this.cacheDir = cacheDir;
        this.httpClient = httpClient;
        // The timeout is set on the passed client itself, so every other user of that client also
        // gets the 60 s connect timeout.
        this.httpClient.setConnectTimeout(60, TimeUnit.SECONDS);
    }

    public Observable<File> getImageFile(final String url) {
        // Nothing is downloaded until subscription, and each subscription downloads the image
        // again and rewrites the file.
        return Observable.create(new Observable.OnSubscribe<File>() {

            @Override
            public void call(Subscriber<? super File> subscriber) {
                fetchImage(subscriber);
            }

            public void fetchImage(Subscriber<? super File> subscriber) {
                try {
                    byte[] data = download(url);
                    File file = saveToFile(url, data);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    // Any failure from downloading or saving, including a non-success HTTP status,
                    // reaches the subscriber as onError.
                    subscriber.onError(ex);
                }
            }
        });
    }

    public void flush() {
        logger.info("Flushing image cache ({})", cacheDir);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                boolean deleted = f.delete();
                logger.info("Deleted file={}, result={}", f, deleted);
            }
        } else {
            logger.info("No files found to delete");
        }
    }

    public Observable<Object> prefetch(final String... urls) {
        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                fetchAll(subscriber);
            }

            public void fetchAll(Subscriber<? super Object> subscriber) {
                try {
                    downloadAll(urls);
                    // Emissions are skipped if the subscriber left during the blocking downloads.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new Object());
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches each URL in order and throws away the body; the first non-success status aborts the
     * remaining URLs with an IOException.
     */
    private void downloadAll(String... urls) throws IOException {
        for (String url : urls) {
            logger.debug("downloading image url: {}", url);
            // Null entries and app resource URIs are not fetched over the network.
            if (url == null || url.startsWith("android.resource://")) {
                continue;
            }
            Request request = new Request.Builder().url(url).build();
            long start = System.currentTimeMillis();
            Response response = httpClient.newCall(request).execute();
            // The body is closed before the status check, so it is released on both success and
            // failure.
            response.body().close();
            if (!response.isSuccessful()) {
                throw new IOException("Error downloading file: " + url);
            }
            long duration = System.currentTimeMillis() - start;
            logger.debug("image downloaded in : {}ms, url: {}", duration, url);
        }
    }

    private byte[] download(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Error downloading file: " + url);
        }
        return response.body().bytes();
    }

    private File saveToFile(String url, byte[] data) throws IOException {
        // Two calls for the same URL produce the same name, so the second write replaces the first
        // file.
        String fileName = String.valueOf(url.hashCode());
        File file = new File(cacheDir, fileName);
        FileOutputStream stream = new FileOutputStream(file);
        stream.write(data);
        stream.close();
        return file;
    }
}
