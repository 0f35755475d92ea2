/*
 * Shows how many gems the player owns. At construction it inflates its own layout and takes a
 * FormatHelper from the hosting context, so setGemsOwned can format the count right after
 * construction.
 */
package com.solvotec.ui.singleplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.singleplayer.R;

public class SinglePlayerInventory extends RelativeLayout {

  private Context context;
  private GothamTextView gemsOwned;
  private FormatHelper formatHelper;

  public SinglePlayerInventory(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public SinglePlayerInventory(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    init();
  }

  public SinglePlayerInventory(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.widget_single_player_inventory, this, true);

    gemsOwned = (GothamTextView) findViewById(R.id.gems_owned);

    // In the layout editor's edit mode the cast is skipped and formatHelper stays null. Otherwise
    // the context must implement FormatHelper.FormatSupport, or construction throws
    // ClassCastException.
    if (!isInEditMode()) {
      formatHelper = ((FormatHelper.FormatSupport) context).getFormatHelper();
    }
  }

  public void setGemsOwned(int gemsNumber) {
    // The count goes through the helper's abbreviated text form, which needs the helper that is
    // set only outside edit mode.
    gemsOwned.setText(formatHelper.toTextWithAbbreviation(gemsNumber));
  }
}
