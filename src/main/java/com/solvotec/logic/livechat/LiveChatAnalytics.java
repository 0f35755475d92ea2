/*
 * Turns live chat callbacks into tracked analytics events. The three CountListener callbacks map
 * to room actions: ENTER for onCountChanged, EXIT for onCountReset and SEND_MESSAGE for
 * onRangeChanged. publishEvent fetches the topic once, builds a RoomActionEvent on a new thread
 * and passes it to the tracker. enterTimeMillis is shared state: it is set on ENTER and used to
 * measure time since entering for later events.
 */
package com.solvotec.logic.livechat;

import com.solvotec.Tracker;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.tracking.EventNames;

import javax.inject.Inject;

import app.events.CountListener;
import app.events.RoomActionEvent;
import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveChatAnalytics implements CountListener {

  private final Tracker tracker;
  private final TopicsManager topicsManager;
  private final PlayerManager playerManager;
  /**
   * Zero until the first onCountChanged, so an event before any ENTER measures time from the
   * epoch.
   */
  private long enterTimeMillis;
  private final Logger logger = LoggerFactory.getLogger(LiveChatAnalytics.class);

  @Inject public LiveChatAnalytics(Tracker tracker, TopicsManager topicsManager, PlayerManager playerManager) {
    this.tracker = tracker;
    this.topicsManager = topicsManager;
    this.playerManager = playerManager;
  }

  @Override
  public void onCountChanged(String topicSlug, int count) {
    enterTimeMillis = System.currentTimeMillis();
    publishEvent(RoomActionEvent.Action.ENTER, null, topicSlug, Integer.valueOf(count));
  }

  @Override
  public void onCountReset(String topicSlug, int count) {
    publishEvent(RoomActionEvent.Action.EXIT, null, topicSlug, Integer.valueOf(count));
  }

  @Override
  public void onRangeChanged(String topicSlug, Integer length, Integer numberOfUsers) {
    // Here length is the message length and numberOfUsers fills the room-size field; the other two
    // callbacks pass null length and the count as room size.
    publishEvent(RoomActionEvent.Action.SEND_MESSAGE, length, topicSlug, numberOfUsers);
  }

  protected void publishEvent(RoomActionEvent.Action action, Integer length, final String topicSlug, final Integer numberOfUsers) {
    // Holds elapsed milliseconds, not seconds; the division by 1000 below converts it.
    final long timeSinceEnterInSeconds = System.currentTimeMillis() - enterTimeMillis;
    // ENTER always reports 0.0; otherwise, for example, 12345 ms becomes 12.345 s, which is
    // rounded to 12.35.
    final double timeSinceEnter = action == RoomActionEvent.Action.ENTER ? 0.0 : roundToHundredths((double) timeSinceEnterInSeconds / 1000);
    // The topic is fetched asynchronously to build the tracking details
    topicsManager.getAndListen(topicSlug).take(1).observeOn(Schedulers.newThread()).subscribe(new Action1<Topic>() {
      @Override public void call(Topic topic) {
        TrackingTopic trackingTopic = new TrackingTopic(topic);
        final RoomActionEvent event = new RoomActionEvent()
                .setAction(action)
                .setLength(length)
                .setLevelInTopic(playerManager.getLevelInTopic(topic.slug))
                .setMinimumLevel(topic.chat.levelRestriction) 
                .setTopic(topicSlug)
                .setNumberOfUsersInRoom(numberOfUsers) 
                .setTimeSinceEnter(timeSinceEnter) 
                .setTopicLanguage(trackingTopic.language)
                .setTopicCategory(trackingTopic.category)
                .setTopicType(trackingTopic.getRoomActionTopicType());

        tracker.trackEvent(EventNames.LIVE_CHAT, event);
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        // A failed topic fetch is only logged, and no event is tracked for it.
        logger.error("TopicForTracking failed for Live Chat, topicSlug: " + topicSlug, throwable);
      }
    });
  }

  private double roundToHundredths(double seconds) {
    // Math.round rounds halves up, so 0.125 becomes 12.5, then 13, giving 0.13.
    return ((double) Math.round(seconds * 100)) / 100;
  }
}
