/*
 * Turns the discover screen's filter into a PlayerSearch request. The distance choice is first
 * mapped to a SearchRadius. That radius decides whether the request carries a geo point with a
 * distance limit, country and region codes, only a country code, or none of these. Interests
 * become topic slugs, the gender choice becomes a gender list and the age range is passed on with
 * a widened top end.
 */
package com.solvotec.logic;

import android.location.Location;
import android.util.Log;

import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.discover.entity.FilterDistance;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.settings.Gender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import o.PlayerSearch;
import o.UserRegion;

public class RequestObjectCreator {
    private static final String LOG_TAG = RequestObjectCreator.class.getSimpleName();
    public static PlayerSearch createRequest(FilterDiscoverUi params, Location location, UserRegion userRegion) {
        // A null distance keeps WORLDWIDE, so no location or region data is sent.
        int searchRadius = SearchRadius.WORLDWIDE;
        if (params.distance != null) {
            switch (params.distance) {
                case NEARBY:
                    searchRadius = SearchRadius.NEARBY;
                    break;
                case IN_REGION:
                    searchRadius = SearchRadius.REGION;
                    break;
                case IN_COUNTRY:
                    searchRadius = SearchRadius.COUNTRY;
                    break;
                case WORLDWIDE:
                    searchRadius = SearchRadius.WORLDWIDE;
                    break;
            }
        }


        PlayerSearch.GeoPoint location2 = null;
        Integer maxDistance = null;
        String codeCountry = null;
        String codeRegion = null;
        switch (searchRadius) {
            case SearchRadius.NEARBY:
                // NEARBY needs a device location. Only this branch sets maxDistance, so it stays
                // null for every other radius, including NEARBY without a location.
                if (location != null) {
                    location2 = new PlayerSearch.GeoPoint(location.getLatitude(), location.getLongitude());
                    codeCountry = null;
                    codeRegion = null;
                    maxDistance = 50;

                    break;
                } else {
                    Log.w(LOG_TAG, "Can't discover nearby without a location");
                }
                // Without a location the search falls back to the region
            case SearchRadius.REGION:
                location2 = null;
                // A null userRegion leaves both codes null, so the request then carries neither a
                // geo point nor area codes.
                codeCountry = (userRegion != null) ? userRegion.countryCode : null;
                codeRegion = (userRegion != null) ? userRegion.regionCode : null;
                break;
            case SearchRadius.COUNTRY:
                location2 = null;
                codeCountry = (userRegion != null) ? userRegion.countryCode : null;
                codeRegion = null;
                break;
            case SearchRadius.WORLDWIDE:
                location2 = null;
                codeCountry = null;
                codeRegion = null;
                break;

        }


        List<String> topics = null;
        // Null interests give a null topic list, while an empty one gives an empty list. Null
        // topics inside are skipped.
        if (params.interests != null) {
            topics = new ArrayList<>();
            for (TopicUi topic : params.interests) {
                if (topic != null) {
                    topics.add(topic.slug);
                }
            }
        }

        // FEMALE and MALE select one gender. Any other value, including null, asks for all three
        // filter values.
        List<PlayerSearch.GenderFilter> genders = null;
        if (params.selectedGender == Gender.FEMALE) {
            genders =  Arrays.asList(PlayerSearch.GenderFilter.FEMALE);
        } else if (params.selectedGender == Gender.MALE) {
            genders =  Arrays.asList(PlayerSearch.GenderFilter.MALE);
        } else {
            genders =  Arrays.asList(PlayerSearch.GenderFilter.FEMALE, PlayerSearch.GenderFilter.MALE, PlayerSearch.GenderFilter.OTHER);
        }

        // Only an upper bound of exactly 65 is widened: 18 to 65 is sent as 18 to 100, while 18 to
        // 64 stays as is.
        int ageFilterMax = params.toAge == 65? 100: params.toAge;
        return new PlayerSearch(location2, maxDistance, genders, topics, params.fromAge, ageFilterMax, codeRegion, codeCountry);
    }

    /**
     * Integer constants for the four search radii. The switch in createRequest relies on them
     * being distinct.
     */
    public static final class SearchRadius {

        public static final int NEARBY = 1;

        public static final int REGION = 2;

        public static final int COUNTRY = 3;

        public static final int WORLDWIDE = 4;

        private static final int[] RADII = {
                NEARBY, REGION, COUNTRY, WORLDWIDE
        };

        /**
         * Returns a copy, so callers can't change the shared RADII array.
         */
        public static int[] values()
        {
            return (int[])RADII.clone();
        }

        protected SearchRadius() {
        }
    }

    @Inject
    public RequestObjectCreator() {
    }

}
