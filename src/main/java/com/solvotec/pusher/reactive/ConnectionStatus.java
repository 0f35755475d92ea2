/*
 * Two-state value recording whether a connection is up or down.
 */
package com.solvotec.pusher.reactive;

public enum ConnectionStatus {

    CONNECTED, DISCONNECTED;

}
