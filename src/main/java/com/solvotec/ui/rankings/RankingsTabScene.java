/*
 * Fragment that shows rankings as swipeable tabs, and implements RankingsTabSceneAdapter so its
 * injected handler can supply the tab pages. setupView connects a ViewPager to a
 * RankingsPageAdapter and links the TabLayout to that pager. addTabs and removeTabs then change
 * the adapter's page list, so both depend on setupView having run.
 */
package com.solvotec.ui.rankings;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.rankings.entity.RankingTabFragment;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class RankingsTabScene extends MainBaseFragment implements RankingsTabSceneAdapter, IRoutable {
    @Inject
    RankingsTabSceneHandler rankingsTabSceneHandler;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RankingsPageAdapter rankingsPageAdapter;

    public RankingsTabScene() {
        super(R.layout.scene_rankings_tabs);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return rankingsTabSceneHandler;
    }

    @Override
    protected void setupView(View rootView) {
        tabLayout = (TabLayout)rootView.findViewById(R.id.rankings_tab_layout);
        viewPager = (ViewPager)rootView.findViewById(R.id.rankings_view_pager);
        rankingsPageAdapter = new RankingsPageAdapter(getFragmentManagerForPager());
        viewPager.setAdapter(rankingsPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void addTabs(List<RankingTabFragment> fragments) {
        // Existing pages are cleared first, so each call replaces the tab set rather than adding
        // to it, and an empty list leaves no tabs.
        rankingsPageAdapter.clear();

        for (RankingTabFragment fragment : fragments) {
            rankingsPageAdapter.addFragment(fragment.fragment,
                    fragment.title);
        }

        // A single notification after the loop makes the pager, and the tab strip linked to it,
        // rebuild from the whole new list.
        rankingsPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTabs() {
        rankingsPageAdapter.clear();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void debugMode(boolean on) {

    }
}
