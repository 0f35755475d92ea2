package com.solvotec.ui.client.facebook;

import android.content.Context;

import com.facebook.Session;
import com.solvotec.service.model.player.FacebookLogoutHelper;

/**
 * Ends the player's Facebook session when the player logs out of the game.
 */
public class LogoutHelper implements FacebookLogoutHelper {

    private final Context context;

    public LogoutHelper(Context context) {
        this.context = context;
    }

    @Override
    public void logOut() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
    }
}
