/*
 * Maps each named screen slot to five pre-scaled image configs, one per density range, which
 * ImgixHandler.modifyUrl reads to fill the w, h, fm, q and fit query parameters of an imgix URL.
 * Each constant passes a base config in density-independent units. The enum constructor multiplies
 * its width and height by every factor from ImgixDpiRange.getFactors and stores the results. At
 * lookup, get asks ImgixDpiRange for the device's range and its array index, so the factor order
 * in getFactors and the indices from dpiToFactorIndex must stay aligned with this array.
 */
package com.solvotec.ui.core.imgix;

public enum ImgixImageTarget {
    // fit=max enforces the output image to fill either the width or height dimension, while honoring
    // the aspect ratio of the original image. Think of it like a “zoom to fit” external resize.
    PROFILE_PICTURE_FOLLOWERS_AND_LIKERS_LIST(new ImgixImageConfig(32, 32, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    PROFILE_PICTURE_MINI_SCENE(new ImgixImageConfig(78, 78, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),
    /**
     * Fractional bases scale to fractional sizes, for example 186.67 × 1.5 = 280.005, which
     * modifyUrl truncates to 280 when it casts to int.
     */
    PROFILE_PICTURE_FULL_SCENE(new ImgixImageConfig(186.67f, 186.67f, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),

    PROFILE_PICTURE_SMALL(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    PROFILE_PICTURE_MEDIUM(new ImgixImageConfig(78, 78, ImgixImageType.WEBP_MEDIUM_IMAGE, ImgixFitType.MAX)),
    PROFILE_PICTURE_LARGE(new ImgixImageConfig(186.67f, 186.67f, ImgixImageType.JPG_NORMAL, ImgixFitType.MAX)),

    PROFILE_WALLPAPER(new ImgixImageConfig(320, 320, ImgixImageType.WEBP_LARGE_IMAGE, ImgixFitType.MAX)),
    PROFILE_WALLPAPER_SMALL(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    /**
     * Width and height differ here, so each scaled pair keeps the 1:2 ratio, for example 100 by
     * 200 at factor 2.
     */
    STORE_IMAGE(new ImgixImageConfig(50, 100, ImgixImageType.WEBP_MEDIUM_IMAGE, ImgixFitType.CLIP)),

    TOPIC_ICON(new ImgixImageConfig(68, 68, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    TOPIC_ICON_LARGE(new ImgixImageConfig(64, 64, ImgixImageType.WEBP_LARGE_IMAGE, ImgixFitType.MAX)),
    /**
     * 200 × 0.7 = 140 base units, so the factor-2 entry asks for 280 by 280.
     */
    TOPIC_ICON_TOPIC_SCENE(new ImgixImageConfig(200 * .7f, 200 * .7f, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),

    TOPIC_WALLPAPER_TOPIC_SCENE(new ImgixImageConfig(320, 320, ImgixImageType.JPG_NORMAL, ImgixFitType.MAX)),

    // Feed
    FEED_IMAGE_STATIC(new ImgixImageConfig(ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),
    /**
     * The static feed constant above uses the constructor without sizes, so all five of its scaled
     * entries have width and height 0; this GIF variant carries real dimensions.
     */
    FEED_IMAGE_GIF(new ImgixImageConfig(320, 320, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),

    FEED_TOPIC_ICON_MEDIUM(new ImgixImageConfig(35, 35, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_TOPIC_ICON_SMALL(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_ACHIEVEMENT_MEDIUM(new ImgixImageConfig(35, 35, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_ACHIEVEMENT_SMALL(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_PROFILE_MEDIUM(new ImgixImageConfig(35, 35, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_PROFILE_SMALL(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_LARGE_PROFILE(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    FEED_LARGE_TOPIC(new ImgixImageConfig(34, 34, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    // Achievements
    ACHIEVEMENT(new ImgixImageConfig(32, 32, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    ACHIEVEMENT_MEDIUM(new ImgixImageConfig(56, 56, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),
    ACHIEVEMENT_LARGE(new ImgixImageConfig(100, 100, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),

    // Question images
    QUESTION_IMAGE(new ImgixImageConfig(320, ImgixAspectRatio.ASPECT_QUESTION_IMAGES * 320, ImgixImageType.JPG_NORMAL, ImgixFitType.CROP)),
    /**
     * Height comes from the shared ratio: 0.625 × 320 = 200 base units, against 220 for the non-SP
     * question image.
     */
    QUESTION_IMAGE_SP(new ImgixImageConfig(320, ImgixAspectRatio.ASPECT_SP_QUESTION_IMAGES * 320, ImgixImageType.JPG_NORMAL, ImgixFitType.CROP)),

    // Chat
    CHAT_PROFILE_MEDIUM(new ImgixImageConfig(35, 35, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    CHAT_TOPIC_ICON_MEDIUM(new ImgixImageConfig(35, 35, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    CHAT_STICKER(new ImgixImageConfig(140, 140, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    GENERIC_TINY_IMAGE(new ImgixImageConfig(32, 32, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    // Banner Images
    BANNER_HOME_SCENE(new ImgixImageConfig(1800,700, ImgixImageType.JPG_NORMAL, ImgixFitType.MAX)),

    // Daily Challenge
    DAILY_CHALLENGE_MEDIUM(new ImgixImageConfig(60, 60, ImgixImageType.NO_REFORMAT, ImgixFitType.MAX)),

    // Quizzy crown
    QUIZZY_IMAGE_SMALL(new ImgixImageConfig(60, 60, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    QUIZZY_IMAGE_MEDIUM(new ImgixImageConfig(120, 120, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    QUIZZY_IMAGE_LARGE(new ImgixImageConfig(180, 180, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    QUIZZY_IMAGE_XLARGE(new ImgixImageConfig(240, 240, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    QUIZZY_IMAGE_XXLARGE(new ImgixImageConfig(300, 300, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    // Mystery box Image
    MYSTERY_BOX_STORE_ICON(new ImgixImageConfig(120, 120, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),

    // Onboarding
    ONBOARDING_IMAGE(new ImgixImageConfig(320, 320, ImgixImageType.WEBP_LARGE_IMAGE, ImgixFitType.MAX)),

    // Generic Image - Square view considers height and width same
    GENERIC_IMAGE_XX_SMALL(new ImgixImageConfig(32, 32, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_X_SMALL(new ImgixImageConfig(48, 48, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_SMALL(new ImgixImageConfig(64, 64, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_MEDIUM(new ImgixImageConfig(128, 128, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_LARGE(new ImgixImageConfig(192, 192, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_XLARGE(new ImgixImageConfig(256, 256, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX)),
    GENERIC_IMAGE_XX_LARGE(new ImgixImageConfig(320, 320, ImgixImageType.WEBP_SMALL_IMAGE, ImgixFitType.MAX));

    /**
     * Indexed by ImgixDpiRange.dpiToFactorIndex, and its length equals the number of factors
     * (five).
     */
    private ImgixImageConfig[] imageConfigs;

    ImgixImageTarget(ImgixImageConfig imageConfig) {
        // build imageConfig array based on the dpi factors (see ImgixDpiRange.java)
        // the image width and height are multiplied by the dpi factor based on desired resolution
        final float[] factors = ImgixDpiRange.getFactors();
        imageConfigs = new ImgixImageConfig[factors.length];
        for (int i = 0; i < factors.length; i++) {
            // Building through the four-argument constructor reads quality and formats again from
            // imageType and carries fitType over. A null fitType stays null, and modifyUrl then
            // adds no fit parameter.
            imageConfigs[i] = new ImgixImageConfig(imageConfig.width * factors[i], imageConfig.height * factors[i], imageConfig.imageType, imageConfig.fitType);
        }
    }

    /**
     * Works out the range on every call from the current density. A device at density 2.625 gets
     * XHIGH_DPI, index 2 and the factor-2 entry. A density such as 0.75 falls outside every range
     * and gets index 1, the factor-1.5 entry.
     */
    public ImgixImageConfig get(ImgixDeviceMetricsHelper deviceMetricsHelper) {
        ImgixDpiRange dpi = ImgixDpiRange.getDpi(deviceMetricsHelper);
        return imageConfigs[ImgixDpiRange.dpiToFactorIndex(dpi)];
    }
}
