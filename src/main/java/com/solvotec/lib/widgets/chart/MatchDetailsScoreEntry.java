/*
 * Score cell that inflates widget_match_details_score_entry, colours its background from the first
 * styleable attribute (white by default) and shows one score as text.
 */
package com.solvotec.lib.widgets.chart;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.StyleableAttrs;

public class MatchDetailsScoreEntry
    extends RelativeLayout {
    @SuppressWarnings("deprecation")
    public MatchDetailsScoreEntry(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_match_details_score_entry, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_match_details_score_entry);
        if (a != null) {
            // Any colour other than white also turns the label text white. A white background
            // leaves the label with its colour from the layout.
            int color = a.getColor(0, Color.WHITE);
            if (color != Color.WHITE) {
                ((TextView) this.findViewById(R.id.label))
                    .setTextColor(Color.WHITE);
            }

            ((RelativeLayout) this.findViewById(R.id.background)).setBackgroundColor(color);
            a.recycle();
        }
    }

    public void setScore(final int score) {
        TextView label = (TextView) this.findViewById(R.id.label);
        // -1 means no score and shows a dash. Only a score of 0 changes the colour, turning the
        // label red; every other value leaves the label's current colour unchanged.
        if (score == -1) {
            label.setText("-");
        } else {
            label.setText(String.valueOf(score));
        }

        Resources resources = getResources();
        if (resources != null && score == 0) {
            label.setTextColor(resources.getColor(R.color.red));
        }
    }
}
