/*
 * Checked exception that carries only a message string.
 */
package com.solvotec.logic.feed;

public class FeedException extends Exception {

    public FeedException(String message) {
        super(message);
    }
}
