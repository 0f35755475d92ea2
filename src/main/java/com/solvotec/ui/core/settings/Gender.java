/*
 * Maps the gender strings kept in settings to enum values, each with a string resource for
 * display. fromString does the reverse lookup by comparing the stored string exactly.
 */
package com.solvotec.ui.core.settings;

import com.solvotec.ui.core.R;

public enum Gender {

    UNKNOWN("unknown", R.string.gender_optional),
    MALE("male", R.string.gender_male),
    FEMALE("female", R.string.gender_female),
    OTHER("other", R.string.gender_other);

    private final String gender;
    private final int stringId;

    Gender(String gender, int stringId) {
        this.gender = gender;
        this.stringId = stringId;
    }

    public String getGender() {
        return gender;
    }

    public int getStringId() {
        return stringId;
    }

    /**
     * A linear scan over values(). It returns null for an unknown string, and also for null input,
     * because equals(null) is false.
     */
    public static Gender fromString(String gender) {
        for (Gender genderValue : values()) {
            if (genderValue.gender.equals(gender)) {
                return genderValue;
            }
        }

        return null;
    }
}
