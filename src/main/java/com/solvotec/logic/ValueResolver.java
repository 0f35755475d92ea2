/*
 * Declares lookups that turn tokens, questions, topics or players into display strings.
 */
package com.solvotec.logic;

import app.events.BasePlayer;
import app.events.Question;
import app.events.Topic;

public interface ValueResolver {

    String resolveText(String token);

    String resolveItem(Question question);
    String resolveOffer(BasePlayer you);

    String resolveReward(Topic topic);
    String resolveAlias(String token);
    String resolveOfferLabel(BasePlayer you);
    String resolveFallback(String token);
}
