/*
 * Event payload naming the curve ball question, topic slug and difficulty tied to a completed
 * pack, plus the pack number. The constructor only copies its arguments into the public fields.
 */
package com.solvotec.entities.singleplayergame;

public class PackCompletedEvent {
    public String curveBallQuestionId;
    public String curveBallTopicSlug;
    public int currentPack;
    public CurveBall.Difficulty curveBallDifficulty;

    /**
     * The parameters put the difficulty before the pack number, unlike the field order.
     */
    public PackCompletedEvent(String curveBallQuestionId, String curveBallTopicSlug,
                              CurveBall.Difficulty curveBallDifficulty, int currentPack){
        this.curveBallQuestionId = curveBallQuestionId;
        this.curveBallTopicSlug = curveBallTopicSlug;
        this.currentPack = currentPack;
        this.curveBallDifficulty = curveBallDifficulty;
    }
}
