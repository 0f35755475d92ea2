/*
 * Match player card that inflates the opponent layout by overriding init; the base constructor
 * then binds the same view ids from that layout.
 */
package com.solvotec.ui.widget.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.ui.R;

public class MatchOpponentCard extends MatchPlayerCard {

    public MatchOpponentCard(Context context) {
        super(context);
    }

    public MatchOpponentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchOpponentCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_match_opponent, this, true);
    }
}
