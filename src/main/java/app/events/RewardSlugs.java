/*
 * Maps reward slugs to offer-wall slugs and to currency names; any slug not matched falls back to
 * the gems value.
 */
package app.events;

public class RewardSlugs {

    public static final String COIN_REWARD_SLUG = "quizcoin_reward_pack_1";
    public static final String GEMS_REWARD_SLUG = "gem_pack_reward_1";
    public static final String TICKET_REWARD_SLUG = "ticket_pack_reward_1";

    public static final String OFFER_WALL_GEMS_SLUG = "Gems";
    public static final String OFFER_WALL_COINS_SLUG = "Coins";
    public static final String OFFER_WALL_TICKETS_SLUG = "Tickets";

    /**
     * Example: quizcoin_reward_pack_1 gives Coins, and an unmatched slug keeps the default Gems; a
     * null slug throws NullPointerException on equals.
     */
    public static String getOfferSlugFromRewardedSlug(String rewardSlug){
        String offerWallPlacement = OFFER_WALL_GEMS_SLUG;
        if (rewardSlug.equals(GEMS_REWARD_SLUG)) {
            offerWallPlacement = OFFER_WALL_GEMS_SLUG;
        } else
            if (rewardSlug.equals(COIN_REWARD_SLUG)) {
                offerWallPlacement = OFFER_WALL_COINS_SLUG;
            } else
                if (rewardSlug.equals(TICKET_REWARD_SLUG)) {
                    offerWallPlacement = OFFER_WALL_TICKETS_SLUG;
                }
        return offerWallPlacement;
    }

    /**
     * gem_pack_reward_1 has no branch of its own and reaches "gems" through the default. Example:
     * ticket_pack_reward_1 gives "tickets".
     */
    public static String getRewardedCurrencyPlacementBySlug(String rewardSlug) {
        String currencySlug = "gems";
        if (rewardSlug.equals(COIN_REWARD_SLUG)) {
            currencySlug = "quizcoins";
        } else
            if (rewardSlug.equals(TICKET_REWARD_SLUG)) {
                currencySlug = "tickets";
            }

        return currencySlug;
    }

}
