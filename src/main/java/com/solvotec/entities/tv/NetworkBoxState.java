/*
 * Network box phases. These constants carry no @SerializedName, so Gson writes the constant name,
 * while toString returns the lowercase id.
 */
package com.solvotec.entities.tv;

public enum NetworkBoxState {

    QUALIFICATION_GOING_ON      ("qualification_going_on"),
    WAITING_FOR_PLAY_ALONG      ("waiting_for_play_along"),
    PLAY_ALONG_GOING_ON         ("play_along_going_on"),
    NEXT_QUALIFICATION_GOING_ON ("next_qualification_going_on");

    private final String id;

    NetworkBoxState(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
