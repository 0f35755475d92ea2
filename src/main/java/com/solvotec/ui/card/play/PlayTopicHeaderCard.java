/*
 * Header card for a topic page that binds the topic name, description and image and lays out the
 * play buttons. There are two layouts: single-player plus random-opponent, or a classic-game
 * button. Constructor flags choose the layout, the opponent controls and the energy badges.
 * hiddenViews collects the views that must stay gone, and showHeader and hideHeader consult it so
 * a toggle does not bring them back. A staggered entrance animation runs once per card. Button
 * clicks reach the scene handler through a string tag stored under R.id.button_type.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Header for topic page. 
 */
public class PlayTopicHeaderCard extends
        BaseCardView<TopicUi, BaseCardHandler, PlayTopicHeaderCard.ViewHolder> implements View.OnClickListener, PlayHeaderCard {

    /**
     * This is an inner class so that setHeaderVisibility can read the outer card's hiddenViews,
     * shouldShowSinglePlayer and handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView topicLabel;

        TextView topicDescription;

        ImageView topicImage;

        SolvoTecButtonWithCharge classicGameButton;

        SolvoTecButtonWithCharge chooseOpponentLabel;

        EditText opponentSearch;

        RelativeLayout playButtonsLayout;

        SolvoTecButton singlePlayerButton;

        SolvoTecButtonWithCharge randomOpponentButton;

        public ViewHolder(View itemView) {
            super(itemView);
            topicLabel = (TextView) itemView.findViewById(R.id.topic_label);
            topicDescription = (TextView) itemView.findViewById(R.id.topic_description);
            topicImage = (ImageView) itemView.findViewById(R.id.topic_image);
            classicGameButton = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.classic_game_button);
            chooseOpponentLabel = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.choose_opponent_label);
            opponentSearch = (EditText) itemView.findViewById(R.id.opponent_search_input);
            classicGameButton.setTag(R.id.button_type, TAG_CLASSIC_GAME);
            playButtonsLayout = (RelativeLayout) itemView.findViewById(R.id.single_player_layout);
            singlePlayerButton = (SolvoTecButton) itemView.findViewById(R.id.single_player_button);
            randomOpponentButton = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.random_opponent_button);
            singlePlayerButton.setTag(R.id.button_type, TAG_SINGLE_PLAYER);
            // randomOpponentButton shares TAG_CLASSIC_GAME with classicGameButton, so both buttons
            // lead to onRandomOpponentGameClicked.
            randomOpponentButton.setTag(R.id.button_type, TAG_CLASSIC_GAME);

        }

        /**
         * Only the first matching branch runs. The classic layout applies when the classic button
         * was not put into hiddenViews and there is no single-player layout. Next is the
         * tournament case, then the single-player case. In a small topic without single player and
         * outside a tournament, only the image changes.
         */
        void setHeaderVisibility(int visibility) {
            if (!hiddenViews.contains(classicGameButton) && !PlayTopicHeaderCard.this.shouldShowSinglePlayer) {
                classicGameButton.setVisibility(visibility);
                topicLabel.setVisibility(visibility);
                topicDescription.setVisibility(visibility);
            } else if (handler.shouldShowTournamentUi(getCardData().slug)) {
                // if topic is tournaments topic, no need to show these items in header.
                singlePlayerButton.setVisibility(View.GONE);
                randomOpponentButton.setVisibility(View.GONE);
                topicLabel.setVisibility(View.GONE);
                topicDescription.setVisibility(View.GONE);
            } else if (PlayTopicHeaderCard.this.shouldShowSinglePlayer) {
                singlePlayerButton.setVisibility(visibility);
                randomOpponentButton.setVisibility(visibility);
                topicLabel.setVisibility(visibility);
                topicDescription.setVisibility(visibility);
            }
            // The image follows the requested visibility in every case, including tournaments.
            topicImage.setVisibility(visibility);
        }
    }

    static final String TAG_TOURNAMENT_BTN_INDEX_0 = "tournament match up button index 0";

    static final String TAG_TOURNAMENT_BTN_INDEX_1 = "tournament match up button index 1";

    static final String TAG_TOURNAMENT_BTN_INDEX_2 = "tournament match up button index 2";

    static final String TAG_LOAD_NEXT_TOURNAMENT_SCENE = "tournament pointer clicked";

    /**
     * These are matched by onClick with equals, so the string values, not object identity, decide
     * which handler call a button makes.
     */
    static final String TAG_CLASSIC_GAME = "classic game";

    static final String TAG_SINGLE_PLAYER = "single player";

    static final String TAG_FREE_COIN = "Free coin ";

    static final String TAG_PLAYER_TOURNAMENT_COIN = "tournament coin owned by player ";

    static final String TAG_SEE_PRIZE_IMAGE = "tournament see prize click";

    private final PlayTopicSceneHandler handler;

    /**
     * When true, setupCardView puts the opponent label and search field into hiddenViews.
     */
    private boolean isInNoFollowingsState;

    /**
     * In the non-single-player layout this hides the classic button and retitles the opponent
     * label. hideHeader also leaves that label visible.
     */
    private boolean isInSmallTopicState;

    private View pointerTextView;

    private boolean shouldShowSinglePlayer;

    /**
     * These views are forced to GONE at the end of setupCardView. Because it is a set, binding
     * again does not add duplicates.
     */
    private Set<View> hiddenViews = new HashSet<>();

    private boolean isChargeEnabled;

    private int chargeEnergy;

    /**
     * Stays non-null after the first setup, so the entrance animation runs only once per card even
     * if the card is bound again.
     */
    Animator animator;

    public PlayTopicHeaderCard(Context context, TopicUi data, PlayTopicSceneHandler handler, boolean hasFollowings, boolean
            shouldShowSinglePlayer, boolean isInSmallTopicState, boolean isChargeEnabled, int chargeEnergy) {
        super(context, R.layout.card_play_topic_header, data);
        this.handler = handler;
        this.isInNoFollowingsState = !hasFollowings;
        this.isInSmallTopicState = isInSmallTopicState;
        this.shouldShowSinglePlayer = shouldShowSinglePlayer;
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    /**
     * hideViews runs last so that hiddenViews, including the classic button added by the
     * small-topic layout, overrides visibility set earlier.
     */
    @Override protected void setupCardView(Context context, ViewHolder holder) {
        holder.topicLabel.setText(getCardData().name);
        holder.topicDescription.setText(getCardData().description);
        setTopicImage(context, holder);
        if (shouldShowSinglePlayer) {
            setupLayoutForSinglePlayer(holder);
        } else {
            setupLayoutWithoutSinglePlayer(holder);
        }
        if (isInNoFollowingsState) {
            hiddenViews.add(holder.chooseOpponentLabel);
            hiddenViews.add(holder.opponentSearch);
        }
        if (isChargeEnabled) {
            // The same chargeEnergy value is shown on all three play buttons.
            holder.chooseOpponentLabel.setUpAndShowEnergyView(chargeEnergy);
            holder.randomOpponentButton.setUpAndShowEnergyView(chargeEnergy);
            holder.classicGameButton.setUpAndShowEnergyView(chargeEnergy);
        } else {
            holder.chooseOpponentLabel.hideEnergyView();
            holder.randomOpponentButton.hideEnergyView();
            holder.classicGameButton.hideEnergyView();
        }
        hideViews(hiddenViews);
    }

    private void setupLayoutForSinglePlayer(ViewHolder holder) {
        holder.playButtonsLayout.setVisibility(View.VISIBLE);
        // In this layout the classic button is replaced by the single-player and random-opponent
        // pair.
        holder.classicGameButton.setVisibility(View.GONE);
        holder.singlePlayerButton.setOnClickListener(this);
        holder.randomOpponentButton.setOnClickListener(this);
        if (animator == null) {
            // The seven delays pair with the seven views by position. The label and description
            // start at 300 ms, the image and single-player button at 400 ms, and the remaining
            // three at 500 ms.
            animator = new Animator(new int[] { 300, 300, 400, 400, 500, 500, 500 }, holder.topicLabel, holder.topicDescription, holder.topicImage,
                    holder.singlePlayerButton, holder.randomOpponentButton, holder.chooseOpponentLabel,
                    holder.opponentSearch);
            // Making every view transparent first keeps the later views hidden during their longer
            // delays.
            animator.prepareForAnimations();
            animator.animate();
        }
    }

    private void setupLayoutWithoutSinglePlayer(ViewHolder holder) {
        holder.classicGameButton.setOnClickListener(this);
        if (animator == null) {
            // These are the same delays without the single-player slot, with the classic button at
            // 400 ms.
            animator = new Animator(new int[] { 300, 300, 400, 400, 500, 500 }, holder.topicLabel, holder.topicDescription, holder.topicImage,
                    holder.classicGameButton, holder.chooseOpponentLabel, holder.opponentSearch);
            animator.prepareForAnimations();
            animator.animate();
        }
        // The small-topic state only takes effect in this layout.
        if (isInSmallTopicState)
        {
            holder.chooseOpponentLabel.setTitleText(context.getResources().getString(R.string.play_topic_challenge_a_friend));
            hiddenViews.add(holder.classicGameButton);
        }
    }

    private void setTopicImage(Context context, ViewHolder holder) {
        // If there is no image URL or no picasso, the image falls back to a drawable seeded from
        // the card data's hashCode.
        if (getCardData().imageUrl != null && picasso != null) {
            // The same 0.08 corner radius is used for the placeholder and the loaded image.
            float radius = 0.08f;
            picasso.load(getCardData().imageUrl)
                .placeholder(new RandomColorDrawable(context, radius, getCardData().imageUrl.hashCode()))
                .transform(new RoundCornerTransformation(radius))
                .fit()
                .into(holder.topicImage);
        } else {
            holder.topicImage.setImageDrawable(new RandomColorDrawable(context, 0.08f, getCardData().hashCode()));
        }
    }

    @Override public PlayTopicHeaderCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the view to the
        // parent.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override public CardType getCardType() {
        return CardType.PlayTopicHeader;
    }

    @Override public EditText getSearchEditText() {
        // Returns null until a holder exists.
        ViewHolder vh = getViewHolder();
        if (vh != null) {
            return vh.opponentSearch;
        } else {
            return null;
        }
    }

    @Override public void hideHeader() {
        ViewHolder vh = getViewHolder();
        // INVISIBLE keeps the label's space. In a small topic without single player the label is
        // left visible.
        if (vh != null && (!isInSmallTopicState || shouldShowSinglePlayer)) {
            vh.chooseOpponentLabel.setVisibility(View.INVISIBLE);
        }
        setHeaderVisibility(View.GONE);
    }

    private void setHeaderVisibility(int visibility) {
        ViewHolder vh = getViewHolder();
        if (vh != null) {
            vh.setHeaderVisibility(visibility);
        }
    }

    @Override public void showHeader() {
        ViewHolder vh = getViewHolder();
        // A label put into hiddenViews because the user has no followings is never shown again
        // here.
        if (vh != null && !hiddenViews.contains(vh.chooseOpponentLabel)) {
            vh.chooseOpponentLabel.setVisibility(View.VISIBLE);
        }
        setHeaderVisibility(View.VISIBLE);
    }

    @Override public void onClick(View view) {
        // Views without a tag, or with a tag not listed here, are ignored.
        String tag = (String) view.getTag(R.id.button_type);
        if (tag != null) {
            if (tag.equals(TAG_CLASSIC_GAME)) {
                handler.onRandomOpponentGameClicked();
            } else if (tag.equals(TAG_SINGLE_PLAYER)) {
                handler.onSinglePlayerGameClicked();
            } else if (tag.equals(TAG_PLAYER_TOURNAMENT_COIN)) {
                handler.onRouteToQuizMart();
            } else if (tag.equals(TAG_SEE_PRIZE_IMAGE)) {
                // Passes the topic slug so the handler knows which prize to show.
                handler.onSeePrizeClicked(getCardData().slug);
            } else if (tag.equals(TAG_LOAD_NEXT_TOURNAMENT_SCENE)) {
                handler.onPointerArrowClicked();
            } else if (tag.equals(TAG_FREE_COIN)) {
                handler.onFreeCoinsClicked();
            }
        }
    }

    private void hideViews(Set<View> viewSet) {
        for (View view : viewSet) {
            view.setVisibility(View.GONE);
        }
    }

    private void setTournamentPlayHeader(ViewHolder vh) {

    }
}
