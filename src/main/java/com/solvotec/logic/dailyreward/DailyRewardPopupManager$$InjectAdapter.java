/*
 * Builds a new DailyRewardPopupManager on each get call; the class has no dependencies, so no
 * attach or getDependencies step is needed.
 */
package com.solvotec.logic.dailyreward;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DailyRewardPopupManager$$InjectAdapter extends Binding<DailyRewardPopupManager> implements Provider<DailyRewardPopupManager> {

  public DailyRewardPopupManager$$InjectAdapter() {
    super("com.solvotec.logic.dailyreward.DailyRewardPopupManager", "members/com.solvotec.logic.dailyreward.DailyRewardPopupManager", false, DailyRewardPopupManager.class);
  }

  @Override
  public DailyRewardPopupManager get() {
    DailyRewardPopupManager result = new DailyRewardPopupManager();
    return result;
  }

}
