/*
 * Grid of seven rounds plus a total for two rows, player and opponent, where each cell is a
 * MatchDetailsScoreEntry. The constructor inflates the layout and sets one font on the round and
 * total labels. setScoreForRound and setTotalScore choose the player row when the given enum is
 * the same object as a static field read by reflection, and the opponent row otherwise. They then
 * pass the score to that cell's setScore, so -1 shows a dash and 0 shows red.
 */
package com.solvotec.lib.widgets.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.ClassNameResolverAlt;
import o.FontLoader;

public class MatchDetailsScoreTimeline
    extends RelativeLayout {
    public MatchDetailsScoreTimeline(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_match_details_score_timeline, this, true);

        // Returns early in the layout editor preview, so the preview skips font loading and shows
        // the layout's default typeface.
        if (this.isInEditMode()) {
            return;
        }

        Typeface gothamBook = FontLoader.load(context, FontLoader.FontFace.GOTHAM_BOOK);

        ((TextView) this.findViewById(R.id.round_1_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_2_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_3_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_4_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_5_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_6_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.round_7_label)).setTypeface(gothamBook);
        ((TextView) this.findViewById(R.id.total_label)).setTypeface(gothamBook);
    }

    /**
     * A round outside 1 to 7 falls back to the round 1 cell of the chosen row, so round 0 or round
     * 8 overwrites round 1's score. A failed field lookup or read surfaces as one of the declared
     * checked exceptions.
     */
    public void setScoreForRound(final Enum playerEnum, final int round, final int score)
        throws IllegalAccessException, NoSuchFieldException {
        int entryId;

        // The field is looked up and read on every call. The comparison is by reference, so any
        // value other than that exact object selects the opponent row.
        if (playerEnum == ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null)) {
            switch (round) {
                case 1:
                    entryId = R.id.player_round_1_score;
                    break;

                case 2:
                    entryId = R.id.player_round_2_score;
                    break;

                case 3:
                    entryId = R.id.player_round_3_score;
                    break;

                case 4:
                    entryId = R.id.player_round_4_score;
                    break;

                case 5:
                    entryId = R.id.player_round_5_score;
                    break;

                case 6:
                    entryId = R.id.player_round_6_score;
                    break;

                case 7:
                    entryId = R.id.player_round_7_score;
                    break;

                default:
                    entryId = R.id.player_round_1_score;
                    break;
            }
        } else {
            switch (round) {
                case 1:
                    entryId = R.id.opponent_round_1_score;
                    break;

                case 2:
                    entryId = R.id.opponent_round_2_score;
                    break;

                case 3:
                    entryId = R.id.opponent_round_3_score;
                    break;

                case 4:
                    entryId = R.id.opponent_round_4_score;
                    break;

                case 5:
                    entryId = R.id.opponent_round_5_score;
                    break;

                case 6:
                    entryId = R.id.opponent_round_6_score;
                    break;

                case 7:
                    entryId = R.id.opponent_round_7_score;
                    break;

                default:
                    entryId = R.id.opponent_round_1_score;
                    break;
            }
        }

        ((MatchDetailsScoreEntry) this.findViewById(entryId)).setScore(score);
    }

    /**
     * Chooses the row the same way as setScoreForRound, then writes to that row's total cell
     * instead of a round cell.
     */
    public void setTotalScore(final Enum playerEnum, final int score)
        throws IllegalAccessException, NoSuchFieldException {
        MatchDetailsScoreEntry totalScoreEntry;

        if (playerEnum == ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null)) {
            totalScoreEntry = (MatchDetailsScoreEntry) this.findViewById(R.id.player_total_score);
        } else {
            totalScoreEntry = (MatchDetailsScoreEntry) this.findViewById(R.id.opponent_total_score);
        }

        totalScoreEntry.setScore(score);
    }
}
