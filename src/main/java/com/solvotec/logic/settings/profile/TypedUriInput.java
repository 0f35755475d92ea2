/*
 * Adapts a content URI as a Retrofit request body and response, streaming its bytes through the
 * given ContentResolver instead of loading them into memory.
 */
package com.solvotec.logic.settings.profile;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class TypedUriInput implements TypedOutput, TypedInput {

    private final Uri uri;
    private final ContentResolver contentResolver;

    public TypedUriInput(final Uri uri, final ContentResolver contentResolver) {
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    @Override
    public String fileName() {
        return uri.getLastPathSegment();
    }

    @Override
    public String mimeType() {
        // Null when the resolver does not know the type.
        return contentResolver.getType(uri);
    }

    @Override
    public long length() {
        return -1;
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        try {
            int n;
            // Copies 4096-byte chunks until read returns -1. Only the input stream is closed; the
            // output stream stays open.
            byte[] buffer = new byte[4096];
            InputStream in = in();
            try {
                while ((n = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public InputStream in() {
        try {
            // Opens a new stream on each call, so writeTo can run repeatedly.
            return contentResolver.openInputStream(uri);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public Uri getUri() {
        return uri;
    }

    // rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
