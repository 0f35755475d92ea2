/*
 * Gives achievement cards do-nothing defaults: clicks are ignored, progress is 0, and setProgress
 * leaves the bar untouched unless a subclass overrides them.
 */
package com.solvotec.ui.card.achievements;

import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.widget.ProgressIndicator;

/**
 * Achievement Card Base handler class
 */
public abstract class BaseAchievementCardHandler extends BaseIconsRowCardHandler {
    
    public void onAchievementRowClicked(AchievementListUi achievementListUi) {
    }
    
    public int getProgressValue(AchievementListUi achievementListUi) {
        return 0;
    }
    
    public void setProgress(ProgressIndicator progressBar, int progress) {}
}
