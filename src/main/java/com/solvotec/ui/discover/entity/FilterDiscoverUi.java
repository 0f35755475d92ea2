/*
 * Holds the discover filter choice (gender, age range, distance and up to three topics) and
 * rebuilds it from the preferences file named after FilterDiscoverScene, the same name the age and
 * distance sliders return from preferenceName(). getPreviouslyUsedOrDefault is the entry point: it
 * creates an empty instance and fills each field from a stored key, using a fixed default where
 * the key is absent. equals and hashCode cover the same five fields, so two loaded filters can be
 * compared to see whether anything changed.
 */
package com.solvotec.ui.discover.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.ui.discover.FilterDiscoverScene;
import com.solvotec.ui.discover.widget.AgeSliderWidget;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.settings.Gender;

import java.util.Arrays;

/**
 * Discover Filters
 */
public class FilterDiscoverUi {

    public static final String DID_SHOW_FILTER_CHOOSE_DIALOG_AT_LEAST_ONCE = "Did show filter choose dialog";
    public Gender selectedGender;
    public int fromAge;
    public int toAge;
    public FilterDistance distance;
    public TopicUi[] interests;

    @Override
    public String toString() {
        return "FilterDiscoverUi{" +
                "selectedGender=" + selectedGender +
                ", fromAge=" + fromAge +
                ", toAge=" + toAge +
                ", distance=" + distance +
                ", interests=" + Arrays.toString(interests) +
                '}';
    }

    private void fillWithPreviouslyUsedOrDefault(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(FilterDiscoverScene.class.getName(), Context.MODE_PRIVATE);

        // Stored index 0 gives a null gender, and so does any index other than 1 or 2.
        this.selectedGender = genderFromIndex(sp.getInt("selectedGender", 0));

        // The stored values are fractions of the 18 to 65 slider range, and the cast truncates
        // them toward zero. For example, 0.5 gives (int)(0.5 * 47) + 18 = 23 + 18 = 41, and
        // missing keys give 18 and 65.
        this.fromAge = (int) (sp.getFloat("fMinValue", 0f) * (AgeSliderWidget.MAX_VALUE - AgeSliderWidget.MIN_VALUE)) + AgeSliderWidget.MIN_VALUE;
        this.toAge = (int) (sp.getFloat("fMaxValue", 1f) * (AgeSliderWidget.MAX_VALUE - AgeSliderWidget.MIN_VALUE)) + AgeSliderWidget.MIN_VALUE;

        // A missing key yields index 1, which is STATE. A stored index outside the four constants
        // throws, and the catch falls back to COUNTRY.
        try {
            this.distance = FilterDistance.values()[sp.getInt("defaultPosition", 1)];
        } catch (Exception e) {
            this.distance = FilterDistance.COUNTRY;
        }

        // There are always three slots. A slot with no stored topic stays null, and equals
        // compares the slots position by position, nulls included.
        this.interests = new TopicUi[3];
        for (int i = 0; i < 3; i++) {
            final String string = sp.getString("selectedTopic" + i, null);
            if (string != null) {
                this.interests[i] = new TopicUi(string, string, string, null, null, 0L, 0);
            }
        }
    }

    public static FilterDiscoverUi getPreviouslyUsedOrDefault(Context context) {
        final FilterDiscoverUi filterDiscoverUi = new FilterDiscoverUi();
        filterDiscoverUi.fillWithPreviouslyUsedOrDefault(context);
        return filterDiscoverUi;
    }

    public Gender genderFromIndex(int index) {
        switch (index) {
            case 0:
                return null;
            case 1:
                return Gender.FEMALE;
            case 2:
                return Gender.MALE;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterDiscoverUi that = (FilterDiscoverUi) o;

        if (fromAge != that.fromAge) return false;
        if (toAge != that.toAge) return false;
        if (distance != that.distance) return false;
        if (!Arrays.equals(interests, that.interests)) return false;
        return selectedGender == that.selectedGender;

    }

    @Override
    public int hashCode() {
        int result = selectedGender != null ? selectedGender.hashCode() : 0;
        result = 31 * result + fromAge;
        result = 31 * result + toAge;
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (interests != null ? Arrays.hashCode(interests) : 0);
        return result;
    }
}
