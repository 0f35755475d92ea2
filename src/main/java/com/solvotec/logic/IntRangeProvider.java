/*
 * Declares two integer getters, a reward count and a general count.
 */
package com.solvotec.logic;

public interface IntRangeProvider {
    int getRewardCount();

    int getCount();
}
