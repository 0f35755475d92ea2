/*
 * Response body with a list of follower scores and the topic's follower count.
 */
package com.solvotec.service.model.singleplayer.api.response;

import java.util.List;

import app.events.FollowerScore;

public class FriendsTubemapResponse {
    public List<FollowerScore> scoreInfo;
    public int topicFollowerCount;
}
