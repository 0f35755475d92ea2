/*
 * Retrofit profiler that reports each server call to the tracker as a request event while
 * reporting is switched on. Retrofit calls beforeCall before each request and hands its return
 * value back as the tag in afterCall, which forwards the call to reportRequest.
 */
package com.solvotec.logic;

import com.solvotec.Tracker;
import com.solvotec.tracking.EventNames;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.ApiRequestEvent;

import retrofit.Profiler;

@Singleton
public class ApiRequestProfiler implements Profiler {

    private final Tracker tracker;
    /**
     * Starts false, so nothing is tracked until setEnabled(true) is called.
     */
    private boolean enabled;

    @Inject
    public ApiRequestProfiler(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reportRequest(RequestInformation requestInfo, long responseTime, int responseStatusCode, String requestTag) {
        if (enabled) {
            // The request tag is not part of the event, and the long response time is narrowed to
            // int, so values above Integer.MAX_VALUE wrap to negative numbers.
            tracker.trackEvent(EventNames.REQUEST_TO_SERVER, new ApiRequestEvent()
                .setBaseUrl(requestInfo.getBaseUrl())
                .setRelativePath(requestInfo.getRelativePath())
                .setRequestMethod(requestInfo.getMethod())
                .setRequestTime((int) responseTime)
                .setResponseStatusCode(responseStatusCode));
        }
    }

    @Override
    public Object beforeCall() {
        return getRequestTag();
    }

    @Override
    public void afterCall(RequestInformation requestInfo, long responseTime, int responseStatusCode, Object requestTag) {
        // The tag always arrives as null from getRequestTag, and casting null to String succeeds.
        reportRequest(requestInfo, responseTime, responseStatusCode, (String) requestTag);
    }

    public String getRequestTag() {
        return null;
    }

}
