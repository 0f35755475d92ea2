/*
 * Holds one OnboardingStatsEvent for the life of the singleton, so every class injected with this
 * wrapper fills the same event. setSignUpMethod records the provider, and recordAccountId later
 * writes per-provider values based on it.
 */
package com.solvotec.logic.onboarding;

import app.events.OnboardingStatsEvent;
import app.events.OnboardingStatsEvent.AuthProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InjectableSignUpEventWrapper {

    private OnboardingStatsEvent signUpEvent;
    private AuthProvider signUpMethod;

    @Inject
    public InjectableSignUpEventWrapper() {
        signUpEvent = new OnboardingStatsEvent();
    }

    public OnboardingStatsEvent getSignUpEvent() {
        return signUpEvent;
    }

    public void setSignUpMethod(AuthProvider authProvider) {
        signUpEvent.setProvider(authProvider);
        signUpMethod = authProvider;
    }

    /**
     * Must follow setSignUpMethod: while signUpMethod is still null, no branch matches and the
     * event is left unchanged. For GOOGLE with accountId 42, the Google field gets 42 and the
     * Facebook field gets -1. For EMAIL, accountId is ignored.
     */
    public void recordAccountId(int accountId) {
        // Providers other than the one used for sign-up are recorded as -1
        if (signUpMethod == AuthProvider.FACEBOOK) {
            signUpEvent.setNumberOfFacebookAutofollows(accountId);
            signUpEvent.setNumberOfGoogleAutofollows(-1);
        } else if (signUpMethod == AuthProvider.GOOGLE) {
            signUpEvent.setNumberOfFacebookAutofollows(-1);
            signUpEvent.setNumberOfGoogleAutofollows(accountId);
        } else if (signUpMethod == AuthProvider.EMAIL) {
            signUpEvent.setNumberOfFacebookAutofollows(-1);
            signUpEvent.setNumberOfGoogleAutofollows(-1);
        }
    }
}
