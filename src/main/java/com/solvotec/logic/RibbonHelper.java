/*
 * Computes ribbon bit flags for a player's profile picture: team members get RED_RIBBON, everyone
 * else gets 0.
 */
package com.solvotec.logic;

import com.solvotec.ui.widget.LargeProfilePicture;

import javax.inject.Inject;

import app.events.BasePlayer;

public class RibbonHelper {
    @Inject
    public RibbonHelper() {
    }

    public int getRibbonFlags(BasePlayer player) {
        int flags = 0;
        if (player.isTeamMember) {
            flags |= LargeProfilePicture.RED_RIBBON;
        }
        return flags;
    }
}
