/*
 * Plain holder of one tournament row with public fields; the annotated fields take the given JSON
 * keys, and rank, position and player use their field names.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class TournamentEntry
{
   @SerializedName("tournament_id")
   public String tournamentID;
   @SerializedName("tournament_name")
   public String tournamentName;
   @SerializedName("tournament_end_time")
   public long endTime;
   @SerializedName("tournamentType")
   public String type;
   public int rank;
   public String position;
   public BasePlayer player;
}
