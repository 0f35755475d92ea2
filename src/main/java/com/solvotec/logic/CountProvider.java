/*
 * Declares a single integer count getter for an implementing source.
 */
package com.solvotec.logic;

public interface CountProvider {
    int getCount();
}
