/*
 * Retrofit description of the leaderboard endpoints for topics and tournaments. Path placeholders
 * take the topic slug or tournament id, and every method sends the scope as filter_by.
 * TopicsManager supplies the time filter and the year plus month or week strings.
 */
package com.solvotec.service.model.topics.api;

import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.topics.api.response.SpTournamentLeaderboardResponse;

import app.events.Leaderboard;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface LeaderboardService {

  @GET("/topics/{topic_slug}/leaderboard")
  Observable<LeaderboardResponse> getLeaderboard(
    @Path("topic_slug") String topicSlug,
    @Query("filter_by") Leaderboard.Scope scope,
    @Query("time_filter") Leaderboard.TimePeriod timeFilter,
    @Query("year") String year,
    @Query("month") String month
  );

  /**
   * mode and time_filter are fixed in the URL, so callers pass only the slug and scope.
   */
  @GET("/topics/{topic_slug}/leaderboard?mode=singleplayer&time_filter=all-time")
  Observable<LeaderboardResponse> getSinglePlayerLeaderboards(
          @Path("topic_slug") String topicSlug,
          @Query("filter_by") Leaderboard.Scope scope
  );

  /**
   * Same single-player mode, but the caller chooses the time filter, and year is paired with a
   * week number instead of a month.
   */
  @GET("/topics/{topic_slug}/leaderboard?mode=singleplayer")
  Observable<LeaderboardResponse> getSinglePlayerLeaderboard(
          @Path("topic_slug") String topicSlug,
          @Query("filter_by") Leaderboard.Scope scope,
          @Query("time_filter") Leaderboard.TimePeriod timeFilter,
          @Query("year") String year,
          @Query("week") String week
  );

  /**
   * Tournament leaderboards take no time filter.
   */
  @GET("/tournaments/{tournament_id}/leaderboard")
  Observable<LeaderboardResponse> getTournamentLeaderBoard(
          @Path("tournament_id") String tournamentId,
          @Query("filter_by") Leaderboard.Scope scope
  );

  /**
   * A separate single-player route that replies with its own response type.
   */
  @GET("/singleplayer/tournaments/{tournament_id}/leaderboard")
  Observable<SpTournamentLeaderboardResponse> getSinglePlayerTournamentLeaderBoard(
          @Path("tournament_id") String tournamentId,
          @Query("filter_by") Leaderboard.Scope scope
  );
}
