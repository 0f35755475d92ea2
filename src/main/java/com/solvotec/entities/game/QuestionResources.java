/*
 * Wraps the list of pictures attached to a question.
 */
package com.solvotec.entities.game;

import java.util.List;

public class QuestionResources {

    public List<QuestionPicture> pictures;

}
