/*
 * Retrofit description of the topic endpoints: single-topic lookup, localized topic info, the
 * player's topics, reporting, TV deep-link and qualification calls, store collections, onboarding
 * picks, and following or unfollowing. Each method returns an rx Observable of the reply. Methods
 * typed Observable<Object> or Response leave the reply without a specific model.
 */
package com.solvotec.service.model.topics.api;

import com.solvotec.service.model.topics.api.request.QualifyRequest;
import com.solvotec.service.model.topics.api.request.ReportTopicRequest;
import com.solvotec.service.model.topics.api.request.TopicsFollowRequest;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;
import com.solvotec.service.model.topics.api.response.TopicInfoResponse;
import com.solvotec.service.model.topics.api.response.TopicOnboardingResponse;
import com.solvotec.service.model.topics.api.response.TopicResponse;
import com.solvotec.service.model.topics.api.response.TvTopicListResponse;

import java.util.List;

import app.events.Topic;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface TopicsService {

  /**
   * TopicsManager.fetch() calls this and keeps only topicInfo from the reply.
   */
  @GET("/topics/{topic_slug}") Observable<TopicResponse> getTopic(
    @Path("topic_slug") String topicSlug
  );

  /**
   * Get information about a topic in the passed locale.
   *
   * @param topicSlug slug of the topic
   * @param language locale for which the information is required
   */
  @GET("/services/topics/{topic_slug}/about")
  Observable<TopicInfoResponse> getTopicInfo(
      @Path("topic_slug") String topicSlug,
      @Query("locale") String language
  );

  @GET("/services/topics/my-topics")
  Observable<List<Topic>> getMyTopics();

  /**
   * Returns the raw Retrofit Response, so callers read status and body themselves.
   */
  @POST("/moderation/topic/report") Observable<Response> reportTopic(@Body ReportTopicRequest body);

  @GET("/services/tv/deeplink")
  Observable<Object> isDeepLinkingToTvAllowed();

  @POST("/services/tv/topics/qualify")
  Observable<Object> postTopicQualification(@Body QualifyRequest body);

  /**
   * The path segment is fixed; only country and locale vary per call.
   */
  @GET("/services/tv/topics/debc9351-57ca-4a6c-8880-fbee7207cbb2")
  Observable<TvTopicListResponse> getTvTopicList(
      @Query("country") String countryCode,
      @Query("locale") String locale
  );

  /**
   * Used when no collection id is given; maxEmbeddedTopics caps the topics embedded per returned
   * collection.
   */
  @GET("/collections")
  Observable<TopicCollectionResponse> getTopicsCollection(
      @Query("locale") String locale, @Query("country") String country, @Query("maxEmbeddedTopics") int perTopicStoreCollection
  );

  @GET("/collections/{collection_id}")
  Observable<TopicCollectionResponse> getTopicsCollectionWithId(
      @Path("collection_id") String collectionId, @Query("locale") String locale,
      @Query("country") String country, @Query("maxEmbeddedTopics") int perTopicStoreCollection
  );

  /**
   * The caller's maxTopics is sent as count and deviceLanguage as locale.
   */
  @GET("/topics/onboarding")  Observable<TopicOnboardingResponse> getOnboardingTopicsForNewUser(
    @Query("count") int maxTopics, @Query("locale") String deviceLanguage
  );

  /**
   * Follows several topics through one request body, while follow and unfollow below act on a
   * single slug in the path.
   */
  @POST("/topics/follow")
  Observable<Object> followTopics(@Body TopicsFollowRequest body);

  @POST("/topics/{topic_slug}/follow")
  Observable<Object> follow(@Path("topic_slug") String topicSlug);

  @POST("/topics/{topic_slug}/unfollow")
  Observable<Object> unfollow(@Path("topic_slug") String topicSlug);
}
