/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package com.solvotec.logic.feed;

public class UnhandledFeedItemException extends Exception {
    public UnhandledFeedItemException(String message) {
        super(message);
    }
}
