/*
 * Singleton holder for the SharedPreferences injected under its fixed name. It stores the
 * reference and declares no methods.
 */
package com.solvotec.logic.tv;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class OnboardingNetworkHomePreferences {
    private final SharedPreferences sharedPreferences;

    @Inject public OnboardingNetworkHomePreferences(@Named("onboarding-network-home-preferences") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

}
