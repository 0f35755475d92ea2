/*
 * Describes where in the app an ad is requested, as a context type plus an optional topic slug,
 * and builds a string id from the two. The public static factories are the only public way to
 * create one. Each package-private constructor ends in the four-argument one, and the ids follow
 * the pattern adcontext:TYPE:slug using the Java constant name. Equality and hashing use id, type
 * and slug, so two contexts built the same way match as map keys.
 */
package com.solvotec.logic.ads.entities;

import com.google.gson.annotations.SerializedName;

public class AdContext {

    public static AdContext contextForEndGameInTopic(String topicSlug) {
        return new AdContext(Type.END_GAME, topicSlug);
    }

    public static AdContext contextForSinglePlayerGameInTopic(String topicSlug) {
        return new AdContext(Type.SP_END_GAME, topicSlug);
    }

    /**
     * Builds the id by hand with the constructors' pattern and stores quizcoinsEarned in
     * gamesPlayed; for slug history the id is adcontext:PVP_END_GAME_REWARD_GEMS:history.
     */
    public static AdContext contextForPVPGameGEMSInTopic(String topicSlug, int quizcoinsEarned) {
        return new AdContext(String.format("adcontext:%s:%s", Type.PVP_END_GAME_REWARD_GEMS, topicSlug),
                Type.PVP_END_GAME_REWARD_GEMS, topicSlug, quizcoinsEarned);
    }

    /**
     * Gives the same type and id as the other two PvP factories; only the stored amount differs,
     * and equals ignores it, so all three compare equal for one slug.
     */
    public static AdContext contextForPVPGameInTopic(String topicSlug, int gemsEarned) {
        return new AdContext(String.format("adcontext:%s:%s", Type.PVP_END_GAME_REWARD_GEMS, topicSlug),
                Type.PVP_END_GAME_REWARD_GEMS, topicSlug, gemsEarned);
    }

    public static AdContext contextForStoreRewardedGemsAdGems() {
        // String.format renders the null slug as the text null, giving id
        // adcontext:STORE_REWARD_GEMS:null; contextForStoreRewardedGemsAd returns an equal
        // context.
        return new AdContext(Type.STORE_REWARD_GEMS, null);
    }

    public static AdContext contextForStoreRewardedGemsAd() {
        return new AdContext(Type.STORE_REWARD_GEMS, null);
    }

    public static AdContext contextForStoreQuizCoinsAdGems() {
        // Same result as contextForStoreRewardedQuizCoinsAd: type QUIZCOIN_REWARD_GEMS with a null
        // slug.
        return new AdContext(Type.QUIZCOIN_REWARD_GEMS, null);
    }

    public static AdContext contextForStoreRewardedQuizCoinsAd() {
        return new AdContext(Type.QUIZCOIN_REWARD_GEMS, null);
    }

    public static AdContext contextForContinousWatchRewardAd() {
        return new AdContext(Type.CONSECUTIVE_WATCH_REWARD_GEMS, null);
    }

    public static AdContext contextForTicketRewardAd() {
        return new AdContext(Type.TICKETS_REWARD_GEMS, null);
    }
    public static AdContext contextForPvpEndGameCoinReward(String topicSlug, int quizCoins) {
        return new AdContext(String.format("adcontext:%s:%s", Type.PVP_END_GAME_REWARD_GEMS, topicSlug),
                Type.PVP_END_GAME_REWARD_GEMS, topicSlug, quizCoins);
    }
    public static AdContext contextForGlobalBanner() {
        // Type-only contexts use an empty slug, not null, so the id is adcontext:GLOBAL: with a
        // trailing colon.
        return new AdContext(Type.GLOBAL);
    }


    public static AdContext contextForNewsFeed() {
        return new AdContext(Type.NEWS_FEED);
    }

    public static AdContext contextForTopicStore() {
        return new AdContext(Type.TOPIC_STORE_NATIVE);
    }

    public static AdContext contextForTournamentBanner() {
        return new AdContext(Type.TOURNAMENT_NATIVE);
    }

    public static AdContext contextForNativeAdInSinglePlayerGame(String topicSlug) {
        return new AdContext(Type.SP_NATIVE, topicSlug);
    }

    public static AdContext contextForSinglePlayerContinue(String topicSlug) {
        return new AdContext(Type.SP_CONTINUE, topicSlug);
    }

    public static AdContext contextForTopicFeed(String topicSlug) {
        return new AdContext(Type.TOPIC_FEED, topicSlug);
    }

    /**
     * Gson uses these lowercase names, while ids here use the Java constant names.
     */
    public enum Type {
        @SerializedName("sp_continue") SP_CONTINUE,
        @SerializedName("sp_end_game") SP_END_GAME,
        @SerializedName("end_game") END_GAME,
        @SerializedName("global") GLOBAL,
        @SerializedName("feed") @Deprecated FEED,
        @SerializedName("news_feed") NEWS_FEED,
        @SerializedName("topic_feed") TOPIC_FEED,
        @SerializedName("topic_store_native") TOPIC_STORE_NATIVE,
        @SerializedName("tournament_native") TOURNAMENT_NATIVE,
        @SerializedName("sp_native") SP_NATIVE,
        @SerializedName("store_reward_gems") STORE_REWARD_GEMS,
        @SerializedName("store_reward") STORE_REWARD,
        @SerializedName("quizcoin_reward") QUIZCOIN_REWARD,
        @SerializedName("pvp_end_game_reward_gems") PVP_END_GAME_REWARD_GEMS,
        @SerializedName("pvp_end_game_reward") PVP_END_GAME_REWARD,
        @SerializedName("pvp_end_game_quizcoin_reward") PVP_END_GAME_QUIZCOIN_REWARD,
        @SerializedName("quizcoin_reward_gems") QUIZCOIN_REWARD_GEMS,
        @SerializedName("consecutive_watch_reward_gems") CONSECUTIVE_WATCH_REWARD_GEMS,
        @SerializedName("tickets_reward_gems") TICKETS_REWARD_GEMS
    }

    public final String id;
    public final Type type;
    public final String topicSlug;
    /**
     * Holds the amount passed to the PvP factories and zero from every other path.
     */
    public final int gamesPlayed;

    AdContext(String id, Type type, String topicSlug, int gamesPlayed) {
        this.id = id;
        this.type = type;
        this.topicSlug = topicSlug;
        this.gamesPlayed = gamesPlayed;
    }

    AdContext(Type type, String slug) {
        // The id gets the text null for a null slug, but the topicSlug field itself stays null.
        this(String.format("adcontext:%s:%s", type, slug), type, slug, 0);
    }

    AdContext(Type type) {
        this(String.format("adcontext:%s:%s", type, ""), type, "", 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || !(o instanceof AdContext)) return false;

        AdContext that = (AdContext) o;

        // With a null slug only id and type are compared, which avoids calling equals on null; the
        // slug text is still part of the id.
        if (topicSlug == null) {
            return id.equals(that.id) && type == that.type;
        }

        return id.equals(that.id) && type == that.type && topicSlug.equals(that.topicSlug);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, null counting as zero, and leaves gamesPlayed
        // out to stay consistent with it.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (topicSlug != null ? topicSlug.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdContext{" +
            "id='" + id + '\'' +
            ", type=" + type +
            ", topicSlug='" + topicSlug + '\'' +
            ", gamesPlayed=" + gamesPlayed +
            '}';
    }
}
