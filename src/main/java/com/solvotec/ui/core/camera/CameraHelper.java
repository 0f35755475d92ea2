package com.solvotec.ui.core.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Takes a picture with the camera app or picks one from the gallery, keeps it as a file in the
 * cache, and hands it out scaled to a size. The listener hears when a new picture is ready.
 */
@Singleton
public class CameraHelper {

    public interface Listener {
        void pictureIsReady();
    }

    private static final String TAG = CameraHelper.class.getSimpleName();
    static final int TAKE_PICTURE_REQUEST_CODE = 107359;
    static final int OPEN_GALLERY_REQUEST_CODE = 291282;
    static final int RECORD_VIDEO_REQUEST_CODE = 1;

    private Listener listener;
    private String currentPicturePath;

    @Inject
    public CameraHelper() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatchTakePictureIntent(Fragment fragment) {
        start(fragment, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE_REQUEST_CODE);
    }

    public void dispatchOpenGalleryIntent(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        start(fragment, Intent.createChooser(intent, null), OPEN_GALLERY_REQUEST_CODE);
    }

    /**
     * The clip comes back to the fragment's onActivityResult under request code 1.
     */
    public void recordVideo(Fragment fragment, int maxLengthInSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxLengthInSeconds);
        start(fragment, intent, RECORD_VIDEO_REQUEST_CODE);
    }

    /**
     * A device without an app for the intent changes nothing.
     */
    private void start(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent.getAction());
        }
    }

    /**
     * Keeps the picture of a camera or gallery result and tells the listener; other results and
     * cancelled ones change nothing.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "picture-" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == TAKE_PICTURE_REQUEST_CODE && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (requestCode == OPEN_GALLERY_REQUEST_CODE && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
            } else {
                return;
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot keep the picture", e);
            return;
        }
        currentPicturePath = file.getAbsolutePath();
        if (listener != null) {
            listener.pictureIsReady();
        }
    }

    public String getCurrentPicturePath() {
        return currentPicturePath;
    }

    public void setCurrentPicturePath(String currentPicturePath) {
        this.currentPicturePath = currentPicturePath;
    }

    public Uri getCurrentPictureUri() {
        return currentPicturePath != null ? Uri.fromFile(new File(currentPicturePath)) : null;
    }

    public boolean hasPicture() {
        return currentPicturePath != null;
    }

    public void clearPicture() {
        currentPicturePath = null;
    }

    /**
     * The current picture, scaled down by powers of two while it stays at least width x height;
     * null when there is none.
     */
    public Bitmap getPicture(int width, int height) {
        if (currentPicturePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPicturePath, options);
        int sampleSize = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(currentPicturePath, options);
    }
}
