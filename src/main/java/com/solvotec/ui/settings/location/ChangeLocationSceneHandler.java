/*
 * Receives taps from the location list; key is the location name and value is its code.
 */
package com.solvotec.ui.settings.location;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ChangeLocationSceneHandler extends BaseSceneHandler<ChangeLocationSceneAdapter> {
    void onItemClick(String key, String value);
}
