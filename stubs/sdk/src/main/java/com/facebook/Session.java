// Stand-in for the Facebook SDK's login session (sign-in service): nobody is signed in, so there is no active session.
package com.facebook;

public class Session {
    private static Session active;

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public void closeAndClearTokenInformation() {
    }
}
