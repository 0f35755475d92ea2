/*
 * Summarizes one session of browsing people profiles: the age, distance, gender and topic filters
 * in force, how many profiles were seen and whether the end was reached. There are no setters, so
 * values get in through the constructor's defaults or through Gson, which writes the exposed
 * fields under their snake_case keys. Bean Validation annotations require every field and put
 * lower bounds on the counts and ages.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DiscoverPeopleSession implements Event {

    /**
     * The lower age filter must be at least 18 and the range at least 1; filterAgeUpper has no
     * bound of its own.
     */
    @Expose
    @SerializedName("filter_age_lower")
    @DecimalMin("18")
    @NotNull
    private Integer filterAgeLower;
    @Expose
    @SerializedName("filter_age_range")
    @DecimalMin("1")
    @NotNull
    private Integer filterAgeRange;
    @Expose
    @SerializedName("filter_age_upper")
    @NotNull
    private Integer filterAgeUpper;
    @Expose
    @SerializedName("filter_distance")
    @NotNull
    private DiscoverPeopleSession.FilterDistance filterDistance;
    @Expose
    @SerializedName("filter_number_of_topics")
    @DecimalMin("0")
    @NotNull
    private Integer filterNumberOfTopics;
    @Expose
    @SerializedName("profiles_seen")
    @DecimalMin("0")
    @NotNull
    private Integer profilesSeen;
    @Expose
    @SerializedName("reached_end")
    @NotNull
    private Boolean reachedEnd;
    @Expose
    @SerializedName("starting_profile_index")
    @DecimalMin("0")
    @NotNull
    private Integer startingProfileIndex;
    @Expose
    @SerializedName("filter_genders")
    @Valid
    @NotNull
    private List<FilterGender> filterGenders;
    @Expose
    @SerializedName("filter_genders_list")
    @Valid
    @NotNull
    private List<FilterGendersList> filterGendersList;
    @Expose
    @SerializedName("filter_topics")
    @Valid
    @NotNull
    private List<Object> filterTopics;
    @Expose
    @SerializedName("filter_topics_list")
    @Valid
    @NotNull
    private List<Object> filterTopicsList;

    public DiscoverPeopleSession() {
        this.filterGenders = new ArrayList<FilterGender>();
        this.filterGendersList = new ArrayList<FilterGendersList>();
        this.filterTopics = new ArrayList<Object>();
        this.filterTopicsList = new ArrayList<Object>();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Lists count as equal when their elements are equal in order, so two sessions with the
        // same filter values in a different order are not equal.
        return EqualsBuilder.reflectionEquals(this, o);
    }


    public static enum FilterDistance {

        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        /**
         * Declared ahead of the static block, so the map exists when the block fills it with one
         * entry per distance label.
         */
        private static Map<String, DiscoverPeopleSession.FilterDistance> byLabel = new HashMap<String, DiscoverPeopleSession.FilterDistance>();
        private final String label;

        private FilterDistance(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            DiscoverPeopleSession.FilterDistance[] filterDistanceArr = DiscoverPeopleSession.FilterDistance.values();
            for (DiscoverPeopleSession.FilterDistance filterDistance : filterDistanceArr) {
                byLabel.put(filterDistance.label, filterDistance);
            }
        }
    }

}
