/*
 * Names the two reactions a user can give: like or dislike.
 */
package com.solvotec.logic;

public enum LikeEvent {

    LIKE,
    DISLIKE
}
