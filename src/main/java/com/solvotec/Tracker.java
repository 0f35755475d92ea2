package com.solvotec;

import com.solvotec.logic.IntRangeProvider;
import com.solvotec.schemas.Event;
import com.solvotec.tracking.EventNames;

import app.events.Player;

public interface Tracker {
    /**
     * Called when the application's activity has started.
     */
    void start();

    /**
     * Called when the application's activity has stopped.
     */
    void stop();

    /**
     * Resets the Tracker.
     */
    void reset();

    /**
     * Enables or disables the tracking service.
     * @param on Enables the tracking service when true and turns it off when false
     */
    void setTracking(boolean on);

    /**
     * Sends all remaining tracked data.
     */
    void flush();

    /**
     * Registers the identifier that the tracker should use as the user id
     */
    void setIdentifier(String globalId);

    /**
     * Registers the session for this solvotec session.
     */
    void setSession(IntRangeProvider session);

    /**
     * Registers the logged in user now using the app
     */
    void setUser(Player player);

    /**
     * Records the tag of the screen currently shown, for events tracked afterwards.
     */
    void setScreen(String tag);

    /**
     * e.g. if you're on the home screen and you open the store,  you'll track that
     * the user opened the store, where the user elected to open the store
     * from, and the session ID
     */
    public void trackEvent(EventNames eventName, Event eventData);

    /**
     * A bare null third argument matches both this String label form and the Integer value form.
     * That makes the call ambiguous and it will not compile, so cast the null.
     */
    public void trackEvent(EventNames eventName, Event eventData, String label);

    /**
     * A null fourth argument is ambiguous with the String source overload, so cast it to Integer
     * or String.
     */
    public void trackEvent(EventNames eventName, Event eventData, String label, Integer value);

    /**
     * The value is boxed, so callers may pass null, but a bare null collides with the label
     * overload.
     */
    public void trackEvent(EventNames eventName, Event eventData, Integer value);

    /**
     * Track an event that has an source location.
     */
    void trackEvent(EventNames eventName, Event eventData, String label, String source);

    /**
     * Track an event that has an source location and value.
     */
    void trackEvent(EventNames eventName, Event eventData, String label, Integer value, String source);

    /**
     * Track an event that has an source location and value.
     */
    void trackEvent(EventNames eventName, Event eventData, Integer position, Integer value, String source);

    /**
     * Whether the tracker is set to actually send events.
     *
     */
    boolean isEnabled();


    /**
     * Session and device identifiers as strings, for callers that need to attach them elsewhere.
     */
    String getSessionId();

    String getDeviceId();

}
