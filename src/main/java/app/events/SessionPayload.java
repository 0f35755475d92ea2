/*
 * Gson holder for session fields; each annotation names the JSON key, including the plus-prefixed
 * ones, that fills its field.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class SessionPayload {

	@SerializedName("+is_first_session")
	public boolean isFirstSession;

	@SerializedName("+clicked_branch_link")
	public boolean clickedBranchLink;

	@SerializedName("playerId")
	public String playerId;

	@SerializedName("playerName")
	public String playerName;

}
