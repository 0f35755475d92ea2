/*
 * Default handler for topic list cards; selecting a topic only writes a debug log entry with the
 * topic's name, and subclasses may override it.
 */
package com.solvotec.ui.card.discover;

import android.util.Log;

import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseTopicListCardHandler extends BaseCardHandler<TopicListCard> {

  private static final String TAG = BaseTopicListCardHandler.class.getName();

  public void onTopicSelected(TopicListUi topicListUi) {
    Log.d(LOGTAG, "onTopicSelected " + topicListUi.name);
  }
}
