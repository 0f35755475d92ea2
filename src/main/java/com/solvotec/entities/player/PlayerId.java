/*
 * Wraps a single player id string in an object.
 */
package com.solvotec.entities.player;

public class PlayerId {
	public String id;

	public PlayerId(String playerId) {
		this.id = playerId;
	}
}
