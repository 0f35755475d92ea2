/*
 * Height-to-width ratios; for example 220/320 = 0.6875 gives QUESTION_IMAGE a 220-unit height at
 * width 320.
 */
package com.solvotec.ui.core.imgix;

public class ImgixAspectRatio {
    public static float ASPECT_QUESTION_IMAGES = 220f / 320f;
    public static float ASPECT_QUESTION_IMAGES_WITH_CONSUMABLES = 180f / 320f;
    public static float ASPECT_SP_QUESTION_IMAGES = 200f/320f;
}
