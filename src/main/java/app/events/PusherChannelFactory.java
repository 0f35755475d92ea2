/*
 * Builds connection trackers and channel handles that all share the single PusherConnectionManager
 * given at construction. Each call returns a new object.
 */
package app.events;

public class PusherChannelFactory {
    private PusherConnectionManager connector;

    public PusherChannelFactory(PusherConnectionManager connector) {
        this.connector = connector;
    }

    public ConnectionStateTracker createConnectionTracker() {
        return new ConnectionStateTracker(connector);
    }

    public PusherChannelHandle createChannel(String userId, PusherEventSerializer serializer) {
        return new PusherChannelHandle(userId, connector, serializer);
    }

    public PusherConnectionManager getConnector() {
        return connector;
    }

}
