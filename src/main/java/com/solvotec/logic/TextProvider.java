package com.solvotec.logic;

/**
 * Declares a single String getter, the same shape as LabelProvider.
 */
public interface TextProvider {
    String getValue();
}
