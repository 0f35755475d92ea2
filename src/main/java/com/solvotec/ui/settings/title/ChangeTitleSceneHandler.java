/*
 * Handler contract for the title scene, receiving the title the user tapped.
 */
package com.solvotec.ui.settings.title;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ChangeTitleSceneHandler  extends BaseSceneHandler<ChangeTitleSceneAdapter> {
    public void onTitleSelected(String title);
}
