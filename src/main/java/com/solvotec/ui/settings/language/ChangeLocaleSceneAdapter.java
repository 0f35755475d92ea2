/*
 * Lets the handler tell the language screen which language is currently active.
 */
package com.solvotec.ui.settings.language;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.core.translation.Language;

public interface ChangeLocaleSceneAdapter extends BaseSceneAdapter
{
    void setCurrentLanguage(Language country);
}
