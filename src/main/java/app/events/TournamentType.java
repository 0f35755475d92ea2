/*
 * String constants for the tournament type field; getRecommendedBucketIndex checks Tournament.type
 * against the two PVP values.
 */
package app.events;

public class TournamentType {
    public static final String SINGLE_PLAYER_TOURNAMENT = "SP_TOURNAMENT";
    public static final String PVP_TOURNAMENT = "PVP_TOURNAMENT";
    public static final String PVP_TICKET_TOURNAMENT = "PVP_TICKET_TOURNAMENT";

    public static final String NONE = "NONE";
}
