package com.solvotec.ui.singleplayer.entity.other;

/**
 * Represents a player in a game. Tag is an arbitrary object that has meaning only to the recipient.
 */
public class Player {

	/**
	 * The username of the player.
	 */
	public String playerName;
	/**
	 * The profile picture url of the player.
	 */
	public String profilePictureUrl;
	/**
	 * This object is just something that is attached to the player. Can be whatever caller wants.
	 */
	public Object tag;

	/**
	 * Sets all variables.
	 * @param username The username of the player (can be anything).
	 * @param tag A tag to attach to the player.
	 * @param profilePictureUrl The url of the player's profile picture.
	 */
	public Player(String username, Object tag, String profilePictureUrl) {
		// tag is stored as given and only has meaning to whoever reads it back.
		this.tag = tag;
		this.playerName = username;
		this.profilePictureUrl = profilePictureUrl;
	}

	/**
	 * Sets all variables.
	 * @param username The username of the player (can be anything).
	 * @param tag A tag to attach to the player.
	 */
	public Player(String username, Object tag) {
		// This constructor leaves profilePictureUrl null.
		this.tag = tag;
		playerName = username;
	}

}
