/*
 * Event payload for a wrong answer: question number and id, the chosen wrong answer id, the
 * continued flag, topic slug and pack number. The constructor copies each argument into its public
 * field.
 */
package com.solvotec.entities.singleplayergame;

public class WrongAnswerEvent {
    public int failedQuestionNumber;
    public String failedQuestionId;
    public String wrongAnswerId;
    public boolean continued;
    public String topicSlug;
    public int currentPack;

    public WrongAnswerEvent(int failedQuestionNumber, String failedQuestionId, String wrongAnswerId,
                            boolean continued, String topicSlug, int currentPack){
        this.failedQuestionNumber = failedQuestionNumber;
        this.failedQuestionId = failedQuestionId;
        this.wrongAnswerId = wrongAnswerId;
        this.continued = continued;
        this.topicSlug = topicSlug;
        this.currentPack = currentPack;
    }
}
