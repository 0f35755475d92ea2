/*
 * Actions the scene passes to its handler: loading or searching topics, closing, and going back.
 */
package com.solvotec.ui.play.user;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface PlayUserSceneHandler extends BaseSceneHandler<PlayUserSceneAdapter> {

    void loadTopics();

    void searchForTopics(String searchString);

    void onCloseButtonClicked();

    void onBackPressed();

}
