/*
 * Response of getMoreQuestions, holding the questions of the requested pack.
 */
package com.solvotec.service.model.game.api.response;

import com.solvotec.entities.game.Question;

import java.util.List;

public class TopicQuestionsResponse {
    public List<Question> topicQuestions;
}
