/*
 * Dagger binding that builds the LoginAndSignUpAnalyticsHelper from an analytics manager and a
 * sign-up event wrapper resolved from the graph; attach must run before get so both dependency
 * bindings are set.
 */
package com.solvotec.logic.login;

import com.solvotec.logic.onboarding.InjectableSignUpEventWrapper;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LoginAndSignUpAnalyticsHelper}'s constructor.
 */
public final class LoginAndSignUpAnalyticsHelper$$InjectAdapter extends Binding<LoginAndSignUpAnalyticsHelper> implements Provider<LoginAndSignUpAnalyticsHelper> {
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<InjectableSignUpEventWrapper> signUpEventWrapper;

    public LoginAndSignUpAnalyticsHelper$$InjectAdapter() {
        // The true flag marks the binding as a singleton, matching the class's Singleton
        // annotation, so the graph reuses a single helper instance.
        super("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", "members/com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", true, LoginAndSignUpAnalyticsHelper.class);
    }

    @Override public void attach(Linker linker) {
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", LoginAndSignUpAnalyticsHelper.class, getClass().getClassLoader());
        signUpEventWrapper = (Binding<InjectableSignUpEventWrapper>) linker.requestBinding("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", LoginAndSignUpAnalyticsHelper.class, getClass().getClassLoader());
    }

    /**
     * Both dependencies are constructor arguments, so neither is added to the members-injection
     * set.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(analyticsManager);
        getBindings.add(signUpEventWrapper);
    }

    @Override public LoginAndSignUpAnalyticsHelper get() {
        // Argument order matches the constructor: analytics manager, then sign-up wrapper.
        return new LoginAndSignUpAnalyticsHelper(analyticsManager.get(), signUpEventWrapper.get());
    }
}
