/*
 * Reports the system display density and whether WebP is supported (API level 17 and above),
 * feeding ImgixDpiRange's bucket choice and ImgixHandler's choice of format and quality.
 */
package com.solvotec.ui.core.imgix;

import android.content.res.Resources;
import android.os.Build;

import javax.inject.Inject;

public class ImgixDeviceMetricsHandler implements ImgixDeviceMetricsHelper {
    private static final String LOGTAG = "ImgixDeviceMetricsHandler";

    @Inject
    public ImgixDeviceMetricsHandler() {
    }

    @Override
    public float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public boolean supportWebp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
