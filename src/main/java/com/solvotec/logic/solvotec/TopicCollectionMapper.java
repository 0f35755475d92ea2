/*
 * Builds Topic view objects for a home widget by matching each of the widget's topic links to full
 * topic details by slug. The output keeps the widget's order, and links with no matching details
 * are dropped. mapTopics emits the topics one by one, and mapCollections collects them into a
 * single list emission.
 */
package com.solvotec.logic.solvotec;

import java.util.List;

import javax.inject.Inject;

import app.events.HomeWidget;
import app.events.Topic;
import app.events.TopicDetails;
import app.events.TopicLink;

import rx.Observable;
import rx.functions.Func1;

public class TopicCollectionMapper {

    @Inject
    public TopicCollectionMapper() {
    }

    public Observable<List<Topic>> mapCollections(final List<TopicDetails> topicDetails,
      HomeWidget homeWidget) {
        return mapTopics(topicDetails, homeWidget)
          .toList();
    }

    /**
     * Example: widget slugs [a, b, c] with details for [c, a] emit topics a then c. With duplicate
     * slugs in the details, the first match wins, and each link scans the whole details list.
     */
    public Observable<Topic> mapTopics(final List<TopicDetails> collections,
      HomeWidget homeWidget) {
        return Observable
          .from(homeWidget.topics)
          .map(new Func1<TopicLink, Topic>() {
              @Override
              public Topic call(TopicLink topic) {
                  return findCollection(topic);
              }

              public Topic findCollection(TopicLink topic) {
                  // Linear search; null is returned when no slug matches and is removed by the
                  // filter below.
                  for (TopicDetails item : collections) {
                      if (item.slug.equals(topic.slug)) {
                          return toCollectionItem(item);
                      }
                  }
                  return null;
              }
          })
          .filter(new Func1<Topic, Boolean>() {
              @Override
              public Boolean call(Topic collectionItem) {
                  return isNotNull(collectionItem);
              }

              private Boolean isNotNull(Topic collectionItem) {
                  return collectionItem != null;
              }
          });
    }

    /**
     * Category comes from the details' primary collection name; description and icon URL are
     * copied as they stand.
     */
    private Topic toCollectionItem(TopicDetails topicDetails) {
        Topic topic = new Topic(topicDetails.name, topicDetails.slug,
                topicDetails.getIconUrl());
        topic.description = topicDetails.description;
        topic.category = topicDetails.primary_collection.name;
        return topic;
    }
}
