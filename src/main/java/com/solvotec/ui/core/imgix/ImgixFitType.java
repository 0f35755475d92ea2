/*
 * Fit modes; ImgixHandler sends the lower-cased name as the fit parameter.
 */
package com.solvotec.ui.core.imgix;

public enum ImgixFitType {
    CLIP,
    SCALE,
    MAX,
    CROP,
    FILL,
    CLAMP
}
