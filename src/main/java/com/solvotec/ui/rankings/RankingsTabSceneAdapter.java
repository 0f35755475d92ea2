/*
 * What RankingsTabScene offers its handler: replacing the tab pages with a given list, or clearing
 * them.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.rankings.entity.RankingTabFragment;

import java.util.List;

public interface RankingsTabSceneAdapter extends BaseSceneAdapter {
    void addTabs(List<RankingTabFragment> fragments);
    void removeTabs();
}
