/*
 * Places a marker line and its label over a four-tier pyramid of images so that their height
 * reflects the player's score out of 160. The score picks a tier by threshold, and its offset
 * within that tier becomes a fraction. That fraction is turned into a y coordinate from the tier
 * image's bottom edge and height. Since getBottom and getHeight come from the last layout pass,
 * setPlayerYPositionOnPyramid needs to run after the view has been laid out, or the positions are
 * computed from zeros.
 */
package com.solvotec.ui.widget.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.endgame.entity.GameData;

public class QualifyingPyramidView extends RelativeLayout {

    private static final float PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_TOP_OFFSET = 0.4F;

    private static final float PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_OFFSET = 0.6F;

    private static final float PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_TEXT_OFFSET = 0.3F;

    /**
     * Tier thresholds: scores from 150 go to the top image, from 120 to the upper middle, from 90
     * to the lower middle, and anything lower to the bottom. MAX_SCORE closes the top tier.
     */
    private static final int MAX_SCORE = 160;
    private static final int TOP_RANK_SCORE = 150;
    private static final int UPPER_MIDDLE_RANK_SCORE = 120;
    private static final int LOWER_MIDDLE_RANK_SCORE = 90;
    private static final int BOTTOM_RANK_SCORE = 0;

    private ImageView playerPositionLine;

    private TextView playerPositionLineText;

    private ImageView topPyramid;

    private ImageView upperMiddlePyramid;

    private ImageView lowerMiddlePyramid;

    private ImageView bottomPyramid;

    public QualifyingPyramidView(Context context) {
        super(context);
        init();
    }

    public QualifyingPyramidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QualifyingPyramidView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.widget_game_ended_qualifying_pyramid, this);
        topPyramid = (ImageView) view.findViewById(R.id.qualifying_pyramid_4);
        upperMiddlePyramid = (ImageView) view.findViewById(R.id.qualifying_pyramid_3);
        lowerMiddlePyramid = (ImageView) view.findViewById(R.id.qualifying_pyramid_2);
        bottomPyramid = (ImageView) view.findViewById(R.id.qualifying_pyramid_1);
        playerPositionLine = (ImageView) view.findViewById(R.id.your_position_line);
        playerPositionLineText = (TextView) view.findViewById(R.id.your_position_line_text);
    }

    /**
     * Places the line first and then its label. The label recomputes the same y and lifts it by
     * 0.3 of the line height.
     */
    public void setPlayerYPositionOnPyramid(GameData gameData) {
        playerPositionLine.setY(getYPositionOnPyramid(gameData));
        playerPositionLineText.setY(getPositionOfTextOnPyramid(gameData));
    }

    /**
     * endRankScore holds the width of the chosen tier, not its upper bound. For example, a score
     * of 135 falls in the upper middle tier, so scoreInRank is 15 and percentage is 15 / 30 = 0.5.
     * With that image's bottom at 300, height 100 and a line height of 20, the result is 300 - 12
     * - 50 = 238.
     */
    private float getYPositionOnPyramid(GameData gameData) {
        float currentScore = gameData.getPlayerScore();
        float startRankScore;
        float endRankScore;
        ImageView pyramid;

        if (currentScore >= TOP_RANK_SCORE) {
            startRankScore = TOP_RANK_SCORE;
            endRankScore = MAX_SCORE - TOP_RANK_SCORE;
            pyramid = topPyramid;
        } else if (currentScore >= UPPER_MIDDLE_RANK_SCORE) {
            startRankScore = UPPER_MIDDLE_RANK_SCORE;
            endRankScore = TOP_RANK_SCORE - UPPER_MIDDLE_RANK_SCORE;
            pyramid = upperMiddlePyramid;
        } else if (currentScore >= LOWER_MIDDLE_RANK_SCORE) {
            startRankScore = LOWER_MIDDLE_RANK_SCORE;
            endRankScore = UPPER_MIDDLE_RANK_SCORE - LOWER_MIDDLE_RANK_SCORE;
            pyramid = lowerMiddlePyramid;
        } else {
            startRankScore = BOTTOM_RANK_SCORE;
            endRankScore = LOWER_MIDDLE_RANK_SCORE - BOTTOM_RANK_SCORE;
            pyramid = bottomPyramid;
        }

        float scoreInRank = currentScore - startRankScore;
        float percentage = scoreInRank / endRankScore;

        if (currentScore == MAX_SCORE) {
            return (pyramid.getBottom() - (playerPositionLine.getHeight() * PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_TOP_OFFSET)) - (pyramid.getHeight() * percentage);

        } else {
            return (pyramid.getBottom() - (playerPositionLine.getHeight() * PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_OFFSET)) - (pyramid.getHeight() * percentage);
        }
    }

    private float getPositionOfTextOnPyramid(GameData gameData) {
        float yPosition = getYPositionOnPyramid(gameData);
        return yPosition - (playerPositionLine.getHeight() * PLAYER_POSITION_LINE_HEIGHT_PERCENTAGE_TEXT_OFFSET);
    }

    public ImageView getPlayerPositionLine() {
        return playerPositionLine;
    }

    public TextView getPlayerPositionLineText() {
        return playerPositionLineText;
    }

}
