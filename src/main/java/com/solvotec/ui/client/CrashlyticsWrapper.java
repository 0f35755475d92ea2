/*
 * Feeds user identity from the analytics tracker interface into Crashlytics and nothing else. init
 * loads the Crashlytics kit against the injected Application. setLoggedInPlayer records the user's
 * id, email and team-member flag. The event, push, flush and sign-up calls do nothing, and
 * tracksEvent reports false for every event type.
 */
package com.solvotec.ui.client;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import o.AnalyticsTracker;
import o.Event;
import o.KitLoader;
import o.User;

@Singleton
public class CrashlyticsWrapper implements AnalyticsTracker {

    private final Application application;

    @Inject
    public CrashlyticsWrapper(Application application) {
        this.application = application;
    }

    public void init() {
        KitLoader.load(application, new Crashlytics());
    }

    @Override public void setLoggedInPlayer(User user, Map<String, ? extends Serializable> attributes) {
        // A null user returns early, so any user data set earlier stays in place.
        if(user == null){
            return;
        }
        Crashlytics.setUserIdentifier(user.id);
        // The email is sent only when present, so a null email never overwrites one recorded
        // before.
        if(user.email != null){
            Crashlytics.setUserEmail(user.email);
        }
        Crashlytics.setBool("team member", user.isTeamMember);
    }

    @Override public void trackEvent(String event, Map<String, ? extends Serializable> params,
            Map<String, ? extends Serializable> attributes) {
    }

    @Override public void trackEvent(String event, Map<String, ? extends Serializable> params,
            Map<String, ? extends Serializable> contextVariables,
            Map<String, ? extends Serializable> counter) {

    }

    @Override public void setPushRegistrationId(String registrationId) {

    }

    @Override public void clearPushHandling() {

    }

    @Override public void flush() {
    }

    @Override public void isSignUp(boolean isSignUp) {

    }

    @Override public boolean tracksEvent$46d34124(Event.Type type) {
        return false;
    }
}
