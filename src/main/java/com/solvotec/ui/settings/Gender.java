/*
 * Pairs each gender with the lowercase key string that stores it and a string resource id for its
 * label. fromString does a case-sensitive linear search over the values, so "male" gives MALE.
 * "Male", an unknown key or null gives null, not UNKNOWN.
 */
package com.solvotec.ui.settings;

import com.solvotec.ui.R;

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

    public static Gender fromString(String gender) {
        for (Gender enumGender : Gender.values()) {
            if (enumGender.gender.equals(gender)) {
                return enumGender;
            }
        }
        return null;
    }
}
