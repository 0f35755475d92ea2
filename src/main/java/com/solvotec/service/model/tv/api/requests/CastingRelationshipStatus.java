/*
 * Relationship choices for a casting request. Each constant carries its wire string twice: once in
 * @SerializedName, which Gson writes as the JSON value, and once as the id that toString returns.
 */
package com.solvotec.service.model.tv.api.requests;

import com.google.gson.annotations.SerializedName;

public enum CastingRelationshipStatus {
    @SerializedName("single") SINGLE("single"),
    @SerializedName("in_relationship") IN_RELATIONSHIP("in_relationship"),
    @SerializedName("engaged") ENGAGED("engaged"),
    @SerializedName("married") MARRIED("married"),
    @SerializedName("widowed") WIDOWED("widowed"),
    @SerializedName("other") OTHER("other");

    private final String id;

    CastingRelationshipStatus(String id) {
        this.id = id;
    }

    /**
     * Returns the wire value rather than the constant name; for example, IN_RELATIONSHIP prints as
     * "in_relationship".
     */
    @Override
    public String toString() {
        return id;
    }
}
