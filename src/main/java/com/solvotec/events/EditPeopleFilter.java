/*
 * Records an edit to the people filter as pairs of before and after values for lower age, age
 * range, upper age, distance, genders and topics, along with the list of changes made. There are
 * no setters, and the constructor starts all ten list fields empty. Gson fills or writes the
 * exposed fields under their snake_case keys, and the validation annotations state each field's
 * allowed values. Two separate enums type the distance before and after, and equality, hashing and
 * toString walk all fields by reflection.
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

public class EditPeopleFilter implements Event {

    /**
     * Both lower-age values must be at least 18, and both range values at least 1; nothing here
     * checks that a from value relates in any way to its to value.
     */
    @Expose
    @SerializedName("age_lower_from")
    @DecimalMin("18")
    @NotNull
    private Integer ageLowerFrom;
    @Expose
    @SerializedName("age_lower_to")
    @DecimalMin("18")
    @NotNull
    private Integer ageLowerTo;
    @Expose
    @SerializedName("age_range_from")
    @DecimalMin("1")
    @NotNull
    private Integer ageRangeFrom;
    @Expose
    @SerializedName("age_range_to")
    @DecimalMin("1")
    @NotNull
    private Integer ageRangeTo;
    /**
     * The upper-age pair has no lower bound, so only null is rejected.
     */
    @Expose
    @SerializedName("age_upper_from")
    @NotNull
    private Integer ageUpperFrom;
    @Expose
    @SerializedName("age_upper_to")
    @NotNull
    private Integer ageUpperTo;
    /**
     * DistanceFrom and DistanceTo hold the same five labels but are distinct types, so one cannot
     * be assigned to the other's field, and comparisons between them must go through the labels.
     */
    @Expose
    @SerializedName("distance_from")
    @NotNull
    private EditPeopleFilter.DistanceFrom distanceFrom;
    @Expose
    @SerializedName("distance_to")
    @NotNull
    private EditPeopleFilter.DistanceTo distanceTo;
    @Expose
    @SerializedName("number_of_topics_from")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicsFrom;
    @Expose
    @SerializedName("number_of_topics_to")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicsTo;
    @Expose
    @SerializedName("filter_changes")
    @Valid
    @NotNull
    private List<FilterChange> filterChanges;
    @Expose
    @SerializedName("filter_changes_list")
    @Valid
    @NotNull
    private List<FilterChangesList> filterChangesList;
    @Expose
    @SerializedName("genders_from")
    @Valid
    @NotNull
    private List<GendersFrom> gendersFrom;
    @Expose
    @SerializedName("genders_from_list")
    @Valid
    @NotNull
    private List<GendersFromList> gendersFromList;
    @Expose
    @SerializedName("genders_to")
    @Valid
    @NotNull
    private List<GendersTo> gendersTo;
    @Expose
    @SerializedName("genders_to_list")
    @Valid
    @NotNull
    private List<GendersToList> gendersToList;
    /**
     * The topic lists are typed List<Object>, so their elements have no declared type, and
     * cascaded validation finds constraints only if the runtime element types declare some.
     */
    @Expose
    @SerializedName("topics_from")
    @Valid
    @NotNull
    private List<Object> topicsFrom;
    @Expose
    @SerializedName("topics_from_list")
    @Valid
    @NotNull
    private List<Object> topicsFromList;
    @Expose
    @SerializedName("topics_to")
    @Valid
    @NotNull
    private List<Object> topicsTo;
    @Expose
    @SerializedName("topics_to_list")
    @Valid
    @NotNull
    private List<Object> topicsToList;

    public EditPeopleFilter() {
        this.filterChanges = new ArrayList<FilterChange>();
        this.filterChangesList = new ArrayList<FilterChangesList>();
        this.gendersFrom = new ArrayList<GendersFrom>();
        this.gendersFromList = new ArrayList<GendersFromList>();
        this.gendersTo = new ArrayList<GendersTo>();
        this.gendersToList = new ArrayList<GendersToList>();
        this.topicsFrom = new ArrayList<Object>();
        this.topicsFromList = new ArrayList<Object>();
        this.topicsTo = new ArrayList<Object>();
        this.topicsToList = new ArrayList<Object>();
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
        // Compares every instance field, with lists equal only when they hold equal elements in
        // the same order.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum DistanceTo {

        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        /**
         * Must be declared before the static block, because static initializers run in source
         * order once the enum constants exist.
         */
        private static Map<String, EditPeopleFilter.DistanceTo> byLabel = new HashMap<String, EditPeopleFilter.DistanceTo>();
        private final String label;

        private DistanceTo(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            EditPeopleFilter.DistanceTo[] distanceToArr = EditPeopleFilter.DistanceTo.values();
            for (EditPeopleFilter.DistanceTo distanceTo : distanceToArr) {
                byLabel.put(distanceTo.label, distanceTo);
            }
        }
    }

    public static enum DistanceFrom {

        NEARBY("Nearby"),
        CITY("City"),
        STATE("State"),
        COUNTRY("Country"),
        WORLD("World");
        private static Map<String, EditPeopleFilter.DistanceFrom> byLabel = new HashMap<String, EditPeopleFilter.DistanceFrom>();
        private final String label;

        private DistanceFrom(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            // Adds one entry per constant, giving five entries since the labels are distinct.
            EditPeopleFilter.DistanceFrom[] distanceFromArr = EditPeopleFilter.DistanceFrom.values();
            for (EditPeopleFilter.DistanceFrom distanceFrom : distanceFromArr) {
                byLabel.put(distanceFrom.label, distanceFrom);
            }
        }
    }

}
