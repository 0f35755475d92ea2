/*
 * Adapts a content URI for use as a Retrofit request or response body. The name, MIME type and
 * bytes all come from the URI through the ContentResolver, so nothing is read until writeTo or
 * in() is called.
 */
package com.solvotec.logic.settings.profile;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class UriTypedData implements TypedInput, TypedOutput {
    private final Uri uri;
    private final ContentResolver resolver;

    public UriTypedData(Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public String fileName() {
        return uri.getLastPathSegment();
    }

    @Override
    public String mimeType() {
        // ContentResolver.getType returns null when the type is not known.
        return resolver.getType(uri);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Copies in 4096-byte chunks until read returns -1. Each writeTo opens a fresh stream, and
        // the finally block closes it even if a write fails.
        byte[] buffer = new byte[4096];
        InputStream in = in();
        try {
            while (true) {
                int count = in.read(buffer);
                if (count == -1) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }

    }

    @Override
    public InputStream in() throws IOException {
        return resolver.openInputStream(uri);
    }

    public Uri getUri() {
        return uri;
    }


    @Override
    public long length() {
        // length is unknown
        return -1;
    }
}
