/*
 * Callbacks the filter scene receives from its handler: the topics the user can add to slots, and
 * the distance steps.
 */
package com.solvotec.ui.discover;

import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.discover.entity.FilterDistance;

import java.util.List;

public interface FilterDiscoverSceneAdapter extends BaseSceneAdapter {
  void addableTopics(final List<TopicListUi> addableTopics);
  void setDistances(FilterDistance[] distances);
}
