/*
 * Callback that receives each left or right scroll report from a scrollable icon row.
 */
package com.solvotec.ui.card.iconsrow;

public interface IconsRowCardAnalytics {
  void onScroll(String title, String collectionId, IconsRowDataUi.DataType type, String direction, int mCardCount);
}
