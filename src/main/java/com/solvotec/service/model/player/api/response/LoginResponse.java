/*
 * Holder for a login outcome: the Player, whether it was LOGIN or SIGNUP, a list of NameGroup
 * entries and an onboard flag.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.NameGroup;
import app.events.Player;

public class LoginResponse
{
    public enum LoginType
    {
        LOGIN, SIGNUP
    }


    public Player player;
    public LoginType loginType;
    public List<NameGroup> abExperimentInfos;
    public boolean onboard;
}
