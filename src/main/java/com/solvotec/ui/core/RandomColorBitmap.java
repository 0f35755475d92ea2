/*
 * Creates bitmaps filled with one palette color that is chosen from a seed.
 */
package com.solvotec.ui.core;

import android.content.Context;
import android.graphics.Bitmap;

public class RandomColorBitmap {

  /**
   * Seeding with the current time makes the color vary from call to call.
   */
  public Bitmap get(Context context, int width, int height) {
    return get(context, width, height, System.currentTimeMillis());
  }

  public Bitmap get(Context context, int width, int height, long seed) {
    // ARGB_8888 uses four bytes per pixel. For example, 100 by 100 pixels takes about 40000 bytes.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(RandomColor.getRandomSolvoTecColor(context, seed));
    return bitmap;
  }
}
