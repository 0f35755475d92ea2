package com.solvotec.ui.core.imgix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ImgixHandler {
    private static final String LOGTAG = "ImgixHandler";

    private ImgixDeviceMetricsHelper deviceMetricsHelper;

    private static final String IMGIX_DOMAIN = "imgix.net";

    private static final boolean LOG_URL_MODIFICATIONS = false;

    @Inject
    public ImgixHandler(ImgixDeviceMetricsHelper deviceMetricsHelper) {
        this.deviceMetricsHelper = deviceMetricsHelper;
    }

    /**
     * Returns the URL unchanged unless it contains imgix.net. Otherwise sets w, h, fm, q and fit
     * from the target's config for the current density. The first parameter added gets '?', later
     * ones get '&'.
     */
    public String modifyUrl(String imgixUrl, ImgixImageTarget target) {
        if (isImgixUrl(imgixUrl)) {
            // set image modifier keys
            List<String> urlChanges = new ArrayList<>();
            // The cast truncates: 186.67 at factor 2 is 373.34, sent as w=373. A target built
            // without a size, such as FEED_IMAGE_STATIC, writes w=0 and h=0.
            imgixUrl = setQueryStringParamValue(imgixUrl, "w", "" + (int) target.get(deviceMetricsHelper).width, urlChanges);
            imgixUrl = setQueryStringParamValue(imgixUrl, "h", "" + (int) target.get(deviceMetricsHelper).height, urlChanges);
            // A null format leaves any existing fm parameter as it is.
            imgixUrl = setQueryStringParamValue(imgixUrl, "fm",
                    deviceMetricsHelper.supportWebp() ? target.get(deviceMetricsHelper).format
                            : target.get(deviceMetricsHelper).altFormat, urlChanges);

            // Set the image quality
            if (deviceMetricsHelper.supportWebp() && target.get(deviceMetricsHelper).quality != null) {
                // Only a non-null quality for the format in use is written; otherwise any q
                // already in the URL stays.
                imgixUrl = setQueryStringParamValue(imgixUrl, "q",
                        "" + target.get(deviceMetricsHelper).quality, urlChanges);
            } else if (!deviceMetricsHelper.supportWebp() && target.get(deviceMetricsHelper).altQuality != null) {
                imgixUrl = setQueryStringParamValue(imgixUrl, "q",
                        "" + target.get(deviceMetricsHelper).altQuality, urlChanges);
            }

            // set fit type (clip, crop, max, fill, etc.)
            imgixUrl = setQueryStringParamValue(imgixUrl, "fit",
                    (target.get(deviceMetricsHelper).fitType != null) ? "" + target.get(deviceMetricsHelper).fitType.toString().toLowerCase(Locale.US) : null, urlChanges);

            if (LOG_URL_MODIFICATIONS && urlChanges.size() > 0) {
                String urlChangesLog = "";
                for (int i = 0; i < urlChanges.size(); i++) {
                    urlChangesLog += urlChanges.get(i) + ", ";
                }
            }
            return imgixUrl;
        } else {
            return imgixUrl;
        }
    }

    /**
     * Explicit width and height are sent as given, not scaled by density. Values of 0 or less
     * leave any existing w or h untouched. Format, quality and fit still come from the target's
     * config for the current density.
     */
    public String modifyUrl(String imgixUrl, int width, int height, ImgixImageTarget target) {
        if (isImgixUrl(imgixUrl)) {
            // set image modifier keys
            List<String> urlChanges = new ArrayList<>();
            if (width > 0) {
                imgixUrl = setQueryStringParamValue(imgixUrl, "w", "" + width, urlChanges);
            }
            if (height > 0) {
                imgixUrl = setQueryStringParamValue(imgixUrl, "h", "" + height, urlChanges);
            }
            imgixUrl = setQueryStringParamValue(imgixUrl, "fm",
                    deviceMetricsHelper.supportWebp() ? target.get(deviceMetricsHelper).format
                            : target.get(deviceMetricsHelper).altFormat, urlChanges);

            // Set the image quality
            if (deviceMetricsHelper.supportWebp() && target.get(deviceMetricsHelper).quality != null) {
                imgixUrl = setQueryStringParamValue(imgixUrl, "q",
                        "" + target.get(deviceMetricsHelper).quality, urlChanges);
            } else if (!deviceMetricsHelper.supportWebp() && target.get(deviceMetricsHelper).altQuality != null) {
                imgixUrl = setQueryStringParamValue(imgixUrl, "q",
                        "" + target.get(deviceMetricsHelper).altQuality, urlChanges);
            }

            // set fit type (clip, crop, max, fill, etc.)
            imgixUrl = setQueryStringParamValue(imgixUrl, "fit",
                    (target.get(deviceMetricsHelper).fitType != null) ? "" + target.get(deviceMetricsHelper).fitType.toString().toLowerCase() : null, urlChanges);

            if (LOG_URL_MODIFICATIONS && urlChanges.size() > 0) {
                String urlChangesLog = "";
                for (int i = 0; i < urlChanges.size(); i++) {
                    urlChangesLog += urlChanges.get(i) + ", ";
                }
            }
            return imgixUrl;
        } else {
            return imgixUrl;
        }
    }

    /**
     * Case-insensitive substring test: imgix.net may appear anywhere in the URL.
     */
    public boolean isImgixUrl(String url) {
        return urlContains(url, "(.*)" + IMGIX_DOMAIN + "(.*)");
    }

    /**
     * True when w= follows a '?' or '&'. As with the checks below, a null or empty URL gives
     * false.
     */
    public boolean containWidthModifier(String url) {
        return urlContains(url, "(.*)[?|&]w=(.*)");
    }

    public boolean containHeightModifier(String url) {
        return urlContains(url, "(.*)[?|&]h=(.*)");
    }

    public boolean containFormatModifier(String url) {
        return urlContains(url, "(.*)[?|&]fm=(.*)");
    }

    public boolean containQualityModifier(String url) {
        return urlContains(url, "(.*)[?|&]q=(.*)");
    }

    public boolean containFitModifier(String url) {
        return urlContains(url, "(.*)[?|&]fit=(.*)");
    }

    public boolean containCropModifier(String url) {
        return urlContains(url, "(.*)[?|&]crop=(.*)");
    }

    /**
     * matches() must cover the whole string, hence the leading and trailing (.*). The URL is
     * lowercased first, so patterns must be lowercase.
     */
    private boolean urlContains(String url, String regex) {
        return url != null && url.length() > 0 && url.toLowerCase().matches(regex);
    }

    /**
     * Case-sensitive: 'a.jpg?w=10' gives true, while 'a.jpg?' and 'a.jpg?W=10' give false. Decides
     * between '?' and '&' when a parameter is appended.
     */
    protected boolean queryStringParamsExist(String url) {
        if (url != null) {
            Pattern p = Pattern.compile("\\?[a-z]*=");
            Matcher m = p.matcher(url);
            return m.find();
        }
        return false;
    }

    /**
     * Sets the value of an existing query variable or adds new variable if it's not there.
     *
     * @param url the url to modify
     * @param key the query parameter name
     * @param value the query parameter value
     * @param changes used to output a list of changes (changes within the URL for that paramter ("
     *                key=value"). Ideally used for logging
     *                the changes made to the url
     * @return the modified url, or the given url if nothing changed
     */
    public String setQueryStringParamValue(String url, String key, String value, List<String> changes) {
        // A null URL, null value or empty value returns the URL as it is and adds nothing to
        // changes. changes must be non-null whenever a parameter is set or added.
        if (url != null && value != null && value.length() > 0) {
            // find existing query string param
            Pattern p = Pattern.compile(key + "=([0-9]|[a-z])*&?");
            Matcher m = p.matcher(url);

            // Only the first match is examined, but String.replace below swaps every occurrence of
            // that text.
            if (m.find()) {
                // Example: '…?w=100&h=50' with value 640 matches 'w=100&', gives '…?w=640&h=50'
                // and logs 'w=100->640'.
                String match = m.group(0);
                // if param did have "&"
                if (match.endsWith("&")) {
                    // The comparison ignores case; an equal value returns the URL untouched and
                    // logs nothing.
                    if (!match.substring(0, match.length() - 1).equalsIgnoreCase(key + "=" + value)) {
                        // log
                        changes.add(match.substring(0, match.length() - 1) + "->" + value);
                        // return updated string
                        return url.replace(match, key + "=" + value + "&");
                    } else {
                        return url;
                    }
                } else { // match didn't end in "&" (it is the last param)
                    if (!match.equalsIgnoreCase(key + "=" + value)) {
                        // log
                        changes.add(match + "->" + value);
                        // return updated string
                        return url.replace(match, key + "=" + value);
                    } else {
                        return url;
                    }
                }
            } else { // existing key not found
                // Example: 'a.jpg' becomes 'a.jpg?h=50', and 'a.jpg?w=10' becomes
                // 'a.jpg?w=10&h=50'; both log 'h=50'.
                if (queryStringParamsExist(url)) { // url HAS other params within it
                    // log
                    changes.add(key + "=" + value);
                    // return updated string
                    return url + "&" + key + "=" + value;
                } else { // url has NO other params within it (yet)
                    // log
                    changes.add(key + "=" + value);
                    // return updated string
                    return url + "?" + key + "=" + value;
                }
            }

        } else { // url was not valid or value was not valid
            return url;
        }
    }
}
