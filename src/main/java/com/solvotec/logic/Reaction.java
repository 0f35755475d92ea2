package com.solvotec.logic;

/**
 * Two-valued reaction enum: LIKE or DISLIKE.
 */
public enum Reaction {
    LIKE, DISLIKE;
}
