/*
 * Logic side of the destination scene, which either loads all topics or searches them by text.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ComposerDestinationSceneHandler extends BaseSceneHandler<ComposerDestinationSceneAdapter> {

    void loadTopics();

    void searchForTopics(String searchString);

}
