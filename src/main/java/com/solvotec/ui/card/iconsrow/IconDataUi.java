/*
 * Plain data for one icon tile, with public fields read directly by adapters such as
 * TopicGridCardRecyclerAdapter. The shorter constructors chain to the seven-argument one, which
 * fills the tournament fields with non-tournament defaults.
 */
package com.solvotec.ui.card.iconsrow;

public class IconDataUi {

	/**
	 * Leaves every field at null or false, so tournamentType is null here rather than NONE.
	 */
	public IconDataUi() {

	}

	/**
	 * Chains with the subtitle shown, the tile not selected and not disabled.
	 */
	public IconDataUi(String iconUrl, String title, String subtitle, String tag) {
		this(iconUrl, title, subtitle, false, tag, false, false);
	}

	public IconDataUi(String iconUrl, String title, String subtitle, String tag, boolean selected) {
		this(iconUrl, title, subtitle, false, tag, selected, false);
	}

	/**
	 * The non-tournament defaults use empty strings, which TopicGridCardRecyclerAdapter reads as
	 * having no server time. The type is set to NONE, which matches none of that adapter's ribbon
	 * cases.
	 */
	public IconDataUi(String iconUrl, String title, String subtitle, boolean hideSubTitle, String tag, boolean selected, boolean isDisabled ) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.subTitle = subtitle;
		this.hideSubTitle = hideSubTitle;
		this.tag = tag;
		this.selected = selected;
		this.isDisabled = isDisabled;
		this.isTournamentHosted = false;
		this.tournamentEndTime = "";
		this.serverUtcTime = "";
		this.locale = "";
		this.tournamentType=  "NONE";
		this.isTournamentWithHoF = false;
	}

	public IconDataUi(String iconUrl, String title, String subtitle, boolean hideSubTitle, String tag, boolean selected, boolean isDisabled
	, boolean isTournamentHosted , String tournamentEndTime ,String serverUtcTime , String locale , String tournamentType,boolean isTournamentWithHoF) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.subTitle = subtitle;
		this.hideSubTitle = hideSubTitle;
		this.tag = tag;
		this.selected = selected;
		this.isDisabled = isDisabled;
		this.isTournamentHosted = isTournamentHosted;
		this.tournamentEndTime = tournamentEndTime;
		this.serverUtcTime = serverUtcTime;
		this.locale = locale;
		this.tournamentType = tournamentType;
		this.isTournamentWithHoF = isTournamentWithHoF;
	}


	public String tag;
	public boolean selected;
	public boolean hideSubTitle;
	public boolean isDisabled;
	public boolean isTournamentHosted;
	public String tournamentEndTime;
	public String serverUtcTime;
	public String locale;
	public String iconUrl;
	public String title;
	public String subTitle;
	public String tournamentType;
	public boolean isTournamentWithHoF;
	/**
	 * No constructor sets this, so it stays false until assigned.
	 */
	public boolean showIndicator;
}
