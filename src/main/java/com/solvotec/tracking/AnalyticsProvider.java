package com.solvotec.tracking;

import android.support.annotation.Nullable;

import com.solvotec.schemas.Event;

import java.io.Serializable;
import java.util.Map;

import app.events.Player;

/**
 * Receives the events and user properties dispatched by {@link AnalyticsManager}.
 */
public interface AnalyticsProvider {

    /**
     * Start the provider.
     */
    void start();

    /**
     * Take note of a screen seen by the user, and log it to Analytics.
     * @param screen - String of the screen
     */
    void logScreen(String screen);

    /**
     * Tracks an event with some properties.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param user - user properties
     * @param platform - platform properties
     * @param price in USD
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, @Nullable Double price);

    /**
     * Tracks an event with some properties and event specific attributes.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param user - user properties
     * @param platform - platform properties
     * @param eventSpecific - other event properties
     * @param price in USD
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, Map<String, ? extends Serializable> eventSpecific,
                    @Nullable Double price);

    /**
     * Tracks an event with some properties.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param value - second numeric value
     * @param variant - event variant
     * @param user - user properties
     * @param platform - platform properties
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, Integer value, String variant,
                    Map<String, ? extends Serializable> user, Map<String, ? extends Serializable> platform);

    /**
     * Tracks an event with some properties and event specific attributes.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param value - second numeric value
     * @param variant - event variant
     * @param user - user properties
     * @param platform - platform properties
     * @param eventSpecific - other event properties
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, Integer value, String variant,
                    Map<String, ? extends Serializable> user, Map<String, ? extends Serializable> platform,
                    Map<String, ? extends Serializable> eventSpecific);

    /**
     * Tracks an event with some properties.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param variant - event variant
     * @param user - user properties
     * @param platform - platform properties
     * @param price in USD
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, String variant, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, @Nullable Double price);

    /**
     * Tracks an event with some properties and event specific attributes.
     * @param category - event category
     * @param action - event action
     * @param label - event label
     * @param entryPoint - entry point
     * @param variant - event variant
     * @param user - user properties
     * @param platform - platform properties
     * @param eventSpecific - other event properties
     * @param price in USD
     */
    void trackEvent(String category , String action, String label, Integer entryPoint, String variant, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, Map<String, ? extends Serializable> eventSpecific,
                    @Nullable Double price);

    /**
     * Tracks an event with some properties.
     * @param category - event category
     * @param action - event action
     * @param entryPoint - entry point
     * @param user - user properties
     * @param platform - platform properties
     * @param price in USD
     */
    void trackEvent(String category , String action, Integer entryPoint, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, @Nullable Double price);

    /**
     * Tracks an event with some properties and event specific attributes
     * @param category - event category
     * @param action - event action
     * @param entryPoint - entry point
     * @param user - user properties
     * @param platform - platform properties
     * @param eventSpecific - other event properties
     * @param price in USD
     */
    void trackEvent(String category , String action, Integer entryPoint, Map<String, ? extends Serializable> user,
                    Map<String, ? extends Serializable> platform, Map<String, ? extends Serializable> eventSpecific,
                    @Nullable Double price);

    /**
     * Flush this analytics provider.
     */
    void flush();

    /**
     * Reset this analytics provider.
     */
    void reset();

    /**
     * Turn tracking off or on
     * @param optedIn - opt-out flag passed on by the manager
     */
    void setOptedOut(boolean optedIn);

    /**
     * Sets the properties of the given user.
     * @param user - User object
     * @param userDetails - mapped user properties
     */
    void setUserProperties(Player user, Map<String, ? extends Serializable> userDetails);

    /**
     * Checks if this provider has been started.
     */
    boolean isStarted();

    /**
     * Sets the current userId in the provider.
     */
    void setUserId(String userId);

    /**
     * Sets the current debug mode into provider.
     */
    void setDebugMode(boolean setDebugMode);

    /**
     * Called to enable tracking after it has been disabled.
     */
    void enable();

    /**
     * Determines whether this provider accepts the given event.
     */
    boolean accepts(Event event);

}
