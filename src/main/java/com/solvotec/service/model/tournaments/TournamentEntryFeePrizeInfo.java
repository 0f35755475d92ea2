/*
 * Holds a tournament's coin and ticket entry fees, prize, id and type, all as strings. Three
 * constructors cover coin-only, coin-plus-ticket and ticket-only cases.
 */
package com.solvotec.service.model.tournaments;

public class TournamentEntryFeePrizeInfo {

	public String coinEntryFee;
	public String ticketEntryFee;
	public String prize;
	public String tournamentId;
	public String tournamentType;

	/**
	 * Coin-only form: ticketEntryFee is set to the string "0" instead of being left null.
	 */
	public TournamentEntryFeePrizeInfo(String coinEntryFee, String prize, String tournamentId, String tournamentType) {
		this.coinEntryFee = coinEntryFee;
		this.ticketEntryFee = "0";
		this.prize = prize;
		this.tournamentId = tournamentId;
		this.tournamentType = tournamentType;
	}

	/**
	 * Sets every field directly from its arguments.
	 */
	public TournamentEntryFeePrizeInfo(String coinEntryFee, String prize, String tournamentId, String tournamentType, String ticketEntryFee) {
		this.coinEntryFee = coinEntryFee;
		this.ticketEntryFee = ticketEntryFee;
		this.prize = prize;
		this.tournamentId = tournamentId;
		this.tournamentType = tournamentType;
	}

	/**
	 * Ticket-only form: coinEntryFee and prize are set to empty strings, not null.
	 */
	public TournamentEntryFeePrizeInfo(String tournamentId, String tournamentType, String ticketEntryFee) {
		this.coinEntryFee = "";
		this.ticketEntryFee = ticketEntryFee;
		this.prize = "";
		this.tournamentId = tournamentId;
		this.tournamentType = tournamentType;
	}
}
