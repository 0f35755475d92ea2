/*
 * Wraps an array of offers; the array is null until assigned.
 */
package com.solvotec.logic.pengine;

public class VideoAchievement {
    public Offers[] offers;
}
