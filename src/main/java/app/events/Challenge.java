/*
 * Gson-mapped model of a challenge: id, localized name and description, keyed progress, rewards,
 * icon, start and end values, completion and reward flags, topic slug, type and status. Every
 * field is private and reached through plain getters and setters. The one exception is
 * getTopicSlug, which turns a missing slug into an empty string.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Challenge {
	@SerializedName("id")
	private long id;
	@SerializedName("name")
	private LocalizedTitle name;
	@SerializedName("description")
	private LocalizedText description;
	/**
	 * Progress entries keyed by the strings used in the JSON object; the map is null when the
	 * field is absent.
	 */
	@SerializedName("progress")
	private Map<String, ChallengeProgress> progress;
	@SerializedName("rewardsConfig")
	private RewardsConfig rewardsConfig;
	@SerializedName("iconURL")
	private String iconURL;
	/**
	 * Start and end are raw longs, kept in whatever unit the JSON supplies.
	 */
	@SerializedName("startDate")
	private long startDate;
	@SerializedName("endDate")
	private long endDate;
	@SerializedName("isChallengeCompleted")
	private boolean isChallengeCompleted;
	/**
	 * Boxed, so an absent JSON field stays null, unlike the primitive flags, which default to
	 * false.
	 */
	@SerializedName("localNotification")
	private Boolean localNotification;
	@SerializedName("isRewarded")
	private boolean isRewarded;
	@SerializedName("topicSlug")
	private String topicSlug;
	//Тип челленджа
	@SerializedName("type")
	private ChallengeType type;
	//Статус задания
	@SerializedName("status")
	private ChallengeStatus status;

	/**
	 * Never returns null: a slug that is missing from the JSON or set to null comes back as "", so
	 * callers can compare it without a null check.
	 */
	public String getTopicSlug() {
		return topicSlug == null ? "" : topicSlug;
	}

	public void setTopicSlug(String topicSlug) {
		this.topicSlug = topicSlug;
	}

	public void setChallengeCompleted(boolean challengeCompleted) {
		isChallengeCompleted = challengeCompleted;
	}

	public void setRewarded(boolean rewarded) {
		isRewarded = rewarded;
	}

	public boolean isChallengeCompleted() {
		return isChallengeCompleted;
	}


	public boolean isRewarded() {
		return isRewarded;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(LocalizedTitle name) {
		this.name = name;
	}

	public void setDescription(LocalizedText description) {
		this.description = description;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes made by the caller alter this
	 * challenge.
	 */
	public Map<String, ChallengeProgress> getProgress() {
		return this.progress;
	}

	public void setProgress(Map<String, ChallengeProgress> progress) {
		this.progress = progress;
	}

	public void setRewardsConfig(RewardsConfig rewardCongig) {
		this.rewardsConfig = rewardCongig;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setLocalNotification(Boolean localNotification) {
		this.localNotification = localNotification;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public long getId() {
		return this.id;
	}

	public LocalizedTitle getName() {
		return this.name;
	}

	public LocalizedText getDescription() {
		return this.description;
	}

	public RewardsConfig getRewardsConfig() {
		return this.rewardsConfig;
	}

	public String getIconURL() {
		return this.iconURL;
	}

	public Boolean getLocalNotification() {
		return this.localNotification;
	}

	public long getStartDate() {
		return this.startDate;
	}

	public long getEndDate() {
		return this.endDate;
	}

	public ChallengeStatus getStatus() {
		return status;
	}

	public ChallengeType getType() {
		return type;
	}

	public void setStatus(ChallengeStatus status) {
		this.status = status;
	}

	public void setType(ChallengeType type) {
		this.type = type;
	}
}
