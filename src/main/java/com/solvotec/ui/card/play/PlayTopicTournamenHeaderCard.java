/*
 * Header card for tournament topics, inflated from card_play_topic_tournament_next. Setup shows
 * the single-player and random-opponent layout and makes this card the click listener for both
 * buttons. onClick maps each button's tag to a scene-handler call. Unlike the regular topic
 * header, there is no animation, no energy display and no list of hidden views. showHeader and
 * hideHeader hand the requested visibility to the holder once the card is bound.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;

public class PlayTopicTournamenHeaderCard extends
        BaseCardView<TopicUi, BaseCardHandler, PlayTopicTournamenHeaderCard.ViewHolder> implements View.OnClickListener, PlayHeaderCard {

    /**
     * Here chooseOpponentLabel is a plain TextView, unlike the SolvoTecButtonWithCharge in
     * PlayTopicHeaderCard.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SolvoTecButton singlePlayerBtn;

        SolvoTecButton randomPlayerBtn;

        EditText opponentSearch;

        TextView chooseOpponentLabel;

        RelativeLayout pvpRelativeLayout;

        /**
         * Views are looked up by the same ids the regular topic header uses. The tags are set once
         * here and read by onClick.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            singlePlayerBtn = (SolvoTecButton) itemView.findViewById(R.id.single_player_button);
            randomPlayerBtn = (SolvoTecButton) itemView.findViewById(R.id.random_opponent_button);
            opponentSearch = (EditText) itemView.findViewById(R.id.opponent_search_input);
            chooseOpponentLabel = (TextView) itemView.findViewById(R.id.choose_opponent_label);
            pvpRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.single_player_layout);
            singlePlayerBtn.setTag(R.id.button_type, TAG_SINGLE_PLAYER);
            // Random-opponent is tagged as a classic game, so it calls
            // onRandomOpponentGameClicked.
            randomPlayerBtn.setTag(R.id.button_type, TAG_CLASSIC_GAME);
        }

        void setHeaderVisibility(int visibility) {
        }
    }

    /**
     * These strings equal those in PlayTopicHeaderCard but are separate constants. onClick
     * compares them with equals.
     */
    static final String TAG_CLASSIC_GAME = "classic game";

    static final String TAG_SINGLE_PLAYER = "single player";

    private final PlayTopicSceneHandler handler;

    public PlayTopicTournamenHeaderCard(Context context, TopicUi data, PlayTopicSceneHandler handler) {
        super(context, R.layout.card_play_topic_tournament_next, data);
        this.handler = handler;
    }

    @Override protected void setupCardView(Context context, PlayTopicTournamenHeaderCard.ViewHolder holder) {
        // Shows the pvp button row.
        holder.pvpRelativeLayout.setVisibility(View.VISIBLE);
        holder.singlePlayerBtn.setOnClickListener(this);
        holder.randomPlayerBtn.setOnClickListener(this);
    }

    /**
     * attachToRoot is false so that the RecyclerView adds the view itself.
     */
    @Override public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override public CardType getCardType() {
        return CardType.PlayTopicTournamentHeaderCard;
    }

    /**
     * Returns null until the card is bound, so callers must check for null.
     */
    @Override public EditText getSearchEditText() {
        ViewHolder vh = getViewHolder();
        if (vh != null) {
            return vh.opponentSearch;
        } else {
            return null;
        }
    }

    @Override public void hideHeader() {
        setHeaderVisibility(View.GONE);
    }

    @Override public void showHeader() {
        setHeaderVisibility(View.VISIBLE);
    }

    /**
     * Only the two play-button tags are handled. Any other or missing tag does nothing.
     */
    @Override public void onClick(View view) {
        String tag = (String) view.getTag(R.id.button_type);
        if (tag != null) {
            if (tag.equals(TAG_CLASSIC_GAME)) {
                handler.onRandomOpponentGameClicked();
            } else if (tag.equals(TAG_SINGLE_PLAYER)) {
                handler.onSinglePlayerGameClicked();
            }
        }
    }

    /**
     * Does nothing when no holder is bound.
     */
    private void setHeaderVisibility(int visibility) {
        ViewHolder vh = getViewHolder();
        if (vh != null) {
            vh.setHeaderVisibility(visibility);
        }
    }
}
