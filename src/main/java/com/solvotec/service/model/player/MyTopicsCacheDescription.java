/*
 * Cache fetcher for the player's topics: it loads them from TopicsService and wraps the list in
 * MyTopics.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.topics.api.TopicsService;

import java.util.List;

import app.events.CacheFetcher;
import app.events.Topic;

import rx.Observable;
import rx.functions.Func1;

public class MyTopicsCacheDescription implements CacheFetcher<MyTopics> {

    public static final String MY_TOPICS_KEY = "my_topics_key";
    private TopicsService topicsService;

    public MyTopicsCacheDescription(TopicsService topicsService) {
        this.topicsService = topicsService;
    }

    /**
     * The key is ignored, so every fetch returns the same topics whatever key is asked for.
     */
    @Override public Observable<MyTopics> fetch(String key) {
        return topicsService.getMyTopics().map(new Func1<List<Topic>, MyTopics>() {
            @Override public MyTopics call(List<Topic> topics) {
                return new MyTopics(topics);
            }
        });
    }

    /**
     * Every value maps to the single constant MY_TOPICS_KEY, so all values share one key.
     */
    @Override public String getValueKey(MyTopics value) {
        return MY_TOPICS_KEY;
    }
}
