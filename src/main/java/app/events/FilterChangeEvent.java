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

/**
 * Filter change event with no setters, filled only reflectively. Each setting is a from/to pair of
 * the same type. No check relates from to to, or lower to upper age: lower bounds are at least 18,
 * ranges at least 1, and topic counts at least 0.
 */
public class FilterChangeEvent
    implements Event
{

    /**
     * Select which lower age to filter from
     * 
     */
    @Expose
    @SerializedName("age_lower_from")
    @DecimalMin("18")
    @NotNull
    private Integer ageLowerFrom;
    /**
     * Select which lower age to filter to
     * 
     */
    @Expose
    @SerializedName("age_lower_to")
    @DecimalMin("18")
    @NotNull
    private Integer ageLowerTo;
    /**
     * Select which age range to filter from
     * 
     */
    @Expose
    @SerializedName("age_range_from")
    @DecimalMin("1")
    @NotNull
    private Integer ageRangeFrom;
    /**
     * Select which age range to filter to
     * 
     */
    @Expose
    @SerializedName("age_range_to")
    @DecimalMin("1")
    @NotNull
    private Integer ageRangeTo;
    /**
     * Select which upper age to filter from
     * 
     */
    @Expose
    @SerializedName("age_upper_from")
    @NotNull
    private Integer ageUpperFrom;
    /**
     * Select which upper age to filter to
     * 
     */
    @Expose
    @SerializedName("age_upper_to")
    @NotNull
    private Integer ageUpperTo;
    /**
     * Select which distance to filter from
     * 
     */
    @Expose
    @SerializedName("distance_from")
    @NotNull
    private DistanceFromRange distanceFrom;
    /**
     * Select which distance to filter to
     * 
     */
    @Expose
    @SerializedName("distance_to")
    @NotNull
    private DistanceToRange distanceTo;
    /**
     * Select which number of topics to filter from
     * 
     */
    @Expose
    @SerializedName("number_of_topics_from")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicsFrom;
    /**
     * Select which number of topics to filter to
     * 
     */
    @Expose
    @SerializedName("number_of_topics_to")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicsTo;
    /**
     * Represents the change in the filter
     * 
     */
    @Expose
    @SerializedName("filter_changes")
    @Valid
    @NotNull
    private List<Object> filterChanges = new ArrayList<Object>();
    /**
     * Represents the change in the filter
     * 
     */
    @Expose
    @SerializedName("filter_changes_list")
    @Valid
    @NotNull
    private List<Object> filterChangesList = new ArrayList<Object>();
    /**
     * Select which genders to filter from
     * 
     */
    @Expose
    @SerializedName("genders_from")
    @Valid
    @NotNull
    private List<Object> gendersFrom = new ArrayList<Object>();
    /**
     * Select which genders to filter from
     * 
     */
    @Expose
    @SerializedName("genders_from_list")
    @Valid
    @NotNull
    private List<Object> gendersFromList = new ArrayList<Object>();
    /**
     * Select which genders to filter to
     * 
     */
    @Expose
    @SerializedName("genders_to")
    @Valid
    @NotNull
    private List<Object> gendersTo = new ArrayList<Object>();
    /**
     * Select which genders to filter to
     * 
     */
    @Expose
    @SerializedName("genders_to_list")
    @Valid
    @NotNull
    private List<Object> gendersToList = new ArrayList<Object>();
    /**
     * Select which topics to filter from
     * 
     */
    @Expose
    @SerializedName("topics_from")
    @Valid
    @NotNull
    private List<Object> topicsFrom = new ArrayList<Object>();
    /**
     * Select which topics to filter from
     * 
     */
    @Expose
    @SerializedName("topics_from_list")
    @Valid
    @NotNull
    private List<Object> topicsFromList = new ArrayList<Object>();
    /**
     * Select which topics to filter to
     * 
     */
    @Expose
    @SerializedName("topics_to")
    @Valid
    @NotNull
    private List<Object> topicsTo = new ArrayList<Object>();
    /**
     * Select which topics to filter to
     * 
     */
    @Expose
    @SerializedName("topics_to_list")
    @Valid
    @NotNull
    private List<Object> topicsToList = new ArrayList<Object>();

    /**
     * Select which distance to filter to
     * 
     */
    public static enum DistanceToRange {

        /**
         * DistanceToRange and DistanceFromRange list identical labels but are distinct types.
         * Comparing a from value with a to value needs label() text or name(), not ==.
         */
        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        private final String label;
        /**
         * Labels must stay unique, or a later constant replaces an earlier one here.
         */
        private static Map<String, FilterChangeEvent.DistanceToRange> byLabel = new HashMap<String, FilterChangeEvent.DistanceToRange>();

        static {
            for (FilterChangeEvent.DistanceToRange enumValue: FilterChangeEvent.DistanceToRange.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private DistanceToRange(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Select which distance to filter from
     * 
     */
    public static enum DistanceFromRange {

        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        private final String label;
        private static Map<String, FilterChangeEvent.DistanceFromRange> byLabel = new HashMap<String, FilterChangeEvent.DistanceFromRange>();

        static {
            // Runs after the constants exist, because the constructor cannot reach byLabel while
            // it is still null.
            for (FilterChangeEvent.DistanceFromRange enumValue: FilterChangeEvent.DistanceFromRange.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private DistanceFromRange(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    @Override
    public String toString() {
        // Includes all twelve lists, so the output grows with their contents.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Lists compare by their elements in order, so two events with the same topics in a
        // different order are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
