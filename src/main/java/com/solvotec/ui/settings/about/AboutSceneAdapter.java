/*
 * Lets a handler push about text and build details into the view.
 */
package com.solvotec.ui.settings.about;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface AboutSceneAdapter extends BaseSceneAdapter
{
    public void setAboutInfo(String info);

    public void setBuildInfo(String buildInfo);
}
