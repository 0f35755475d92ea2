/*
 * Holder wrapping one Player; the explicit constructor does nothing beyond the default.
 */
package com.solvotec.service.model.player.api.response;

import app.events.Player;

public class PlayerResponse
{
    public Player player;

    public PlayerResponse()
    {
    }
}
