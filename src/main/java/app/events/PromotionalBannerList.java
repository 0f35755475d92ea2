/*
 * Holds banner configuration lists and a carousel time, and turns tournament results into extra
 * hall-of-fame banners. The constructor takes a mutable banner list, groups the winner entries by
 * tournament ID and appends one new banner per tournament to that same list, so the caller's list
 * grows in place. Each appended banner holds the tournament's players in the order their entries
 * arrived.
 */
package app.events;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromotionalBannerList {

	/**
	 * Receives the caller's list by reference; the constructor adds to it, so the list must
	 * support add.
	 */
	private List<PromotionalBanner> SolvotecPromotionalBannerMergedConfig;
	private List<PromotionalBanner> SolvotecPromotionalBannerConfig;
	private String CarouselTime;

	public List<PromotionalBanner> getSolvotecPromotionalBannerMergedConfig() {
		return SolvotecPromotionalBannerMergedConfig;
	}

	public PromotionalBannerList(List<PromotionalBanner> SolvotecPromotionalBannerMergedConfig,
								 String CarouselTime, List<TournamentEntry> winners ) {

		this.SolvotecPromotionalBannerMergedConfig = SolvotecPromotionalBannerMergedConfig;
		this.CarouselTime = CarouselTime;

		// LinkedHashMap keeps tournaments in first-seen order; for entries with tournament IDs A,
		// B, A this yields two groups: A with two entries, then B with one.
		LinkedHashMap<String,ArrayList<TournamentEntry>> uniquetournaments = new LinkedHashMap<>();

		for(TournamentEntry tournamentEntry: winners) {

			if(!uniquetournaments.containsKey(tournamentEntry.tournamentID)) {
				ArrayList<TournamentEntry> entries = new ArrayList<>();
				entries.add(tournamentEntry);
				uniquetournaments.put(tournamentEntry.tournamentID,entries);
			}else{
				ArrayList<TournamentEntry> entries = uniquetournaments.get(tournamentEntry.tournamentID);
				entries.add(tournamentEntry);
			}
		}

		// One banner per group, appended after any banners already in the list.
		for (Map.Entry<String, ArrayList<TournamentEntry>> entry : uniquetournaments.entrySet()) {
			PromotionalBanner promotionalBanner = new PromotionalBanner();
			promotionalBanner.setActive("true");
			promotionalBanner.setBgColor("#00080b");
			promotionalBanner.setHof(true);
			// Title and type come from each group's first entry; the title string is parsed as
			// JSON into LocalizedText.
			promotionalBanner.setTitle(getTournamentTitle(entry.getValue().get(0).tournamentName));
			promotionalBanner.setTournamentType(entry.getValue().get(0).type);

			// The banner is added before its winners are set; this works because the list holds
			// the same object that is filled in below.
			SolvotecPromotionalBannerMergedConfig.add(promotionalBanner);

			// Copies each entry's player in group order; for group A from the example above, the
			// winners are the first and third players.
			ArrayList<BasePlayer> playerList = new ArrayList<>();
			for(TournamentEntry te:entry.getValue()) {
				BasePlayer player = te.player;
				playerList.add(player);
			}

			promotionalBanner.setWinners(playerList);
		}
	}

	private class RankComparator implements Comparator<TournamentEntry> {
		@Override
		public int compare(TournamentEntry entry1, TournamentEntry entry2) {
			return entry1.rank - entry2.rank;
		}
	}

	/**
	 * Parses the tournament name as JSON into a LocalizedText, so a name that is not valid JSON
	 * makes Gson throw a parse exception from the constructor.
	 */
	private LocalizedText getTournamentTitle(String titleDescription){
		Gson gson = new Gson();
		return gson.fromJson(titleDescription,LocalizedText.class);
	}

	public String getCarouselTime() {
		return CarouselTime;
	}

	public void setCarouselTime(String CarouselTime) {
		this.CarouselTime = CarouselTime;
	}

	public List<PromotionalBanner> getSolvotecPromotionalBannerConfig() {
		return SolvotecPromotionalBannerConfig;
	}

	public void setSolvotecPromotionalBannerConfig(List<PromotionalBanner> SolvotecPromotionalBannerConfig) {
		this.SolvotecPromotionalBannerConfig = SolvotecPromotionalBannerConfig;
	}

	@Override
	public String toString() {
		return "PromotionalBannerDetailsList [CarouselTime = " + CarouselTime + ", SolvotecPromotionalBannerConfig = "
				+ SolvotecPromotionalBannerConfig + "]";
	}
}
