/*
 * Device facts the imgix code needs: display density and WebP support.
 */
package com.solvotec.ui.core.imgix;

public interface ImgixDeviceMetricsHelper {
    float getDensity();

    boolean supportWebp();
}
