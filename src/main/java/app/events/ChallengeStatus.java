/*
 * Lists the challenge states that Gson reads from JSON; only ACTIVE exists.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

//Статус задания
public enum ChallengeStatus {
	@SerializedName("ACTIVE")
	ACTIVE
}
