/*
 * Turns a Banner event into the two objects the UI shows: BannerData for the banner pager and
 * BannerPopupData for the popup. Both builders share one set of helpers. These read banner.scope
 * (world flag, region code, country code, rank, month, year) and banner.topic to pick the colour,
 * title, location text, scope and URL. The injected TranslationHandler supplies localized text and
 * month names, and PlayerManager supplies only the player id used in the URL. isNotDuplicate lets
 * callers filter banners before adding another one to a list.
 */
package com.solvotec.logic.banners;

import android.support.annotation.Nullable;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.widget.bannerPager.BannerData;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.Banner;

@Singleton
public class BannerHelper {
    private final TranslationHandler translationHandler;
    private PlayerManager playerManager;

    @Inject
    public BannerHelper(TranslationHandler translationHandler, PlayerManager playerManager) {
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
    }

    /**
     * This path needs banner.topic to be non-null, because its slug is read here and in
     * getBannerUrl. Only getTitle falls back to topicName when topic is null.
     */
    public BannerData toBannerData(Banner banner) {
        return new BannerData(
                getColor(banner),
                getTitle(banner),
                getLocationLine(banner),
                getBannerUrl(banner),
                banner.topic.slug,
                getScope(banner)
        );
    }

    /**
     * The fifth argument is the title and the location line joined by one space. The scope may be
     * null when the banner has no world flag, region code or country code.
     */
    public BannerPopupData toBannerPopupData(Banner banner) {
        return new BannerPopupData(
                banner.bannerSlug,
                getPopupRankText(banner),
                getLocationName(banner),
                getMonthYear(banner),
                getTitle(banner) + " " + getLocationLine(banner),
                getBannerUrl(banner),
                banner.topic.slug,
                banner.topic.name,
                banner.topic.getCategory(),
                banner.scope.rank,
                banner.isMonthly(),
                getScope(banner),
                getScopeCode(banner)
        );
    }

    /**
     * Linear scan. It returns true for an empty list and false as soon as any added banner is the
     * same entry under isSameEntry.
     */
    public boolean isNotDuplicate(Banner possibleBanner, List<Banner> addedBanners) {
        for (Banner addedBanner : addedBanners) {
            if (isSameEntry(addedBanner, possibleBanner)) {
                return false;
            }
        }
        return true;
    }

    // Ranks below the top three are treated as one tier.
    boolean isSameEntry(Banner banner, Banner otherBanner) {
        // Both parts must hold: the ranks must fall in the same tier, and the banners must be
        // equal by Banner.equals. Ranks 5 and 9 share a tier, but 2 and 3 do not, and neither do 5
        // and 2. rank is a boxed Integer, so the > 3 test unboxes it and a null rank throws.
        return ((banner.scope.rank > 3 && otherBanner.scope.rank > 3) || (banner.scope.rank.equals(otherBanner.scope.rank)))
                && banner.equals(otherBanner);
    }

    private BannerData.Scope getScope(Banner banner) {
        // A world scope wins over a region, and a region wins over a country. With none of them
        // set, the result is null.
        return banner.scope.world ? BannerData.Scope.WORLD
                : banner.scope.regionCode != null ? BannerData.Scope.REGION
                : banner.scope.countryCode != null ? BannerData.Scope.COUNTRY
                : null;
    }

    private String translateFormat(int translationKey, Object... args) {
        return translationHandler.translate(translationKey, args);
    }

    private String translate(int translationKey) {
        return translationHandler.translate(translationKey).toString();
    }

    /**
     * Ranks 1, 2 and 3 map to gold, silver and bronze. Every other rank, including 0 or a negative
     * value, maps to blue.
     */
    protected BannerData.Color getColor(Banner banner) {
        return banner.scope.rank == 1 ? BannerData.Color.GOLD
                : banner.scope.rank == 2 ? BannerData.Color.SILVER
                : banner.scope.rank == 3 ? BannerData.Color.BRONZE
                : BannerData.Color.BLUE;
    }

    public String getLocationName(Banner banner) {
        // The default is an empty string, not null, so callers that format this value get blank
        // text when no scope field is set.
        String locationName = "";
        if (banner.scope.world) {
            locationName = translate(R.string.banner_location_name_world);
        } else if (banner.scope.regionCode != null) {
            locationName = translationHandler.getRegionName(banner.scope.regionCode);
        } else if (banner.scope.countryCode != null) {
            locationName = translationHandler.getCountryName(banner.scope.countryCode);
        }
        return locationName;
    }

    @Nullable
    protected String getScopeCode(Banner banner) {
        // Country is checked before region here, while getScope and getLocationName check region
        // first. A scope with both codes therefore reports REGION as its scope but the country
        // code as its code.
        if (banner.scope.world) {
            return "world";
        } else if (banner.scope.countryCode != null) {
            return banner.scope.countryCode;
        } else if (banner.scope.regionCode != null) {
            return banner.scope.regionCode;
        }
        return null;
    }

    protected String getTitle(Banner banner) {
        // Any rank other than 1, 2 or 3 keeps the top-10 format. The format argument is the topic
        // name, or topicName when topic is null.
        int bannerRankTranslation = R.string.banner_title_top_10_format;
        switch (banner.scope.rank.intValue()) {
            case 1:
                bannerRankTranslation = R.string.banner_title_1st_format;
                break;
            case 2:
                bannerRankTranslation = R.string.banner_title_2nd_format;
                break;
            case 3:
                bannerRankTranslation = R.string.banner_title_3rd_format;
                break;
        }
        return translateFormat(bannerRankTranslation,
                banner.topic != null ? banner.topic.name : banner.topicName);
    }

    public String getLocationLine(Banner banner) {
        // Monthly banners pass the month name and year as extra format arguments. Other banners
        // pass only the location name.
        if (banner.isMonthly()) {
            return translateFormat(R.string.banner_location_monthly,
                    getLocationName(banner),
                    monthName(banner.scope.month), banner.scope.year);
        } else {
            return translateFormat(R.string.banner_location_format,
                    getLocationName(banner));
        }
    }

    protected String getPopupRankText(Banner banner) {
        // These are string keys rather than resource ids, so they go through the String overload
        // of translate. Any rank other than 1 to 3 falls through to the top-ten text.
        switch (banner.scope.rank.intValue()) {
            case 1:
                return translationHandler.translate("[[popup-scene.you-are-the-best-in]]").toString();
            case 2:
                return translationHandler.translate("[[popup-scene.you-are-the-second-best-in]]").toString();
            case 3:
                return translationHandler.translate("[[popup-scene.you-are-the-third-best-in]]").toString();
            default:
                return translationHandler.translate("[[popup-scene.you-are-in-the-top-ten-in]]").toString();
        }
    }

    public String getMonthYear(Banner banner) {
        // For monthly banners this is the long month name, a space and the year. Otherwise it is
        // an empty string.
        return banner.isMonthly() ? monthName(banner.scope.month) + " " + banner.scope.year : "";
    }

    public CharSequence monthName(Integer m) {
        return translationHandler.getFormatHelper()
                .toLongMonthName(m);
    }

    public String getBannerUrl(Banner banner) {
        String uriPath;
        // The query starts as a bare "?" so the later parts can always be appended. Each part ends
        // with "&", which leaves a trailing "&" on the result.
        String uriParam = "?";
        if (banner.scope.regionCode != null) {
            // Region scopes also carry a fixed country=US parameter, and a region code wins over a
            // country code.
            uriParam = "?country=US&scope=region&region=" + banner.scope.regionCode + "&";
        } else if (banner.scope.countryCode != null) {
            uriParam = "?scope=country&country=" + banner.scope.countryCode + "&";
        }
        String myPlayerId = "player_id=" + playerManager.getMyId() + "&";
        String bannerIdentifier = "banner=" + banner.bannerSlug + "&";
        String position = "position=" + banner.scope.rank + "&";
        // Example: a monthly banner with topic slug s, year Y, month M and country code C gives
        // en/topics/s/Y/M?scope=country&country=C&player_id=…&banner=…&position=…&. A world scope
        // leaves only "?player_id=…" in the query.
        if (banner.isMonthly()) {
            uriPath = "en/topics/" + banner.topic.slug
                    + "/" + banner.scope.year + "/" + banner.scope.month + uriParam + myPlayerId + bannerIdentifier + position;
        } else {
            uriPath = "en/topics/" + banner.topic.slug + uriParam + myPlayerId + bannerIdentifier + position;
        }
        return uriPath;
    }
}
