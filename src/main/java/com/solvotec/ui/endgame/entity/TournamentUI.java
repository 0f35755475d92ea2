/*
 * Holds six string values describing a tournament and passes them between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when the platform rebuilds an
 * instance. equals and hashCode both cover all six fields and treat two nulls as equal.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TournamentUI implements Parcelable {

  public String entryFee;
  public String bucketIndex;
  public String ticketEntryFee;
  public String tournamentId;
  public String tournamentPrize;
  public String tournamentType;

  /**
   * Parameters follow the parcel order, not the field declaration order, so callers pass
   * tournamentId third and ticketEntryFee fifth.
   */
  public TournamentUI(String entryFee, String bucketIndex, String tournamentId,
      String tournamentPrize, String ticketEntryFee, String tournamentType) {
    this.entryFee = entryFee;
    this.bucketIndex = bucketIndex;
    this.tournamentId = tournamentId;
    this.tournamentPrize = tournamentPrize;
    this.ticketEntryFee = ticketEntryFee;
    this.tournamentType = tournamentType;
  }

  /**
   * The parcel carries no field names, so these reads must match writeToParcel's order exactly;
   * swapping two would silently put one value into the other field.
   */
  public TournamentUI(Parcel in) {
    entryFee = in.readString();
    bucketIndex = in.readString();
    tournamentId = in.readString();
    tournamentPrize = in.readString();
    ticketEntryFee = in.readString();
    tournamentType = in.readString();
  }

  /**
   * newArray only allocates an array of the requested size filled with nulls.
   */
  public static final Creator<TournamentUI> CREATOR = new Creator<TournamentUI>() {
    @Override public TournamentUI createFromParcel(Parcel in) {
      return new TournamentUI(in);
    }

    @Override public TournamentUI[] newArray(int size) {
      return new TournamentUI[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * flags is ignored; a null field is written as a null string and reads back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(entryFee);
    dest.writeString(bucketIndex);
    dest.writeString(tournamentId);
    dest.writeString(tournamentPrize);
    dest.writeString(ticketEntryFee);
    dest.writeString(tournamentType);
  }

  public String getEntryFee() {
    return entryFee;
  }

  public String getBucketIndex() {
    return bucketIndex;
  }

  public String getTournamentId() {
    return tournamentId;
  }

  public String getTournamentPrize() {
    return tournamentPrize;
  }

  public String getTicketEntryFee() {
    return ticketEntryFee;
  }

  public String getTournamentType() {
    return tournamentType;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TournamentUI that = (TournamentUI) o;

    // Each check counts two nulls as equal and a null against a non-null as different.
    if (entryFee != null ? !entryFee.equals(that.entryFee) : that.entryFee != null) return false;
    if (bucketIndex != null ? !bucketIndex.equals(that.bucketIndex) : that.bucketIndex != null) {
      return false;
    }
    if (tournamentId != null ? !tournamentId.equals(that.tournamentId) : that.tournamentId != null) {
      return false;
    }
    if (tournamentPrize != null ? !tournamentPrize.equals(that.tournamentPrize)
        : that.tournamentPrize != null) {
      return false;
    }
    if (ticketEntryFee != null ? !ticketEntryFee.equals(that.ticketEntryFee)
        : that.ticketEntryFee != null) {
      return false;
    }
    return tournamentType != null ? tournamentType.equals(that.tournamentType)
        : that.tournamentType == null;
  }

  /**
   * If only entryFee is "a" (hash 97) and the rest are null, the result is 97 * 31^5 = 2777027647,
   * which wraps to -1517939649 in int arithmetic.
   */
  @Override public int hashCode() {
    int result = entryFee != null ? entryFee.hashCode() : 0;
    result = 31 * result + (bucketIndex != null ? bucketIndex.hashCode() : 0);
    result = 31 * result + (tournamentId != null ? tournamentId.hashCode() : 0);
    result = 31 * result + (tournamentPrize != null ? tournamentPrize.hashCode() : 0);
    result = 31 * result + (ticketEntryFee != null ? ticketEntryFee.hashCode() : 0);
    result = 31 * result + (tournamentType != null ? tournamentType.hashCode() : 0);
    return result;
  }
}
