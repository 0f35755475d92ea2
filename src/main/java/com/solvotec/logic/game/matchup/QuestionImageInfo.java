/*
 * ImageInfo subtype that adds nothing of its own and hands its String map to the ImageInfo
 * constructor.
 */
package com.solvotec.logic.game.matchup;

import java.util.Map;

public class QuestionImageInfo extends ImageInfo {

    public QuestionImageInfo(Map<String, String> images) {
        super(images);
    }

}
