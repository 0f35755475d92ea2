/*
 * Android activity that creates a libGDX configuration when it starts and turns the Android bitmap
 * held by each map pin into a GL texture. For each pin it allocates an empty RGBA8888 texture the
 * size of the bitmap and uploads the bitmap's pixels into it through GL. It then recycles the
 * bitmap and stores the texture on the pin. Because the bitmap is recycled, a bitmap shared by two
 * pins makes the second conversion throw.
 */
package com.solvotec.libgdx.android;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.List;
import java.util.Random;

import app.events.MapPin;
import app.events.MapScene;
import app.events.TextureConverter;

public class LibGdxViewActivity extends AndroidApplication implements TextureConverter {

    private static final String LOGTAG = "LibGdxViewActivity";
    private static final int NUM_OF_KITTENS = 50;
    private Random random = new Random();
    protected MapScene pvLibGdx;
    protected AndroidApplicationConfiguration config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidApplicationConfiguration can be used to change various
        // settings, such as GL version, number of bits per color channel, depth
        // buffer bits, etc.
        config = new AndroidApplicationConfiguration();
    }

    @Override
    public void convertBitmapsToTextures(List<MapPin> pins) throws Exception {
        for (MapPin pin : pins) {
            // pin.data must hold an android Bitmap; any other type fails this cast with a
            // ClassCastException.
            Bitmap bm = ((Bitmap) pin.data);

            // A bitmap already recycled, for example by an earlier pin that used the same object,
            // has no pixels to upload, so the whole batch stops here and later pins are left
            // unconverted.
            if (bm.isRecycled()) {
                throw new Exception(
                        "Bitmap is recycled. Remember that a bitmap is recycled after being converted to a texture. Use unique bitmaps.");
            }

            Texture tex = new Texture(bm.getWidth(), bm.getHeight(), Pixmap.Format.RGBA8888);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex.getTextureObjectHandle());
            // Uploads the bitmap into mip level 0 of the texture bound just above, replacing its
            // empty storage; like every GL call, this needs a current GL context on the calling
            // thread.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
            // Unbinds the texture so later GL calls cannot change this one by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            bm.recycle();
            pin.texture = tex;
        }
    }
}
