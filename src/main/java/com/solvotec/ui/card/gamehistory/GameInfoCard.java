/*
 * Renders one game as a card: the opponent's picture combined with the topic image, the topic
 * name, a styled outcome line and an optional tournament crown. createViewHolder inflates
 * card_game_info. setupCardView builds the outcome style sheet and attaches the click listener.
 * updateCardView copies the GameInfoDataUi fields onto the views, so setup must already have run.
 * A tap forwards the game's identifiers to the BaseGameInfoCardHandler from the handler provider.
 */
package com.solvotec.ui.card.gamehistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.gamehistory.entity.GameInfoDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.LinkTouchMovementMethod;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.widget.FeedImageView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class GameInfoCard extends BaseCardView<GameInfoDataUi, BaseGameInfoCardHandler, GameInfoCard.ViewHolder>
                                                                            implements View.OnClickListener {


    /**
     * Built in setupCardView from the game_info_outcome_text style; updateCardView needs it to
     * build the outcome spannable, so it must be set before any update.
     */
    private StyleSheet mainStyleSheet;

    @Inject
    Picasso picasso;

    public GameInfoCard(Context context, GameInfoDataUi cardData, BaseCardHandlerProvider<BaseGameInfoCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_game_info, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, GameInfoCard.ViewHolder viewHolder) {
        mainStyleSheet = StyleSheet.fromStyle(context, R.style.game_info_outcome_text);
        // Cards of type THEIR_TURN get no click listener, so tapping them never reaches
        // onGameClicked.
        if(getCardData().type != GamesHistoryType.THEIR_TURN) {
            getViewHolder().containerView.setOnClickListener(this);
        }
    }

    @Override
    public void updateCardView() {
        GameInfoDataUi data = getCardData();

        // The opponent's profile picture and the topic image are both loaded into the same
        // FeedImageView.
        getViewHolder().imageView.setMediumAndSmallSquare(picasso, data.opponent.profilePictureUrl, data.playedTopic.imageUrl, 8);
        getViewHolder().topicNameTextView.setText(data.playedTopic.name);
        getViewHolder().gameOutcomeTextView.setText(data.gameOutcomeText.createSpannable(mainStyleSheet));

        // Only the capitalized and lowercase spellings of Gold, Bronze and Silver are matched; a
        // value such as "GOLD", or a null crown, hides the view. Visibility is set on every
        // branch, so the crown's state depends only on the data bound now.
        if (data.opponent.tournamentCrown != null) {
            getViewHolder().tournamentCrownView.setVisibility(View.VISIBLE);
            if (data.opponent.tournamentCrown.equals("Gold")||data.opponent.tournamentCrown.equals("gold")){
                getViewHolder().tournamentCrownView.setImageResource(R.drawable.crown_gold);
            } else if(data.opponent.tournamentCrown.equals("Bronze")||data.opponent.tournamentCrown.equals("bronze")){
                getViewHolder().tournamentCrownView.setImageResource(R.drawable.crown_bronze);
            } else if(data.opponent.tournamentCrown.equals("Silver")||data.opponent.tournamentCrown.equals("silver")){
                getViewHolder().tournamentCrownView.setImageResource(R.drawable.crown_silver);
            } else {
                getViewHolder().tournamentCrownView.setVisibility(View.GONE);
            }
        } else {
            getViewHolder().tournamentCrownView.setVisibility(View.GONE);
        }
    }

    @Override
    public GameInfoCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.MatchInfo;
    }

    @Override
    public void onClick(View v) {
        // The topic's slug is sent as the topicId argument, and the opponent's playerId as
        // playerId.
        getCardHandler().onGameClicked(getCardData().gameId, getCardData().type, getCardData().opponent.playerId, getCardData().playedTopic.slug);
    }

    /**
     * Looks up the card's child views once per inflated layout; the root view itself serves as the
     * click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View containerView;
        FeedImageView imageView;
        GothamTextView topicNameTextView;
        GothamTextView gameOutcomeTextView;
        ImageView tournamentCrownView;

        public ViewHolder(View view) {
            super(view);
            containerView = view;
            imageView = (FeedImageView) view.findViewById(R.id.picture_container);
            topicNameTextView = (GothamTextView) view.findViewById(R.id.topic_name_text_view);
            gameOutcomeTextView = (GothamTextView) view.findViewById(R.id.game_outcome_text_view);
            // Installs LinkTouchMovementMethod as the movement method, so spans in the outcome
            // text can receive touch events.
            gameOutcomeTextView.setMovementMethod(LinkTouchMovementMethod.getInstance());
            tournamentCrownView = (ImageView) view.findViewById(R.id.tournament_crown_view);
        }

    }
}
