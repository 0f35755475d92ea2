/*
 * Follow state values: not following, following, or requested.
 */
package com.solvotec.service.model.player;

public enum FollowerStatus {
    NOT_FOLLOWING,
    FOLLOWING,
    REQUESTED
}
