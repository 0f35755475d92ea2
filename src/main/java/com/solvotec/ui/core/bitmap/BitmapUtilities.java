package com.solvotec.ui.core.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Prepares pictures for upload.
 */
public class BitmapUtilities {
    static final int MAX_UPLOAD_SIDE = 1280;

    /**
     * Writes the picture at the path into a new JPEG file in the cache, scaled down by powers of
     * two until its longer side is at most MAX_UPLOAD_SIDE.
     */
    public File processPicture(Context context, String picturePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_UPLOAD_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            throw new IOException("cannot read the picture " + picturePath);
        }
        File file = new File(context.getCacheDir(), "upload-" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return file;
    }
}
