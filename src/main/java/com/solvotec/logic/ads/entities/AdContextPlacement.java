/*
 * Lists the named slots in the app where an ad unit can be shown, each mapped by Gson to the
 * lowercase string used in configuration JSON. Many names repeat AdContext.Type values. The
 * on_close, index_0, persistent banner and topic page banner entries exist only here. Gson reads a
 * JSON string that matches no listed name as null rather than failing.
 */
package com.solvotec.logic.ads.entities;

import com.google.gson.annotations.SerializedName;

public enum AdContextPlacement {
  @SerializedName("sp_end_game_on_close") SP_END_GAME_ON_CLOSE,
  @SerializedName("end_game_on_close") END_GAME_ON_CLOSE,
  @SerializedName("end_game_index_0") END_GAME_INDEX_0,
  @SerializedName("persistent_banner_top") PERSISTENT_BANNER_TOP,
  @SerializedName("persistent_banner_bottom") PERSISTENT_BANNER_BOTTOM,
  @SerializedName("topic_page_banner") TOPIC_PAGE_BANNER,
  @SerializedName("sp_continue") SP_CONTINUE,
  @SerializedName("news_feed") NEWS_FEED,
  @SerializedName("topic_feed") TOPIC_FEED,
  @SerializedName("topic_store_native") TOPIC_STORE_NATIVE,
  @SerializedName("tournament_native") TOURNAMENT_NATIVE,
  @SerializedName("sp_native") SP_NATIVE,
  @SerializedName("store_reward_gems") STORE_REWARD_GEMS,
  @SerializedName("store_reward") STORE_REWARD,
  @SerializedName("quizcoin_reward") QUIZCOIN_REWARD,
  @SerializedName("pvp_end_game_reward_gems") PVP_END_GAME_REWARD_GEMS,
  @SerializedName("pvp_end_game_quizcoin_reward") PVP_END_GAME_QUIZCOIN_REWARD,
  @SerializedName("pvp_end_game_reward") PVP_END_GAME_REWARD,
  @SerializedName("quizcoin_reward_gems") QUIZCOIN_REWARD_GEMS,
  @SerializedName("consecutive_watch_reward_gems") CONSECUTIVE_WATCH_REWARD_GEMS,
  @SerializedName("tickets_reward_gems") TICKETS_REWARD_GEMS
}
