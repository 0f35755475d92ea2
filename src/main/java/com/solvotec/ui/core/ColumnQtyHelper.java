package com.solvotec.ui.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Works out how many copies of one grid item fit across the screen. The item is measured once, at
 * construction.
 */
public class ColumnQtyHelper {

  private int width;
  private int height;
  private DisplayMetrics displayMetrics;

  /**
   * Constructor that initializes needed fields.
   *
   * @param context - context used to inflate the item layout
   * @param layoutId - has to be a layout file id which is used as an item in {GridView}
   */
  public ColumnQtyHelper(Context context, int layoutId) {
    View view = View.inflate(context, layoutId, null);
    // A 0,0 measure spec is UNSPECIFIED, so the item reports the size its layout asks for.
    view.measure(0, 0);
    width = view.getMeasuredWidth();
    height = view.getMeasuredHeight();
    displayMetrics = context.getResources().getDisplayMetrics();
  }

  /**
   * @return number of columns for a {GridView}
   */
  public int getNoOfColumns() {
    // One item width is held back. For example, (1080 - 200) / 200 = 4 columns, where a plain
    // division would give 5.
    return (displayMetrics.widthPixels - width) / width;
  }
}
