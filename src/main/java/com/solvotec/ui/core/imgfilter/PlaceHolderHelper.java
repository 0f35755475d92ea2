/*
 * Defines a keyed bitmap cache. Callers pass a key and a BitmapGenerator that the implementation
 * may call to produce the bitmap.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public interface PlaceHolderHelper {
    interface BitmapGenerator {
        Bitmap generate();
    }
    BitmapDrawable getCachedBitmapDrawable(Context context, String keyName, BitmapGenerator generator);

    Bitmap getCachedBitmap(Context context, String keyName, BitmapGenerator generator);
}
