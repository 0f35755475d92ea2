/*
 * Two strings, auth and channelData, held for a channel connection.
 */
package com.solvotec.entities.game;

public class PusherInfo {

    public String auth;
    public String channelData;
}
