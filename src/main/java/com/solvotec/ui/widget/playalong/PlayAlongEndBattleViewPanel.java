/*
 * Shows the end-of-battle result: init inflates the layout and tints the pyramid blue, and
 * setViews then fills each section from data the caller passes in. setViews runs after
 * construction and fills, in order, the pyramid rank filter, the progress widget holder, the two
 * player result blocks, the outcome header and the total score line. No state is kept beyond the
 * cached views and the context used for colours.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.widget.GameResultsPlayers;
import com.solvotec.ui.playalong.entities.ProgressWidgetPlayAlongUi;
import com.solvotec.ui.widget.PyramidPercentage;
import com.solvotec.ui.widget.ShadowLayerText;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayAlongEndBattleViewPanel extends RelativeLayout {

    /**
     * Kept for the resource colour lookups in setHeaderText.
     */
    private Context context;
    private PyramidPercentage pyramid;
    private ProgressWidgetPlayAlongHolder progressWidgetHolder;
    private LinearLayout gameResultsPlayerLayout;
    private ShadowLayerText shadowHeaderText;
    private GothamTextView totalScoreText;

    public PlayAlongEndBattleViewPanel(Context context) {
    	super(context);
        init(context);
    }

    public PlayAlongEndBattleViewPanel(Context context, AttributeSet attrs) {
    	super(context, attrs);
        init(context);
    }

    public PlayAlongEndBattleViewPanel(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.scene_end_battle, this);
        pyramid = (PyramidPercentage) view.findViewById(R.id.pyramid);
        pyramid.setColor(getResources().getColor(R.color.blue_primary));
        progressWidgetHolder =
            (ProgressWidgetPlayAlongHolder) view.findViewById(R.id.progress_widget_play_along_holder);
        gameResultsPlayerLayout = (LinearLayout) view.findViewById(R.id.game_results_players_layout);
        shadowHeaderText = (ShadowLayerText) view.findViewById(R.id.end_battle_header_text);
        totalScoreText = (GothamTextView) view.findViewById(R.id.total_score_text_view);
    }


    /**
     * Takes all display data at once; each argument goes to one helper below, and the rank goes to
     * the pyramid filter.
     */
    public void setViews(int rank, Picasso picasso, List<ProgressWidgetPlayAlongUi> progressWidgetPlayAlongUis,
                        TranslationHandler translationHandler, GameData gameData, AnimationHelper ah,
                        int totalScore){
        calculatePyramid(rank);
        initProgressWidgetHolder(picasso, progressWidgetPlayAlongUis);
        setGameResultPlayers(picasso, translationHandler, gameData, ah);
        setHeaderText(gameData);
        setTotalScoreText(translationHandler, totalScore);
    }

    /**
     * Picks key and colour from the end state: PLAYER_WON gives the good-game key in green, DRAW
     * the same key in yellow, and OPPONENT_WON or any other value the oh-noes key in red. The key
     * is passed on as given, with no translator call here, and the header appears at once without
     * animation.
     */
    private void setHeaderText(GameData gameData) {
        String translationKey;
        int headerTextColor;
        switch (gameData.getResult().endState) {
            case PLAYER_WON:
                translationKey = "[[play-along.end-battle-good-game]]";
                headerTextColor = context.getResources().getColor(R.color.green_primary);
                break;
            case DRAW:
                translationKey = "[[play-along.end-battle-good-game]]";
                headerTextColor = context.getResources().getColor(R.color.yellow_primary);
                break;
            case OPPONENT_WON:
            default:
                translationKey = "[[play-along.end-battle-oh-noes]]";
                headerTextColor = context.getResources().getColor(R.color.red_primary);
                break;
        }
        shadowHeaderText.setText(translationKey);
        shadowHeaderText.setShadowColor(headerTextColor);
        shadowHeaderText.reverseShadow();
        shadowHeaderText.showWithoutAnimation();
    }

    /**
     * The rank from setViews arrives here as pyramidResourceId and is forwarded unchanged.
     */
    private void calculatePyramid(int pyramidResourceId) {
        pyramid.addFilterToRank(pyramidResourceId);
    }

    private void initProgressWidgetHolder(Picasso picasso, List<ProgressWidgetPlayAlongUi> progressWidgetPlayAlongUis) {
        progressWidgetHolder.init(picasso, progressWidgetPlayAlongUis);
    }

    /**
     * Builds a new GameResultsPlayers on the cached layout for each call, passing both players'
     * locations from gameData, then shows its views.
     */
    private void setGameResultPlayers(Picasso picasso, TranslationHandler translationHandler, GameData gameData, AnimationHelper ah) {
        GameResultsPlayers gameResultsPlayers = new GameResultsPlayers(gameResultsPlayerLayout, translationHandler, ah, false);
        gameResultsPlayers.layout(gameData, false, false, true, gameData.getPlayer().location,
                gameData.getOpponent().location, getResources(), picasso);
        gameResultsPlayers.showViews();
    }

    /**
     * Unlike the header, this text goes through translationHandler, with the score as its
     * argument.
     */
    private void setTotalScoreText(TranslationHandler translationHandler, int totalScorePoints) {
        totalScoreText.setText(translationHandler.translate("[[play-along.end-battle-total-score]]", totalScorePoints));
    }

}
