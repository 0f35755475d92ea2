/*
 * Receives the language the user tapped on the language screen, one call per row click.
 */
package com.solvotec.ui.settings.language;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.Language;

public interface ChangeLocaleSceneHandler extends BaseSceneHandler<ChangeLocaleSceneAdapter>
{
    public void onLanguageSelected(Language language);
}
