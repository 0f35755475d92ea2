package app.events;

/**
 * DISCONNECTED is the initial state in ConnectionStateTracker.
 */
public enum ConnectionState2 {
    CONNECTED,
    DISCONNECTED
}
