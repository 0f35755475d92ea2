/*
 * Declares a single String getter for a label value.
 */
package com.solvotec.logic;

public interface LabelProvider {
    String getValue();
}
