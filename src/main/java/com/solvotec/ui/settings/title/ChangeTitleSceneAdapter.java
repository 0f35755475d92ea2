/*
 * Callback the title scene implements so its handler can hand it the title list and the current
 * title.
 */
package com.solvotec.ui.settings.title;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.settings.entity.TitleUi;

import java.util.List;

public interface ChangeTitleSceneAdapter extends BaseSceneAdapter {
    public void initTitles(List<TitleUi> titles, String currentTitle);
}
