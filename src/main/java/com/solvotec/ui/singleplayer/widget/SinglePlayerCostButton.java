/*
 * A button view with a label and a price. At construction it inflates its own layout into itself
 * and looks up its two text views, so the setters for the label, the price and the label colour
 * work straight away.
 */
package com.solvotec.ui.singleplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.singleplayer.R;

public class SinglePlayerCostButton extends RelativeLayout {

  /**
   * Kept only so init can get the inflater, because init runs from each constructor.
   */
  private Context context;
  private GothamTextView mainButtonText;
  private GothamTextView itemPrice;

  public SinglePlayerCostButton(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public SinglePlayerCostButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    init();
  }

  public SinglePlayerCostButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.widget_single_player_cost_button, this, true);

    mainButtonText = (GothamTextView) findViewById(R.id.sp_cost_button_text);
    itemPrice = (GothamTextView) findViewById(R.id.sp_cost_button_price);
  }

  public void setButtonText(String buttonText) {
    mainButtonText.setText(buttonText);
  }

  public void setItemCost(int price) {
    // The price is shown in plain decimal form, so 1500 appears as 1500 with no grouping or
    // abbreviation.
    itemPrice.setText(String.valueOf(price));
  }

  public void setTextColor(int color) {
    // Only the main label is recoloured; the price keeps the colour set in the layout.
    mainButtonText.setTextColor(color);
  }
}
