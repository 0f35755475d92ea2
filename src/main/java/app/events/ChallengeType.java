/*
 * Challenge types, each mapped by Gson to the JSON string of the same name; toString returns the
 * stored string, which equals the constant name.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

//Тип челленджа
public enum ChallengeType {
	@SerializedName("WIN_GAMES")
	WIN_GAMES("WIN_GAMES"),
	@SerializedName("WIN_TOPIC_GAMES")
	WIN_TOPIC_GAMES("WIN_TOPIC_GAMES"),
	@SerializedName("WIN_STREAK")
	WIN_STREAK("WIN_STREAK"),
	@SerializedName("WIN_TOURNAMENT_GAMES")
	WIN_TOURNAMENT_GAMES("WIN_TOURNAMENT_GAMES"),
	@SerializedName("SP_TOPIC_STREAK")
	SP_TOPIC_STREAK("SP_TOPIC_STREAK");

	private final String value;

	ChallengeType(String value) {
		this.value = value;

	}

	@Override
	public String toString() {
		return value;
	}
}
