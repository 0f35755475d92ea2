/*
 * Carries one promotional banner: slugs, support ID, localized message, image URL and title, type,
 * active flag, background color, a hall-of-fame flag, tournament type and a list of winning
 * players. Plain getters and setters store values unchanged; only getActive converts its field,
 * turning the stored string into a Boolean. Banners built from tournament results fill the flag,
 * color, title, type and winners, and leave the slugs and message fields null.
 */
package app.events;

import java.util.ArrayList;

public class PromotionalBanner {
	private String topicSlug;
	private String promotionalSlug;
	private String helpShiftID;
	private LocalizedText promotionalMessage;
	private String promotionalType;
	private LocalizedText promotionalBannerImageURL;
	/**
	 * Kept as text rather than a boolean; getActive interprets it.
	 */
	private String active;
	private String promotionalID;
	private String bgColor;
	/**
	 * Marks a hall-of-fame banner; the getter and setter are named isHof and setHof, without the
	 * field's "is" prefix repeated.
	 */
	private boolean isHof;
	private LocalizedText title;
	private String tournamentType;

	/**
	 * Players shown on a hall-of-fame banner, in the order the caller supplies them.
	 */
	private ArrayList<BasePlayer> winners;

	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public boolean isHof() {
		return isHof;
	}

	public void setHof(boolean isHof) {
		this.isHof = isHof;
	}
	public String getPromotionalSlug() {
		return promotionalSlug;
	}
	public void setPromotionalSlug(String promotionalSlug) {
		this.promotionalSlug = promotionalSlug;
	}

	public String getHelpShiftID() {
		return helpShiftID;
	}
	public void setHelpShiftID(String helpShiftID) {
		this.helpShiftID = helpShiftID;
	}

	public String getTopicSlug() {
		return topicSlug;
	}
	public void setTopicSlug(String topicSlug) {
		this.topicSlug = topicSlug;
	}

	public LocalizedText getPromotionalMessage() {
		return promotionalMessage;
	}

	public void setPromotionalMessage(LocalizedText promotionalMessage) {
		this.promotionalMessage = promotionalMessage;
	}

	public String getPromotionalType() {
		return promotionalType;
	}
	public void setPromotionalType(String promotionalType) {
		this.promotionalType = promotionalType;
	}

	public LocalizedText getPromotionalBannerImageURL() {
		return promotionalBannerImageURL;
	}
	public void setPromotionalBannerImageURL(LocalizedText promotionalBannerImageURL) {
		this.promotionalBannerImageURL = promotionalBannerImageURL;
	}

	/**
	 * Returns true only when active equals "true" in any letter case, and false for any other
	 * text, so it needs setActive to have been called first.
	 */
	public Boolean getActive() {
		return active.equalsIgnoreCase("true")? true : false;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public String getPromotionalID() {
		return promotionalID;
	}
	public void setPromotionalID(String promotionalID) {
		this.promotionalID = promotionalID;
	}
	@Override
	public String toString() {
		return "ClassPojo [topicSlug = "+topicSlug+", promotionalSlug = "+promotionalSlug+", helpShiftID = "+helpShiftID+", " +
				"promotionalMessage = "+promotionalMessage+", promotionalType = "+promotionalType+", " +
				"promotionalBannerImageURL = "+promotionalBannerImageURL+", active = "+active+", promotionalID = "+ promotionalID +
				"bgColor = "+bgColor+"]";
	}

	public ArrayList<BasePlayer> getWinners() {
		return winners;
	}

	public void setWinners(ArrayList<BasePlayer> winners) {
		this.winners = winners;
	}
	public void setTitle(LocalizedText title) {
		this.title = title;
	}
	public LocalizedText getTitle() {
		return title;
	}
	public void setTournamentType(String tournamentType) {
		this.tournamentType = tournamentType;
	}
	public String getTournamentType() {
		return tournamentType;
	}
}
