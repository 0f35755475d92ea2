/*
 * Callbacks for a per-channel count changing or being reset, and for id range changes.
 */
package app.events;

public interface CountListener {
    void onCountChanged(String channelName, int count);

    void onRangeChanged(String channelName, Integer startId, Integer endUserId);

    void onCountReset(String channelName, int count);
}
