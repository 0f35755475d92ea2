/*
 * Holds linked Facebook and Google account ids and prints them as a multi-line block.
 */
package com.solvotec.entities.player;

public class OauthUserIds {

	public String facebook;
	public String google;

	@Override public String toString() {
		return "OauthUserIds\n{\nfacebook: " + facebook + "\ngoogle: " + google + "\n}\n";
	}
}
