/*
 * Handler typed by ComposerDestSceneAdapter: loadTopics takes no input, and searchForTopics takes
 * a term string.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ComposerDestSceneHandler extends BaseSceneHandler<ComposerDestSceneAdapter> {
    void loadTopics();
    void searchForTopics(String term);
}
