/*
 * Maps a device's GPU vendor and renderer strings, CPU core count, screen resolution and GPU core
 * count to a Quality tier. detectQualitySetting picks one vendor-specific selector by substring
 * match. Each selector either returns a tier directly or lists cpu-count breakpoints for
 * buildQuality to fill in between. Results from qualityForTier mark a matched configuration, while
 * fallbackQuality marks an estimate, as for unknown vendors, unknown renderers, and core counts
 * beyond breakpoints or between breakpoints with differing tiers. The outer class holds no state
 * and all its methods are static.
 */
package com.nordanix.plugins.ajavatools;

import android.graphics.Point;

import com.util.Utils;

import java.util.Locale;

public class DeviceQualitySetting {
    
    /**
     * Orientation does not matter: 1080x1920 and 1920x1080 both give 1920.
     */
    private static int longerSide(Point point) {
        return Math.max(point.x, point.y);
    }

    /**
     * Creates a Quality object that is not marked as fallback
     *
     * @param tier a tier to put in the Quality object
     */
    private static Quality qualityForTier(int tier) {
        return new Quality(tier);
    }

    /*
     * points are pairs of (cpu count, Quality). An exact cpu count match returns its quality;
     * between two points or outside them a fallback Quality with the lower tier is returned.
     */
    private static Quality buildQuality(int cpuCores, Object... points) {
        // The pairs must be listed in ascending cpu order, because the loop decides at the first
        // point whose count is not below cpuCores.
        Utils.checkArgument(points.length > 0, "points must not be empty");
        Utils.checkArgument(points.length % 2 == 0, "points must have even number of elements");
        Quality previousQuality = null;
        for (int i = 0; i < points.length; i += 2) {
            int pCpuCores = (Integer) points[i];
            Quality pQuality = (Quality) points[i + 1];
            // A point below cpuCores only becomes the lower neighbour; the decision waits for the
            // next point.
            if (cpuCores > pCpuCores) {
                previousQuality = pQuality;
                continue;
            }
            if (cpuCores == pCpuCores) {
                // An exact match returns the listed Quality unchanged, so it keeps its
                // non-fallback flag.
                return pQuality;
            }
            int tier;
            if (previousQuality == null) {
                // Below the first point the tier drops by one but never under 1. For example, Mali
                // 624 (6 cores to tier 4) with 4 cores gives fallback tier 3.
                tier = Math.max(1, pQuality.tier - 1);
            } else {
                // When both neighbours share a tier, the result counts as matched and is not
                // flagged. For example, Adreno 225 (2 and 4 cores to tier 2) with 3 cores returns
                // the 4-core tier-2 Quality.
                if (previousQuality.tier == pQuality.tier) {
                    return pQuality;
                }
                // Otherwise the lower neighbour wins. For example, Mali 720 (4 to tier 2, 8 to
                // tier 4) with 6 cores gives fallback tier 2.
                tier = Math.min(previousQuality.tier, pQuality.tier);
            }
            return fallbackQuality(tier);
        }
        // Reached when cpuCores exceeds every listed count, so the last point's tier is used. For
        // example, an Adreno 530 with 12 cores gives fallback tier 5.
        return fallbackQuality(previousQuality != null ? previousQuality.tier : 1);
    }

    /**
     * Only the two hint strings and the resolution are checked; cpuCores and gpuCores pass through
     * as given.
     */
    public static Quality detectQualitySetting(String vendorHint, String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        Utils.checkArgument(vendorHint != null, "gpuVendor can't be null");
        Utils.checkArgument(rendererHint != null, "renderer can't be null");
        Utils.checkArgument(screenResolution != null, "screenSize can't be null");

        // Vendors are tried in this order and the first match wins, so a string naming two vendors
        // goes to the earlier branch.
        if (vendorMatches("PowerVR", vendorHint, rendererHint)) {
            return selectPowerVrQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        } else if (vendorMatches("Adreno", vendorHint, rendererHint)) {
            return selectAdrenoQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        } else if (vendorMatches("Mali", vendorHint, rendererHint)) {
            return selectMaliQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        } else if (vendorMatches("NVIDIA Tegra", vendorHint, rendererHint)
                || vendorMatches("ULP GeForce", vendorHint, rendererHint)) {

            return selectTegraQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        } else if (vendorMatches("Vivante", vendorHint, rendererHint)) {
            return selectVivanteQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        } else if (vendorMatches("VideoCore", vendorHint, rendererHint)) {
            return selectVideoCoreQuality(rendererHint, cpuCores, screenResolution, gpuCores);

        }

        // An unrecognised vendor gets the lowest fallback tier.
        return fallbackQuality(1);
    }

    private static boolean vendorMatches(String vendorToFind, String vendorHint, String rendererHint) {

        // This is a case-sensitive substring test on either string, so "adreno" in lower case does
        // not match "Adreno".
        return vendorHint.contains(vendorToFind) || rendererHint.contains(vendorToFind);
    }

    private static Quality selectTegraQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        // A K1 renderer or three or more GPU cores gives tier 5 for 2 to 4 CPUs. A single CPU
        // falls back to tier 4 through buildQuality's one-below rule, and more than 4 CPUs fall
        // back to tier 5.
        if (rendererHint.contains("K1") || gpuCores >= 3) {
            return buildQuality(cpuCores, 2, qualityForTier(5), 4, qualityForTier(5));
        }

        if (cpuCores >= 2) {
            // A large screen lowers the 2-core tier. At 1920x1080 with 3 cores, buildQuality falls
            // back to min(1, 4) = 1.
            Quality singleGpuQuality = longerSide(screenResolution) > 1024 ? qualityForTier(1) : qualityForTier(2);
            return buildQuality(cpuCores, 2, singleGpuQuality, 4, qualityForTier(4));
        } else { // 1CPU
            // This branch also takes core counts of zero or below.
            return fallbackQuality(2);
        }
    }


    private static Quality selectVideoCoreQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        if (rendererHint.contains("IV HW")) {
            // 2 cores give tier 2. 1 core falls back to max(1, 1) = 1, and more cores fall back to
            // 2.
            return buildQuality(cpuCores, 2, qualityForTier(2));
        }

        return fallbackQuality(1);
    }

    private static Quality selectVivanteQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        if (rendererHint.contains("GC1000") || rendererHint.contains("GC2000")) {
            // Both points are tier 1, so 2 to 4 cores return an unflagged tier 1, and 1 core falls
            // back to max(1, 0) = 1.
            return buildQuality(cpuCores,
                    2, qualityForTier(1),
                    4, qualityForTier(1));
        }

        if (rendererHint.contains("GC7000UL")) {
            return buildQuality(cpuCores,
                    4, qualityForTier(2));
        }

        return fallbackQuality(1);
    }

    private static Quality selectPowerVrQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        // This is the only path that yields tier 0, and it is not marked fallback.
        if (cpuCores == 1) {
            return qualityForTier(0);
        }
        // Renderer numbers are matched as substrings in branch order, so the earliest matching
        // branch decides.
        if (rendererHint.contains("540") || rendererHint.contains("544") || rendererHint.contains("531")) {
            if (cpuCores >= 4) {
                // These tiers bypass buildQuality and are never fallback. Core counts of zero or
                // below also reach the 2 to 3 core branch.
                return longerSide(screenResolution) > 1800 ? qualityForTier(4) : qualityForTier(3);
            } else {
                // 2-3-cpu
                return longerSide(screenResolution) > 1024 ? qualityForTier(3) : qualityForTier(2);
            }
        } else if (rendererHint.contains("Rogue Han")) {
            return buildQuality(cpuCores,
                    4, qualityForTier(3));
        } else if (rendererHint.contains("Rogue Hood")) {

            return buildQuality(cpuCores,
                    4, qualityForTier(3));
        } 
         else if(rendererHint.contains("G6200"))
         {
             return buildQuality(cpuCores,
                 4, qualityForTier(3),
                 8, qualityForTier(5));
         }
        else if(rendererHint.contains("G6430"))
        {
             // Only a shorter side in (1080, 1200], such as 1920x1200, caps 4 cores at tier 3.
             // 1920x1080 and 2560x1600 get tier 5.
             if(shorterSide(screenResolution) > 1080 && shorterSide(screenResolution) <= 1200)
                 return buildQuality(cpuCores,
                     4, qualityForTier(3));
            else
                return buildQuality(cpuCores,
                        4, qualityForTier(5));
        }
        else {
            return fallbackQuality(2);
        }
    }

    private static Quality selectMaliQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {
        //check for renderer
        if (rendererHint.contains("400")) {
            return buildQuality(cpuCores, 2, qualityForTier(2),
                    4, qualityForTier(4));
        } else if (rendererHint.contains("604")) {
            return buildQuality(cpuCores, 2, qualityForTier(4));
        } else if (rendererHint.contains("628")) {
            // 6 cores lie between 4 (tier 4) and 8 (tier 5), so they fall back to tier 4.
            return buildQuality(cpuCores, 4, qualityForTier(4),
                    8, qualityForTier(5));
        } else if (rendererHint.contains("760") || rendererHint.contains("860") || rendererHint.contains("880")) {
            return buildQuality(cpuCores, 8, qualityForTier(5));    
        } else if (rendererHint.contains("624")) {
            return buildQuality(cpuCores, 6, qualityForTier(4));            
        } else if (rendererHint.contains("450")) {
            // Equal tiers make every count from 4 to 8 an unflagged tier 3.
            return buildQuality(cpuCores,                                   
                    4, qualityForTier(3),
                    8, qualityForTier(3));
        } else if (rendererHint.contains("720")) {
            return buildQuality(cpuCores,
                    4, qualityForTier(2),
                    8, qualityForTier(4));
        } else if (rendererHint.contains("830")) {
            return buildQuality(cpuCores, 8, qualityForTier(4));
        }

        return fallbackQuality(2);
    }


    /**
     * Creates a Quality object that is marked as fallback
     *
     * @param tier a tier to put in the fallback Quality object
     */
    private static Quality fallbackQuality(int tier) {
        return new Quality(tier, true);
    }

    private static Quality selectAdrenoQuality(String rendererHint, int cpuCores, Point screenResolution, int gpuCores) {

        // A single core gives an unflagged tier 1 before any renderer is checked.
        if (cpuCores == 1) {
            return qualityForTier(1);
        }

        if (rendererHint.contains("225") || rendererHint.contains("220") || rendererHint.contains("305")) {
            return buildQuality(cpuCores, 2, qualityForTier(2),
                    4, qualityForTier(2));
        } else if (rendererHint.contains("320")) {
            return buildQuality(cpuCores, 2, qualityForTier(2),
                    4, qualityForTier(4));
        } else if (rendererHint.contains("330") || rendererHint.contains("405") || rendererHint.contains("418") ||
                rendererHint.contains("420") || rendererHint.contains("430") || rendererHint.contains("510") ||
                rendererHint.contains("530")) {

            // 2 cores fall back to tier 4, 5 or 7 cores return an unflagged tier 5, and 12 cores
            // fall back to tier 5.
            return buildQuality(cpuCores,
                    4, qualityForTier(5),
                    6, qualityForTier(5),
                    8, qualityForTier(5)
            );
        } else if (rendererHint.contains("306")) {
            return buildQuality(cpuCores,
                    4, qualityForTier(3));
        } else if (rendererHint.contains("304")) {
            return buildQuality(cpuCores,
                    4, qualityForTier(3));
        } else if (rendererHint.contains("203")) {
            // 2 cores fall back to max(1, 0) = 1.
            return buildQuality(cpuCores,
                    4, qualityForTier(1));
        }

        // An unknown Adreno renderer gets fallback tier 2.
        return fallbackQuality(2);
    }


    private static int shorterSide(Point point) {
        return Math.min(point.x, point.y);
    }



    /**
     * isFallback tells callers whether the tier was estimated rather than matched to a listed
     * configuration.
     */
    public static class Quality {
        public final int tier;
        public final boolean isFallback;

        public Quality(int tier) {
            this(tier, false);
        }

        public Quality(int tier, boolean isFallback) {
            this.tier = tier;
            this.isFallback = isFallback;
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the digits ASCII whatever the default locale is.
            return String.format(Locale.ENGLISH, "Quality[tier: %d, isFallback: %s]", tier, isFallback);
        }
    }
}
