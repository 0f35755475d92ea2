/*
 * Decoded wallet status returned by getCurrencyStatus, trade and ticketsTrade, holding currency
 * counts, charge data and two mystery box lists.
 */
package com.solvotec.service.model.wallet.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.events.MysteryBoxEntry;

public class WalletStatusResponse {
    /**
     * The int counts default to 0 when the JSON omits them, while the Long counters below stay
     * null.
     */
    public int gems;
    public int quizcoins;
    public int tickets;
    @SerializedName("two_picks")public Long twoPicks;
    @SerializedName("fifty_fifty") public Long fiftyFifty;
    public Long skip;
    public Long refresh;

    public Charges charges;
    @SerializedName("mysteryBoxes")
    public ArrayList<MysteryBoxEntry> mysteryBoxes;
    @SerializedName("mysteryBoxStatus")
    public ArrayList<MysteryBoxEntry> tradedMysteryBoxes;


    @Override public String toString() {
        return "WalletStatusResponse{" +
                "gems=" + gems +
                "quizcoins=" + quizcoins +
                "fifty_fifty=" + fiftyFifty +
                "refresh=" + refresh +
                "skip=" + skip +
                "two_picks=" + twoPicks +
                "tickets="+ tickets +
                "charges="+ charges +
                '}';
    }


}
