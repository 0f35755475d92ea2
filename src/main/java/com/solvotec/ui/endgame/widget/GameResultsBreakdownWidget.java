/*
 * Inflates a five-row score breakdown layout and fills its value TextViews through chainable
 * setters. Each setter passes its text through formatString, so values of five or more characters
 * are shortened by the FormatHelper. init injects TranslationHandler through the hosting Context
 * and then takes the FormatHelper from it, so formatting depends on that injection having run.
 * setBuffXpAmount shows the buff icon and counts the total XP row up to its new value over two
 * seconds.
 */
package com.solvotec.ui.endgame.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;

import javax.inject.Inject;

public class GameResultsBreakdownWidget extends LinearLayout {

    /**
     * Length of the total XP count-up in milliseconds, and the divisor that turns the XP
     * difference into a per-millisecond rate.
     */
    private static final long ANIMATION_DURATION = 2000L;

    /**
     * Taken from translationHandler after injection, and left null in the layout editor because
     * injection is skipped there.
     */
    private FormatHelper formatHelper;
    @Inject TranslationHandler translationHandler;

    private TextView matchScore;
    private TextView finishBonus;
    private TextView victoryBonus;
    private TextView powerUpBonus;
    private TextView totalXp;
    private TintableImageView buffImage;

    private TextViewFitter scoresFitter;
    private TextViewFitter labelsFitter;

    public GameResultsBreakdownWidget(Context context) {
        super(context);
        init();
    }

    public GameResultsBreakdownWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameResultsBreakdownWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below resolve against them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.match_results_breakdown, this, true);

        this.matchScore = (TextView) findViewById(R.id.match_score_button);
        this.finishBonus = (TextView) findViewById(R.id.finish_bonus_button);
        this.victoryBonus = (TextView) findViewById(R.id.victory_bonus_button);
        this.powerUpBonus = (TextView) findViewById(R.id.power_up_button);
        this.totalXp = (TextView) findViewById(R.id.total_xp_button);
        this.buffImage = (TintableImageView) findViewById(R.id.buff_xp_icon);

        // The layout editor has no Injector context, so injection, formatter lookup and fitting
        // run only at runtime.
        if (!isInEditMode()) {
            // The hosting Context must implement Injector, otherwise this cast throws
            // ClassCastException.
            Injector injector = (Injector) getContext();
            injector.inject(this);

            // Must come after inject, since translationHandler is only assigned by it.
            this.formatHelper = translationHandler.getFormatHelper();

            fitScores();
        }
    }

    private void fitScores() {
        // Puts all five value views in one TextViewFitter so they are fitted as a group.
        scoresFitter = new TextViewFitter(new TextView[]{
                matchScore,
                finishBonus,
                victoryBonus,
                powerUpBonus,
                totalXp
        }, 180f);
    }

    /**
     * Changes the finish-bonus and victory-bonus row labels to the wildcard and high-score keys,
     * the same rows that setWildcardBonus and setHighScoreBonus write their values into.
     */
    public void setTextBoxesForSinglePlayer() {
        ((TextView) findViewById(R.id.finish_bonus_text))
                .setText("[[single-player-endgame-scene.wildcard-bonus]]");
        ((TextView) findViewById(R.id.victory_bonus_text))
                .setText("[[single-player-endgame-scene.high-score-bonus]]");
    }

    /**
     * Writes into the victory bonus row, the same view that setVictoryBonus uses, so whichever
     * setter is called last wins.
     */
    public GameResultsBreakdownWidget setHighScoreBonus(String bonus) {
        victoryBonus.setText(formatString(bonus));
        return this;
    }

    /**
     * Shares the finish bonus row with setFinishBonus.
     */
    public GameResultsBreakdownWidget setWildcardBonus(String bonus) {
        finishBonus.setText(formatString(bonus));
        return this;
    }

    public GameResultsBreakdownWidget setMatchScore(String matchScore) {
        this.matchScore.setText(formatString(matchScore));
        return this;
    }

    public GameResultsBreakdownWidget setVictoryBonus(String victoryBonus) {
        this.victoryBonus.setText(formatString(victoryBonus));
        return this;
    }

    public GameResultsBreakdownWidget setFinishBonus(String finishBonus) {
        this.finishBonus.setText(formatString(finishBonus));
        return this;
    }

    public GameResultsBreakdownWidget setPowerUpBonus(String powerUpBonus) {
        this.powerUpBonus.setText(formatString(powerUpBonus));
        return this;
    }

    public GameResultsBreakdownWidget setTotalXp(String totalXp) {
        this.totalXp.setText(formatString(totalXp));
        return this;
    }

    /**
     * Does nothing unless both values are positive, and then the icon keeps its current
     * visibility.
     */
    public void setBuffXpAmount(final int actualValue, final int difference) {
        if (actualValue > 0 && difference > 0) {
            buffImage.setVisibility(VISIBLE);

            // Example: a difference of 400 over 2000 ms gives 0.2 XP per millisecond.
            final float valuePerMilis = difference / (float) ANIMATION_DURATION;
            new CountDownTimer(ANIMATION_DURATION, 50) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed time is the duration minus the time remaining. With 1500 ms left and
                    // 0.2 XP/ms, the gain is 0.2 * 500 = 100, so the row shows actualValue + 100
                    // (fractions truncated).
                    float gainedXP = valuePerMilis * (ANIMATION_DURATION - millisUntilFinished);
                    totalXp.setText(formatString(String.valueOf(actualValue + (int) gainedXP)));
                }

                @Override
                public void onFinish() {
                    // Sets the exact end value, because ticks come every 50 ms and the last one
                    // can land short of the full difference.
                    totalXp.setText(formatString(String.valueOf(actualValue + difference)));
                }
            }.start();
        }
    }

    /**
     * Example: "1234" is shorter than five characters and is returned unchanged. "+12345" loses
     * its leading "+", 12345 is abbreviated, and the "+" is put back in front.
     */
    private String formatString(String string) {
        if (string.length()<5){
            return string;
        }
        String symbol = "";
        // Only one leading non-digit character is peeled off. Anything after it must be a plain
        // integer.
        if (!Character.isDigit(string.charAt(0))){
            symbol = String.valueOf(string.charAt(0));
            string = string.substring(1);
        }
        // Integer.parseInt throws NumberFormatException if the remaining text is not a valid int,
        // for example when it has separators or is too large.
        return symbol + formatHelper.toTextWithAbbreviation(Integer.parseInt(string));
    }
}
