/*
 * Wraps a picture URI with the injected Context's content resolver into a UriTypedData for upload.
 */
package com.solvotec.logic.settings.profile;

import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;

public
class PictureUploadHelper {

    private final Context context;

    @Inject
    public PictureUploadHelper(Context context) {
        this.context = context;
    }

    public UriTypedData createPictureSource(Uri uri) {
        return new UriTypedData(uri, context.getContentResolver());
    }

}
