/*
 * Mutable data for one IconsRowCard: the icon type, fixed or scrollable layout, header and see-all
 * flags, header text, list type, collection id and the icon items.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.topiclist.TopicListType;

import java.util.ArrayList;
import java.util.List;

public class IconsRowDataUi {

  public enum DataType {
    SOLVOTEC_SCENE_ICONS,
    TOPIC_SCENE_ICONS,
    MUTUAL_FOLLOWING_ICONS,
    MUTUAL_TOPIC_ICONS,
    ACHIEVEMENT_ICONS,
    SUGGESTED_OPPONENT_ICONS,
    SUGGESTED_TOPIC_ICONS,
    FIND_TOPIC_ICONS,
    TOPIC_SCENE_TOURNAMENT_ICONS
  }

  public DataType dataType;
  /**
   * Number of fixed widgets built. Items beyond this count are not shown in a fixed row.
   */
  public int columnCount;
  public boolean headerVisible;
  public boolean seeAllVisible;
  public String headerContent;

  /**
   * Final list, so callers fill it in place rather than replacing it.
   */
  public final List<IconDataUi> dataUis = new ArrayList<>();
  public TopicListType topicListType;
  public String collectionId;
  public boolean scrollableIcons;
}
