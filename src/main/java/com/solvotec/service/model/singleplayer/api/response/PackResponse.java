/*
 * Response body delivering one question pack and its wildcard pack.
 */
package com.solvotec.service.model.singleplayer.api.response;

import app.events.QuestionList;
import app.events.WildcardPack;

public class PackResponse {
    public QuestionList questionPack;
    public WildcardPack wildcardPack;
}
