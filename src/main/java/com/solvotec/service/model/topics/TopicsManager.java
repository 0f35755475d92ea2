/*
 * Caches topics in a file-backed object store keyed by slug and wraps the topics and leaderboard
 * REST interfaces. fetch() loads one topic through TopicsService and unwraps it from its response
 * envelope. The collection and onboarding calls pass straight through, the collection call adding
 * the player's locale and country. The leaderboard methods turn an optional date into the
 * service's time filter: no date means all time, and a date means a monthly period for topic
 * leaderboards or a weekly one for single-player leaderboards, formatted as strings in Locale.US.
 */
package com.solvotec.service.model.topics;

import com.solvotec.service.model.topics.api.LeaderboardService;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.topics.api.response.SpTournamentLeaderboardResponse;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;
import com.solvotec.service.model.topics.api.response.TopicOnboardingResponse;
import com.solvotec.service.model.topics.api.response.TopicResponse;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.events.Leaderboard;
import app.events.Player;
import app.events.Topic;

import rx.Observable;
import rx.functions.Func1;

public class TopicsManager extends FileObjectStore<Topic> {

  /**
   * Sent as maxEmbeddedTopics, capping how many topics each returned collection embeds.
   */
  private static final int TOPICS_PER_TOPIC_STORE_COLLECTION = 20;
  private final TopicsService topicsService;
  private final LeaderboardService leaderboardService;

  /**
   * Six fixed slugs, added in order by the instance initializer of an anonymous ArrayList
   * subclass.
   */
  public static final ArrayList<String> SOLVOTEC_FEEDBACK_TOPIC_SLUGS = new ArrayList<String>() {{
    add("solvotec-beta");
    add("fr-solvotec-beta");
    add("de-solvotec-beta");
    add("es-solvotec-beta");
    add("pt-solvotec-beta");
    add("la-beta");
  }};

  /**
   * Reduces the TopicResponse envelope to its topicInfo; fetch() maps every reply through it.
   */
  private final Func1<TopicResponse, Topic> unwrapTopic = new Func1<TopicResponse, Topic>() {
    @Override public Topic call(TopicResponse r) {
      return r.topicInfo;
    }
  };

  public TopicsManager(TopicsService topicsService, LeaderboardService leaderboardService,
                       DiskCacheFactory diskCacheFactory) {
    // "topics" names this store and Topic.class is the stored type, both handed to the base store.
    super("topics", Topic.class, diskCacheFactory);
    this.topicsService = topicsService;
    this.leaderboardService = leaderboardService;
  }

  /**
   * Returns an empty Observable, which completes without emitting, when the service, the player or
   * the player's location is missing, because locale and country code come from the player. A null
   * collectionId requests the top-level collection list; otherwise only that collection is
   * requested, with the same locale, country and limit of 20.
   */
  public Observable<TopicCollectionResponse> getTopicsCollection(String collectionId, Player me) {
    if (topicsService == null || me == null) {
      return Observable.empty();
    } else if (me.location == null) {
      return Observable.empty();
    }
    if (collectionId == null) {
      return topicsService.getTopicsCollection(me.getLocale(), me.location.countryCode, TOPICS_PER_TOPIC_STORE_COLLECTION);
    } else {
      return topicsService.getTopicsCollectionWithId(collectionId, me.getLocale(), me.location.countryCode, TOPICS_PER_TOPIC_STORE_COLLECTION);
    }
  }

  public Observable<TopicOnboardingResponse> getOnboardingTopicsForNewUser(int maxTopics, String deviceLanguage) {
    return topicsService.getOnboardingTopicsForNewUser(maxTopics, deviceLanguage);
  }

  /**
   * The slug is the store key, the same string fetch() passes to getTopic.
   */
  @Override protected String key(Topic topic) {
    return topic.slug;
  }

  @Override public Observable<Topic> fetch(String key) {
    return topicsService.getTopic(key).map(unwrapTopic);
  }

  /**
   * Passes a null date, which selects the all-time leaderboard.
   */
  public Observable<LeaderboardResponse> getLeaderboard(String topicSlug, Leaderboard.Scope scope) {
    return getLeaderboard(topicSlug, scope, null);
  }

  public Observable<LeaderboardResponse> getLeaderboard(String topicSlug, Leaderboard.Scope scope, Date dateOfPeriod) {
    Leaderboard.TimePeriod timePeriod;
    String year = null;
    String month = null;

    // A date selects its month: the year as four digits and the month without zero padding, so a
    // March date sends month "3". Locale.US keeps the digits ASCII whatever the device locale.
    if (dateOfPeriod != null) {
      timePeriod = Leaderboard.TimePeriod.MONTHLY;
      year = new SimpleDateFormat("yyyy", Locale.US).format(dateOfPeriod);
      month = new SimpleDateFormat("M", Locale.US).format(dateOfPeriod);
    } else {
      // With no date, year and month stay null and only the ALL_TIME filter is chosen.
      timePeriod = Leaderboard.TimePeriod.ALL_TIME;
    }

    return leaderboardService.getLeaderboard(topicSlug, scope, timePeriod, year, month);
  }

  public Observable<LeaderboardResponse> getSinglePlayerLeaderboard(String topicSlug, Leaderboard.Scope scope, Date dateOfPeriod) {
    Leaderboard.TimePeriod timePeriod;
    String year = null;
    String week = null;

    if (dateOfPeriod != null) {
      timePeriod = Leaderboard.TimePeriod.WEEKLY;
      // Locale.US sets Sunday as the first day of the week and one minimal day in week 1, the same
      // rules the "w" pattern below follows, so YEAR, WEEK_OF_YEAR and the formatted week agree.
      Calendar calendar = Calendar.getInstance(Locale.US);
      calendar.setTime(dateOfPeriod);
      int weekYear = calendar.get(Calendar.YEAR);
      // Example: a December date whose week also contains the next January 1 reports WEEK_OF_YEAR
      // 1, so YEAR N is sent as N+1 together with week "1".
      if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
        weekYear++;
      }
      year = String.valueOf(weekYear);
      // "w" is the US week-of-year (week 1 contains January 1), paired with the week year, so a
      // late-December date in week 1 is sent with the next year.
      week = new SimpleDateFormat("w", Locale.US).format(dateOfPeriod);
    } else {
      timePeriod = Leaderboard.TimePeriod.ALL_TIME;
    }

    // In the all-time case both year and week stay null.
    return leaderboardService.getSinglePlayerLeaderboard(topicSlug, scope, timePeriod, year, week);
  }

  /**
   * Tournament leaderboards take only a scope and have no time period.
   */
  public Observable<LeaderboardResponse> getTournamentLeaderboard(String tournamentId, Leaderboard.Scope scope) {
    return leaderboardService.getTournamentLeaderBoard(tournamentId, scope);
  }

  /**
   * Uses the endpoint whose URL fixes time_filter to all-time, unlike the three-argument form,
   * which sends ALL_TIME as a query value when the date is null.
   */
  public Observable<LeaderboardResponse> getSinglePlayerLeaderboard(String topicSlug, Leaderboard.Scope scope) {
    return leaderboardService.getSinglePlayerLeaderboards(topicSlug, scope);
  }

  /**
   * Returns SpTournamentLeaderboardResponse, not LeaderboardResponse, from the single-player
   * tournament endpoint.
   */
  public Observable<SpTournamentLeaderboardResponse> getSinglePlayerTournamentLeaderboard(String
                                                                                                    tournamentId, Leaderboard.Scope scope) {
    return leaderboardService.getSinglePlayerTournamentLeaderBoard(tournamentId, scope);
  }
}
