/*
 * Holds a fragment together with a title string for one tab.
 */
package com.solvotec.ui.rankings.entity;

import android.app.Fragment;

public class RankingTabFragment {

    public Fragment fragment;
    public String title;

    public RankingTabFragment() {
    }
}
