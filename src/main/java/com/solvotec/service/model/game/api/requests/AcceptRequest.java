/*
 * Body for accepting a game, holding a socket id and a nullable energy charge, both public and
 * mutable.
 */
package com.solvotec.service.model.game.api.requests;

public class AcceptRequest {
    public String socketId;
    public Integer chargeEnergy;

    public AcceptRequest(String socketId, Integer chargeEnergy) {
        this.socketId = socketId;
        this.chargeEnergy = chargeEnergy;
    }
}
