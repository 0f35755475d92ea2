/*
 * Checked exception carrying only a message, for a connection attempt that failed.
 */
package com.solvotec.pusher.reactive;

public class ConnectionFailedException extends Exception {

    public ConnectionFailedException(String detailMessage) {
        super(detailMessage);
    }
}
