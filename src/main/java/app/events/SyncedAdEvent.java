/*
 * Game event for a synced ad, carrying its link type and url.
 */
package app.events;

public class SyncedAdEvent extends GameEvent {
    public static final String TYPE = "synced_ad";

    public LinkType adType;
    public String url;

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
