/*
 * Downloads a GIF over HTTP and emits its whole body as bytes through an RxJava Observable.
 * fetchGif returns a cold Observable, so each subscription builds a request and runs it
 * synchronously on the subscribing thread with the shared OkHttpClient. The body is read fully
 * into memory by readFully, then one GifResult is emitted followed by completion, or an
 * IOException is emitted as an error.
 */
package com.solvotec.logic.feed.cards;

import android.util.Log;

import com.solvotec.logic.base.api.PublicApi;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class GifsStore {

    private static final String logTag = GifsStore.class.getSimpleName();

    private OkHttpClient httpClient;

    /**
     * Holds the downloaded bytes together with the source url; GifResult is the concrete form that
     * fetchGif emits.
     */
    public static abstract class GifPayload {

        public GifPayload(String url, byte[] bytes) {
            this.bytes = bytes;
            this.url = url;
        }

        private byte[] bytes;
        private String url;

        public byte[] getBytes() {
            return bytes;
        }

    }

    public static class GifResult extends GifPayload {
        public GifResult(String url, byte[] bytes) {
            super(url, bytes);
        }
    }

    /**
     * Fetches the gif out of the given url and returns an observable with the result
     * @param url the url where the gifs should be downloaded from
     * @return an observable with the result or IOException on error
     */
    public Observable<GifResult> fetchGif(final String url) {
        return Observable.create(new Observable.OnSubscribe<GifsStore.GifResult>() {
            @Override
            public void call(Subscriber<? super GifResult> subscriber) {
                downloadGif(subscriber);
            }

            public void downloadGif(Subscriber<? super GifResult> subscriber) {
                // Both headers allow cached copies up to 2419200 seconds old or stale, which is 28
                // days.
                Request request = new Request.Builder()
                                             .url(url)
                                             .addHeader("Cache-Control", "public, max-age=2419200")
                                             .addHeader("Cache-Control", "public, max-stale=2419200")
                                             .build();

                try {
                    Response result = httpClient.newCall(request).execute();
                    // A non-2xx response closes its body and becomes an IOException, so it reaches
                    // the subscriber through the same catch as network failures.
                    if (!result.isSuccessful()) {
                        result.body().close();
                        throw new IOException("Unexpected response code " + result.code());
                    }

                    final InputStream input = result.body().byteStream();

                    ByteArrayOutputStream output = readFully(input);

                    // If the subscriber unsubscribed during the blocking download, nothing is
                    // emitted and the bytes are dropped.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new GifResult(url, output.toByteArray()));
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    Log.e(logTag, "Error fetching gif from " + url);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }

        });
    }

    /**
     * Copies the stream until end of input. Each read may return fewer than 1024 bytes, so only
     * the count actually read is written; a 2500-byte body might arrive as 1024, 1024 and 452. An
     * empty body yields an empty array.
     */
    private ByteArrayOutputStream readFully(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];   // read in 1 KB chunks
        int read = 0;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return output;
    }

    @Inject
    public GifsStore(@PublicApi OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

}
