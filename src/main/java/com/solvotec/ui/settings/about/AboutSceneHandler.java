/*
 * Receives clicks from the about screen's entries. onLongClickSupport returns a boolean, so its
 * implementer decides whether a long press is consumed.
 */
package com.solvotec.ui.settings.about;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface AboutSceneHandler extends BaseSceneHandler<AboutSceneAdapter>
{
    public void onClickTermsOfUse();

    public void onClickPrivacyPolicy();

    public void onClickSupport();

    public boolean onLongClickSupport();

    public void onClickImageCredits();

    public void onClickCommunityGuidelines();

    public void onClickLicences();
}
