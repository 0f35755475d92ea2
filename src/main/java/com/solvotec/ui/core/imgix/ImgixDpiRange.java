/*
 * Sorts the device's display density into one of five half-open ranges and supplies the scale
 * factor used to size imgix images for that range. ImgixImageTarget builds one config per entry of
 * getFactors when the enum loads. On each lookup it calls getDpi and then dpiToFactorIndex to pick
 * the matching array slot, so both methods must list the ranges in the same order.
 */
package com.solvotec.ui.core.imgix;

public enum ImgixDpiRange {
    MEDIUM_DPI(1f, 1f, 1.5f),
    HIGH_DPI(1.5f, 1.5f, 2f),
    XHIGH_DPI(2f, 2f, 3f),
    XXHIGH_DPI(3f, 3f, 4f),
    XXXHIGH_DPI(4f, 4f, 99f);

    private float factor, dpiMin, dpiMax;

    ImgixDpiRange(float factor, float dpiMin, float dpiMax) {
        this.factor = factor;
        this.dpiMin = dpiMin;
        this.dpiMax = dpiMax;
    }

    protected static float[] getFactors() {
        return new float[]{MEDIUM_DPI.factor, HIGH_DPI.factor, XHIGH_DPI.factor, XXHIGH_DPI.factor, XXXHIGH_DPI.factor};
    }

    protected static int dpiToFactorIndex(ImgixDpiRange dpi) {
        switch(dpi) {
            case MEDIUM_DPI:
                return 0;
            case HIGH_DPI:
                return 1;
            case XHIGH_DPI:
                return 2;
            case XXHIGH_DPI:
                return 3;
            case XXXHIGH_DPI:
                return 4;
            default:
                return 1;
        }
    }

    protected static ImgixDpiRange getDpi(ImgixDeviceMetricsHelper metricsHelper) {
        final float density = metricsHelper.getDensity();

        // Ranges are half-open, so a density of exactly 2.0 lands in XHIGH_DPI, not HIGH_DPI.
        if (density >= MEDIUM_DPI.dpiMin && density < MEDIUM_DPI.dpiMax) {
            return MEDIUM_DPI;
        }

        if (density >= HIGH_DPI.dpiMin && density < HIGH_DPI.dpiMax) {
            return HIGH_DPI;
        }

        if (density >= XHIGH_DPI.dpiMin && density < XHIGH_DPI.dpiMax) {
            return XHIGH_DPI;
        }

        if (density >= XXHIGH_DPI.dpiMin && density < XXHIGH_DPI.dpiMax) {
            return XXHIGH_DPI;
        }

        // XXXHIGH_DPI is never selected; any other density falls back to HIGH_DPI
        return ImgixDpiRange.HIGH_DPI;
    }
}
