/*
 * The location scene's contract toward its handler: show a name-to-code list and read a text
 * asset.
 */
package com.solvotec.ui.settings.location;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.Map;

public interface ChangeLocationSceneAdapter extends BaseSceneAdapter {
    void showList(Map<String, String> map);

    String getStringFromJson(String string);
}
