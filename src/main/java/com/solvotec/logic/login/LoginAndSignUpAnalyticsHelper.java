/*
 * Sends two analytics events: a one-time first-open session event, armed by setFirstOpen and
 * tagged with the entry method given to setAttribution, and a sign-up event for an account id.
 * trackFirstOpen must follow setFirstOpen(true) to send anything.
 */
package com.solvotec.logic.login;

import com.solvotec.logic.onboarding.InjectableSignUpEventWrapper;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.NavigationEvent;
import app.events.SessionEntered;

/**
 * Tracks the first open and sign up analytics events.
 */
@Singleton
public class LoginAndSignUpAnalyticsHelper {

    private final InjectableSignUpEventWrapper signUpEventWrapper;
    private final AnalyticsManager analyticsManager;
    /**
     * Stays null unless setAttribution ran before trackFirstOpen builds the event.
     */
    private SessionEntered.EntryMethod pendingAttribution;
    private boolean firstOpen;

    @Inject public LoginAndSignUpAnalyticsHelper
            (AnalyticsManager analyticsManager, InjectableSignUpEventWrapper signUpEventWrapper) {
        this.analyticsManager = analyticsManager;
        this.signUpEventWrapper = signUpEventWrapper;
    }

    public void setAttribution(SessionEntered.EntryMethod entryMethod) {
        this.pendingAttribution = entryMethod;
    }

    public void trackFirstOpen() {
        // The flag is cleared before sending, so repeated calls send at most one event until
        // setFirstOpen(true) is called again.
        if (firstOpen) {
            this.firstOpen = false;
            SessionEntered sessionEntered = new SessionEntered();
            sessionEntered.setEnterThrough(pendingAttribution);
            // Tab and scene are both fixed to QUIZ_UP, whatever screen is open.
            NavigationEvent.DestinationTab destinationTab = NavigationEvent.DestinationTab.QUIZ_UP;
            NavigationEvent.DestinationScene destinationScene = NavigationEvent.DestinationScene.QUIZ_UP;
            sessionEntered.setCurrentTab(destinationTab.toString());
            sessionEntered.setCurrentScene(destinationScene.toString());
            analyticsManager.trackEvent(EventNames.FIRST_2_0_OPEN, sessionEntered);
        }
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public void trackSignUp(int solvoTecId) {
        // Tracking is switched on before the account id is recorded and the event sent.
        analyticsManager.setTracking(true);
        signUpEventWrapper.recordAccountId(solvoTecId);
        analyticsManager.trackEvent(EventNames.SIGN_UP, signUpEventWrapper.getSignUpEvent());
    }
}
