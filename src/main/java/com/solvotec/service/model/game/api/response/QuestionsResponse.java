/*
 * Response holder carrying a public list of Question objects.
 */
package com.solvotec.service.model.game.api.response;

import java.util.List;

import app.events.Question;

public class QuestionsResponse {
    public List<Question> questions;
}
