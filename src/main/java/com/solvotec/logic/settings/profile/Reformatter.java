/*
 * Turns an image URI into compressed bytes. Picasso loads the image, scales it to the given width
 * and height with a center crop, and the resulting bitmap is compressed into an in-memory byte
 * array. The work sits inside an Observable that is scheduled on the I/O scheduler when
 * subscribed, so the blocking Picasso get call stays off the caller's thread.
 */
package com.solvotec.logic.settings.profile;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Reformatter {

    @Inject
    public Reformatter() {
    }

    public Observable<byte[]> reformat(final Picasso picasso, Uri uri, final int width, final int height, final int quality, final Bitmap.CompressFormat format) {
        return Observable.just(uri)
                .map(new Func1<Uri, Bitmap>() {
                    @Override
                    public Bitmap call(Uri uri) {
                        try {
                            return picasso.load(uri)
                                    .resize(width, height)
                                    .centerCrop()
                                    .get();
                        } catch (IOException e) {
                            // Func1 cannot throw checked exceptions, so the IOException is
                            // wrapped; the Observable then delivers it to onError.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .map(new Func1<Bitmap, byte[]>() {
                    @Override
                    public byte[] call(Bitmap bitmap) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // quality goes straight to Bitmap.compress, which expects 0 to 100 and
                        // ignores it for lossless formats such as PNG.
                        bitmap.compress(format, quality, bos);
                        return bos.toByteArray();
                    }
                }).subscribeOn(Schedulers.io());
    }
}
