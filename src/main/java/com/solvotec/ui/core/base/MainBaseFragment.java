/*
 * Fragment base that, on each resume, offers the daily reward popup and, when tournaments are
 * enabled, the tournament claim popup.
 */
package com.solvotec.ui.core.base;

import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;

import javax.inject.Inject;

public abstract class MainBaseFragment extends BaseFragment {


  public MainBaseFragment(int layoutId) {
    super(layoutId);
  }

  @Inject DailyRewardAdapter dailyRewardAdapter;
  @Inject TournamentRewardAdapter tournamentRewardAdapter;

  @Override public void onResume() {
    super.onResume();
    // Popups are offered only while this fragment is on top of the router's stack, so covered
    // fragments show none.
    if (router.isFragmentOnTopInStack(this)) {
      dailyRewardAdapter.showDailyRewardPopup(false);
      if(tournamentRewardAdapter.shouldTournamentEnable())
        tournamentRewardAdapter.showTournamentClaimPopup();
    }
  }

}
