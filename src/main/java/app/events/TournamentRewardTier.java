/*
 * One prize tier: the coin, XP and gem amounts tied to a top percentage.
 */
package app.events;

public class TournamentRewardTier {
    public int topPercentage;
    public int coin;
    public int xp;
    public int gems;
}
