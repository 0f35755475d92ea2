/*
 * Picks colors at random from a fixed palette of 20 color resources. They are resolved through the
 * context.
 */
package com.solvotec.ui.core;

import android.content.Context;

import java.util.Random;

public class RandomColor {
  private static int[] PALETTE = { R.color.yellow_primary, R.color.green_primary, R.color.blue_primary,
      R.color.red_secondary, R.color.orange_secondary, R.color.green_secondary, R.color.gray_secondary,
      R.color.blue_secondary,
      R.color.red_primary_darker, R.color.orange_primary_darker, R.color.yellow_primary_darker, R.color.blue_primary_darker, R.color.green_primary_darker, R.color.purple_primary_darker,
      R.color.red_primary_lighter, R.color.orange_primary_lighter, R.color.yellow_primary_lighter, R.color.green_primary_lighter, R.color.blue_primary_lighter,
      R.color.purple_primary_lighter
  };
  private static Random random = new Random();

  /**
   * A fresh Random is made on each call, so the shared random field plays no part here.
   */
  public static int getRandomSolvoTecColor(Context context) {
    return context.getResources().getColor(PALETTE[(new Random()).nextInt(PALETTE.length)]);
  }

  /**
   * The same seed always gives the same color. For example, two calls with an equal seed give an
   * equal index in 0 to 19.
   */
  public static int getRandomSolvoTecColor(Context context, long seed) {
    return context.getResources().getColor(PALETTE[(new Random(seed)).nextInt(PALETTE.length)]);
  }

  /**
   * Returns an index into the palette, in 0 to 19, rather than a resolved color.
   */
  public static int getRandomPaletteIndex() {
    return random.nextInt(PALETTE.length);
  }
}
