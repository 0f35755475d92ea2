/*
 * Holds one profile-filter event as a plain data object: Gson writes the @Expose fields under
 * their snake_case keys, and javax.validation annotations state each field's allowed range. With
 * no setters, its values arrive through reflective tools such as Gson. The equals, hashCode and
 * toString methods all work by reflection over every field.
 */
package app.events;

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

public class ProfileFilterEvent
    implements Event
{

    /**
     * The lower age limit of the filter
     * 
     */
    @Expose
    @SerializedName("filter_age_lower")
    @DecimalMin("18")
    @NotNull
    private Integer filterAgeLower;
    /**
     * The range between the lower and upper age limits
     * 
     */
    @Expose
    @SerializedName("filter_age_range")
    @DecimalMin("1")
    @NotNull
    private Integer filterAgeRange;
    /**
     * The upper age limit of the filter
     * 
     */
    @Expose
    @SerializedName("filter_age_upper")
    @NotNull
    private Integer filterAgeUpper;
    /**
     * States the distance option in the Filter
     * 
     */
    @Expose
    @SerializedName("filter_distance")
    @NotNull
    private SearchDistance filterDistance;
    /**
     * States the number of topics in the Filter
     * 
     */
    @Expose
    @SerializedName("filter_number_of_topics")
    @DecimalMin("0")
    @NotNull
    private Integer filterNumberOfTopics;
    /**
     * Number of profiles user has viewed
     * 
     */
    @Expose
    @SerializedName("profiles_seen")
    @DecimalMin("0")
    @NotNull
    private Integer profilesSeen;
    /**
     * Has reached the end of the profiles list
     * 
     */
    @Expose
    @SerializedName("reached_end")
    @NotNull
    private Boolean reachedEnd;
    /**
     * Starting point of current profile within amount of filtered profiles
     * 
     */
    @Expose
    @SerializedName("starting_profile_index")
    @DecimalMin("0")
    @NotNull
    private Integer startingProfileIndex;
    @Expose
    @SerializedName("filter_genders")
    @Valid
    @NotNull
    private List<Object> filterGenders = new ArrayList<Object>();
    /**
     * Kept apart from filterGenders and sent under its own key, so both values appear in the JSON.
     */
    @Expose
    @SerializedName("filter_genders_list")
    @Valid
    @NotNull
    private List<Object> filterGendersList = new ArrayList<Object>();
    @Expose
    @SerializedName("filter_topics")
    @Valid
    @NotNull
    private List<Object> filterTopics = new ArrayList<Object>();
    @Expose
    @SerializedName("filter_topics_list")
    @Valid
    @NotNull
    private List<Object> filterTopicsList = new ArrayList<Object>();

    /**
     * The distance option in the Filter
     * 
     */
    public static enum SearchDistance {

        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        private final String label;
        /**
         * Filled once in the static block below. Java runs that block only after every constant
         * exists, so values() is complete. A repeated label would overwrite the earlier entry.
         */
        private static Map<String, ProfileFilterEvent.SearchDistance> byLabel = new HashMap<String, ProfileFilterEvent.SearchDistance>();

        static {
            for (ProfileFilterEvent.SearchDistance enumValue: ProfileFilterEvent.SearchDistance.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private SearchDistance(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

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
    public boolean equals(Object other) {
        // Compares all non-static, non-transient fields, so two events with equal values, lists
        // included, are equal, and hashCode above matches.
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
