/*
 * Wraps one list of topic questions as a single pack object.
 */
package com.solvotec.entities.singleplayergame;

import com.solvotec.entities.game.Question;

import java.util.List;

public class TopicQuestionPack {
    public List<Question> topicQuestions;
}
