/*
 * Gson-mapped progress toward one challenge criterion, with target and achieved values kept as
 * strings and a flag for whether the criterion is met.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class ChallengeProgress {


	@SerializedName("targetValue")
	private String targetValue;

	@SerializedName("achievedValue")
	private String achievedValue;

	/**
	 * Boxed Boolean, so it is null when the JSON omits it.
	 */
	@SerializedName("isCriteriaMet")
	private Boolean isCriteriaMet;

	public String getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	public String getAchievedValue() {
		return achievedValue;
	}

	public void setAchievedValue(String achievedValue) {
		this.achievedValue = achievedValue;
	}

	public Boolean getIsCriteriaMet() {
		return isCriteriaMet;
	}

	public void setIsCriteriaMet(Boolean isCriteriaMet) {
		this.isCriteriaMet = isCriteriaMet;
	}
}
