/*
 * Events the filter scene reports to its handler: apply with current and initial filters, cancel,
 * and distance changes, plus a query that decides what back does.
 */
package com.solvotec.ui.discover;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.discover.entity.FilterDistance;

public interface FilterDiscoverSceneHandler extends BaseSceneHandler<FilterDiscoverSceneAdapter> {

  void onUserAppliedFilter(FilterDiscoverUi currentFilter, FilterDiscoverUi initialFilter);

  void onUserCancelled();

  void onDistanceChanged(FilterDistance filterDistance);

  boolean wasDiscoverScenePopulatedBeforeFilterWasOpened();
}
