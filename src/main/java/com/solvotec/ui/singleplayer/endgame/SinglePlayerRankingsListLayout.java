/*
 * Vertical ranking list with a fixed set of row views and one divider, built up front from the
 * max_rows attribute. All four constructors end in init, which creates the rows hidden. update
 * later reveals as many rows as there are entries, up to the limit, and collapses the rest.
 * getMaxRows is the single source of the row limit for both init and update.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *
 * A simple LinearLayout that displays SinglePlayerRankingsRowView one under the other.
 *
 * The maximum number of rows that can appear are specified as an xml attribute - use max_rows
 *
 * The row views are created once in init and reused on every update.
 *
 * A divider is placed before the last row and is only shown if the number of elements in the list is equal to the number of rows.
 *
 * A method called update must be called with the data to be displayed.
 */

public class SinglePlayerRankingsListLayout extends LinearLayout {

    private static final String LOGTAG = SinglePlayerRankingsListLayout.class.getSimpleName();

    /**
     * Sizes the row array and is the fallback when max_rows is missing or not positive.
     */
    public static final int MAX_ROWS = 6;

    public SinglePlayerRankingsListLayout(Context context) {
        // Chains to the three-argument form with null attributes and style 0, so every path ends
        // in init.
        this(context, null);
    }

    public SinglePlayerRankingsListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePlayerRankingsListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * This four-argument constructor only exists on API 21 and later, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SinglePlayerRankingsListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Field initialisers run right after super returns, so this -1 and the array below are in
     * place before the constructor calls init.
     */
    private int maxRows = -1;
    private SinglePlayerRankingsRowView[] rankingsRowViews = new SinglePlayerRankingsRowView[MAX_ROWS];
    /**
     * Package-visible and created only by addDivider, which init always calls once for a positive
     * row count.
     */
    View divider;

    public void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.single_player_leaderboard);
        // Falls back to MAX_ROWS when the attribute is absent.
        maxRows = a.getInt(R.styleable.single_player_leaderboard_max_rows, MAX_ROWS);

        int rows = getMaxRows();
        for (int i = 0; i < rows; i++) {
            // The divider goes in just before the last row. Example: six rows give five rows, the
            // divider, then the sixth row.
            if (i == rows - 1) {
                addDivider(context);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            rankingsRowViews[i] = new SinglePlayerRankingsRowView(context);
            addView(rankingsRowViews[i], params);
            // Rows start INVISIBLE, so they take up space before the first update arrives.
            rankingsRowViews[i].setVisibility(View.INVISIBLE);
        }
    }

    protected void addDivider(Context context) {
        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.gray_primary_darker));
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.rankings_divider_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dividerHeight
        );
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.rankings_scene_divider_margin_left);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.rankings_scene_divider_margin_right);
        int marginVertical = context.getResources().getDimensionPixelSize(R.dimen.rankings_scene_divider_margin_vertical);
        // The same vertical margin is used above and below the divider.
        params.setMargins(marginLeft, marginVertical, marginRight, marginVertical);
        addView(divider, params);
    }

    public void update(List<RankingData> rankingDataLists, Picasso picasso) {
        if (rankingDataLists == null) {
            // A null list leaves the rows exactly as they were.
            return;
        }
        // Example with a limit of six: a list of 10 shows six rows, and a list of 3 shows rows 0
        // to 2.
        int rows = rankingDataLists.size() > getMaxRows() ? getMaxRows() : rankingDataLists.size();
        for (int i = 0; i < rows; i++) {
            rankingsRowViews[i].setVisibility(View.VISIBLE);
            rankingsRowViews[i].update(rankingDataLists.get(i), picasso);
        }
        for (int i = rows; i < getMaxRows(); i++) {
            // Unused rows are set to GONE rather than INVISIBLE, so the list shrinks to fit its
            // data.
            rankingsRowViews[i].setVisibility(View.GONE);
        }
        // Shown only when the size matches the limit exactly. A list of seven with a limit of six
        // fills every row but hides the divider.
        divider.setVisibility(rankingDataLists.size()==getMaxRows()?VISIBLE:GONE);
    }

    public int getMaxRows() {
        // A zero or negative attribute value falls back to MAX_ROWS.
        return (maxRows <= 0) ? MAX_ROWS : maxRows;
    }
}
