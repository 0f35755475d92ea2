/*
 * Lets other code read the question on the currently shown review page.
 */
package com.solvotec.ui.endgame;

import com.solvotec.ui.game.entity.QuestionUi;

public interface GameQuestionsSceneAdapter {

    public String getCurrentQuestionId();

    public QuestionUi getCurrentQuestion();
}
