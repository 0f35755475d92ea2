/*
 * Fetches images over HTTP with an OkHttp client and wraps the blocking work in RxJava
 * Observables. downloadFile reads one URL fully into memory through download, then writeToFile
 * stores the bytes in the cache directory and the file is emitted. cache sends a request to each
 * URL in turn and closes each body unread, so only the status is checked, and it runs on the io
 * scheduler. flushCache deletes the entries of that same directory, which the constructor creates
 * if it is missing.
 */
package com.solvotec.logic.game.matchup;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Image downloader used to download temporary image files
 */
public class ImageDownloader {

    private static final Logger log = LoggerFactory.getLogger(ImageDownloader.class);

    public static final String TAG = ImageDownloader.class.getSimpleName();

    /**
     * Directory that writeToFile writes into and that flushCache empties.
     */
    private final File cacheDir;

    private final OkHttpClient client;

    /**
     * Downloader constructor
     *
     * @param cacheDir temporary cache dir to store images
     */
    public ImageDownloader(File cacheDir, OkHttpClient client) {
        // A failed mkdirs is only logged, so construction still succeeds and the failure shows up
        // later as an IOException when writeToFile opens a file there.
        if (!cacheDir.exists()) {
            boolean mkdirs = cacheDir.mkdirs();

            log.info("Cache dir does not exist. mkdirs={}", mkdirs);
        }

        this.cacheDir = cacheDir;
        this.client = client;
    }

    /**
     * Downloads file from url
     *
     * File will be downloaded with hashed name and an empty extension
     *
     * @param url url to download
     * @return downloaded file
     */
    public Observable<File> downloadFile(final String url) {
        // No scheduler is set here, so the download runs on the subscribing thread, and each
        // subscription repeats both the download and the write.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Any exception from download or writeToFile, including the IOException for an
                    // unsuccessful status, ends the stream with onError and emits no file.
                    byte[] bytes = download(url);

                    File file = writeToFile(url, bytes);

                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Flushes tmp directory removing all cached files
     */
    public void flushCache() {
        log.info("Flushing image cache ({})", cacheDir);

        // listFiles returns null when cacheDir is not a readable directory, which is why null is
        // checked; a failed delete is logged as false and the loop continues.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                boolean delete = file.delete();

                log.info("Deleted file={}, result={}", file, delete);
            }
        } else {
            log.info("No files found to delete");
        }

    }

    /**
     * Emits one placeholder Object and then completes once every URL has answered with a
     * successful status; the emitted value carries no data and is only a signal, and subscribeOn
     * moves the blocking requests onto the io scheduler.
     */
    public Observable<Object> cache(final String... urls) {
        return Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        try {
                            downloadToCache(urls);

                            // The signals are skipped if the subscriber unsubscribed while the
                            // blocking requests were running.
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
                })
                .subscribeOn(Schedulers.io());
    }

    private void downloadToCache(String... urls) throws IOException {
        for (String url : urls) {
            if (url != null && !url.startsWith("android.resource://")) {
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                Response response = client.newCall(request)
                        .execute();

                // The finally block closes the body on both success and failure, which releases
                // the connection even though the body is never read.
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Error downloading file: " + url);
                    }
                } finally {
                    response.body().close();
                }
            }
        }
    }

    /**
     * Reads the whole response into memory; on a status outside 200 to 299 the body is closed
     * before the IOException is thrown, so the connection is not left open.
     */
    private byte[] download(String file) throws IOException {
        Request request = new Request.Builder()
                .url(file)
                .build();

        Response response = client.newCall(request)
                .execute();

        ResponseBody body = response.body();

        if (!response.isSuccessful()) {
            body.close();
            throw new IOException("Error downloading file: " + file);
        }

        return body.bytes();
    }

    private File writeToFile(String fileUrl, byte[] data) throws IOException {
        // The name is the decimal String.hashCode of the URL, with no extension and possibly
        // negative, so the same URL always maps to the same file and FileOutputStream overwrites
        // it; a URL of "a" would be saved as "97".
        String filename = String.valueOf(fileUrl.hashCode());

        File file = new File(cacheDir, filename);

        FileOutputStream stream = new FileOutputStream(file);

        stream.write(data);
        stream.close();

        return file;
    }

}
