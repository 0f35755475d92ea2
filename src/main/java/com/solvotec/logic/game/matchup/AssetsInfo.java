/*
 * ImageInfo subtype that adds nothing of its own and passes its String-to-String image map
 * straight to the ImageInfo constructor.
 */
package com.solvotec.logic.game.matchup;

import java.util.Map;

public class AssetsInfo extends ImageInfo {

    public AssetsInfo(Map<String, String> images) {
        super(images);
    }

}
