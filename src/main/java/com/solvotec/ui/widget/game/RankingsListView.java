/*
 * Lays out a fixed vertical stack of seven RankingsRowView rows, all created up front and hidden.
 * update shows one row per ranking entry, hides the rest, and shows a divider placed just before
 * the last row only when all seven are filled.
 */
package com.solvotec.ui.widget.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RankingsListView extends LinearLayout {
    private static final String LOGTAG = "RankingsListView";
    /**
     * update indexes the row array directly, so it expects at most MAX_ROWS entries; more would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int MAX_ROWS = 7;
    private RankingsRowView[] rankingsRowViews = new RankingsRowView[MAX_ROWS];

    View divider;

    public RankingsListView(Context context) {
        this(context, null);
    }

    public RankingsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingsListView(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RankingsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < MAX_ROWS; i++) {
            // The divider is added just before the seventh row, so the children run six rows, the
            // divider, then the last row.
            if (i == MAX_ROWS - 1) {
                addDivider(context);
            }
            LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rankingsRowViews[i] = new RankingsRowView(context);
            addView(rankingsRowViews[i], params);
            rankingsRowViews[i].setVisibility(GONE);
        }
    }

    protected void addDivider(Context context) {
        // The divider stays visible from creation until the first update with a list sets its
        // visibility.
        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.gray_primary_darker));
        int height = getResources().getDimensionPixelSize(R.dimen.rankings_divider_height);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        final int leftMargin = context.getResources().getDimensionPixelSize(
                R.dimen.rankings_divider_margin_left);
        final int rightMargin = context.getResources().getDimensionPixelSize(
                R.dimen.rankings_divider_margin_right);
        final int verticalMargin = context.getResources().getDimensionPixelSize(
                R.dimen.rankings_divider_margin_vertical);
        params.setMargins(leftMargin, verticalMargin, rightMargin, verticalMargin);
        addView(divider, params);
    }

    public void update(List<RankingData> rankingData, Picasso picasso,
            TranslationHandler translationHandler) {
        // A null list leaves every row and the divider as they were; an empty list hides all rows
        // and the divider.
        if (rankingData != null) {

            for (int i = 0; i < rankingData.size(); i++) {
                rankingsRowViews[i].setVisibility(VISIBLE);
                rankingsRowViews[i].update(rankingData.get(i), picasso, translationHandler);
            }
            for (int i = rankingData.size(); i < MAX_ROWS; i++) {
                rankingsRowViews[i].setVisibility(GONE);
            }
            // With five entries, rows 0–4 show, rows 5–6 are gone and the divider is hidden; only
            // exactly seven entries show it.
            divider.setVisibility(rankingData.size() == MAX_ROWS ? VISIBLE : GONE);
        }
    }
}
