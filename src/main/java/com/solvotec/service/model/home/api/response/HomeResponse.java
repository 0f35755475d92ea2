/*
 * The home screen payload returned by getHomeData, with one field per section: the collection, the
 * challenge page, recommended topics and the current quest.
 */
package com.solvotec.service.model.home.api.response;

import com.solvotec.service.model.quest.QuestResponse;
import com.solvotec.service.model.topics.api.response.PagedTopicsResponse;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;

public class HomeResponse {
    public TopicCollectionResponse homeCollection;
    public ChallengeResponse challenges;
    public PagedTopicsResponse recommendedTopics;
    public QuestResponse currentQuest;
}
