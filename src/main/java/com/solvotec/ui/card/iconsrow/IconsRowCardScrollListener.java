/*
 * Reports horizontal scrolls of an icon row to IconsRowCardAnalytics. Each onScrolled call
 * compares the first and last completely visible positions with the ones stored from the previous
 * call. A growing last position is reported as a right scroll, and a shrinking first position as a
 * left scroll. Both stored positions are then updated so each step is reported only once.
 */
package com.solvotec.ui.card.iconsrow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class IconsRowCardScrollListener extends RecyclerView.OnScrollListener {
  final LinearLayoutManager linearLayoutManager;
  final IconsRowCardAnalytics iconsRowCardAnalytics;
  final String title;
  final int totalItems;
  final String collectionId;
  final IconsRowDataUi.DataType dataType;

  private final String RIGHT = "right";
  private final String LEFT = "left";
  /**
   * Equals RecyclerView.NO_POSITION, which the layout manager returns when no item is completely
   * visible.
   */
  private final int OUT_OF_BOUNDS = -1;

  int firstItemBeforeScroll;
  int lastItemBeforeScroll;

  IconsRowCardScrollListener(IconsRowCardAnalytics iconsRowCardAnalytics, LinearLayoutManager linearLayoutManager, String title, IconsRowDataUi.DataType type, String collectionId, int totalItems) {
    this.linearLayoutManager = linearLayoutManager;
    this.iconsRowCardAnalytics = iconsRowCardAnalytics;
    this.title = title;
    this.dataType = type;
    this.totalItems = totalItems;
    this.collectionId = collectionId;
    firstItemBeforeScroll = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
    lastItemBeforeScroll = linearLayoutManager.findLastCompletelyVisibleItemPosition();
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Calls with no horizontal movement, such as those made after a layout pass, are ignored.
    if (dx == 0) {
      return;
    }

    final int firstItemCurrent = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
    final int lastItemCurrent = linearLayoutManager.findLastCompletelyVisibleItemPosition();

    // Handle a scroll right
    if (lastItemBeforeScroll != lastItemCurrent) {
      // For example, when the last position moves from 2 to 3, a right scroll is reported. When
      // the stored value is -1, the first change only records the new position.
      if (lastItemBeforeScroll < lastItemCurrent && lastItemBeforeScroll != OUT_OF_BOUNDS) {
        if (iconsRowCardAnalytics != null) {
          iconsRowCardAnalytics.onScroll(collectionId, title, dataType, RIGHT, totalItems);
        }
      }
      // Updated even when nothing is reported, so the next comparison starts from the current
      // position.
      lastItemBeforeScroll = lastItemCurrent;
    }

    // Handle a scroll left
    if (firstItemBeforeScroll != firstItemCurrent) {
      if (firstItemBeforeScroll > firstItemCurrent) {
        if (iconsRowCardAnalytics != null) {
          iconsRowCardAnalytics.onScroll(collectionId, title, dataType, LEFT, totalItems);
        }
      }
      firstItemBeforeScroll = firstItemCurrent;
    }
  }
}
