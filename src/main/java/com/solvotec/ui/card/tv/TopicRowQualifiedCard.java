/*
 * Renders one topic row whose look depends on the play-along phase and on the topic's
 * qualification state or rank. The constructor fixes the checkbox row layout. createViewHolder
 * inflates it, and the nested ViewHolder caches its child views. setupCardView then fills those
 * views from getCardData(). While a qualification phase runs, the row shows a checkbox state and,
 * for topics not yet qualified, a play button that hands the topic to the card handler. In any
 * other phase it shows a rank label and badge instead, with labels from the injected
 * TranslationHandler.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.tv.entity.TopicRowQualifiedDataUi;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.widget.shadow.ShadowView;

import javax.inject.Inject;

import app.events.PlayAlongPhase;

public class TopicRowQualifiedCard extends BaseCardView<TopicRowQualifiedDataUi, BaseTopicRowQualifiedCardHandler,TopicRowQualifiedCard.ViewHolder> {
    /**
     * Set by members injection rather than by the constructor; setupCardView calls it without a
     * null check, so injection has to happen before the card is bound.
     */
    @Inject
    TranslationHandler translationHandler;

    public TopicRowQualifiedCard(Context context, TopicRowQualifiedDataUi data, BaseCardHandlerProvider<BaseTopicRowQualifiedCardHandler> provider) {
        super(context, R.layout.card_topic_list_item_with_checkbox, data, provider);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int cardType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates without attaching to the parent (attachToRoot false), because RecyclerView adds
        // item views itself.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void setupCardView(final Context context, TopicRowQualifiedCard.ViewHolder viewHolder) {
        cardViewHolder.topicName.setText(getCardData().name);
        cardViewHolder.numberOfQualifiedText.setText(getCardData().numberOfQualifiedText);
        PlayAlongPhase networkBoxStateTemp = getCardData().networkBoxState;

        // Both qualification phases take the checkbox-state path; every other phase, such as
        // WAITING_FOR_PLAY_ALONG, falls through to the rank display below.
        if (networkBoxStateTemp.equals(PlayAlongPhase.QUALIFICATION_GOING_ON) || networkBoxStateTemp.equals(PlayAlongPhase.NEXT_QUALIFICATION_GOING_ON)) {
            // Each case sets the alpha and the visibility of badge, label and button, since a
            // reused holder keeps whatever its previous binding left; a state with no case leaves
            // the views unchanged.
            switch (getCardData().checkBoxState) {
                case QUALIFIED:
                    cardViewHolder.rlMainContainer.setAlpha(1f);
                    cardViewHolder.qualifiedStateImage.setVisibility(View.VISIBLE);
                    cardViewHolder.qualifiedStateImage.setImageResource(R.drawable.topic_list_qualification_checkmark);
                    cardViewHolder.qualifiedText.setVisibility(View.VISIBLE);
                    cardViewHolder.qualifiedText.setText(translationHandler.translate("[[tv-topic-cell.qualified]]"));
                    cardViewHolder.playButton.setVisibility(View.GONE);
                    break;
                case NOT_QUALIFIED:
                    cardViewHolder.rlMainContainer.setAlpha(1f);
                    cardViewHolder.qualifiedStateImage.setVisibility(View.GONE);
                    cardViewHolder.qualifiedText.setVisibility(View.GONE);
                    cardViewHolder.playButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_background_red));
                    cardViewHolder.playButton.setVisibility(View.VISIBLE);
                    // The listener looks up the handler at click time rather than bind time, and
                    // does nothing when no handler is set.
                    cardViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getCardHandler() != null) {
                                getCardHandler().onTopicSelected(getCardData());
                            }
                        }
                    });
                    break;
                case DISQUALIFIED:
                    // Half alpha dims the whole row, while the button stays visible with a gray
                    // background as an inactive marker.
                    cardViewHolder.rlMainContainer.setAlpha(0.5f);
                    cardViewHolder.qualifiedStateImage.setVisibility(View.GONE);
                    cardViewHolder.qualifiedText.setVisibility(View.GONE);
                    cardViewHolder.playButton.setVisibility(View.VISIBLE);
                    // Clearing the listener stops a holder last bound as NOT_QUALIFIED from still
                    // starting the topic after it becomes disqualified.
                    cardViewHolder.playButton.setOnClickListener(null);
                    cardViewHolder.playButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_background_gray_lighter));
                    break;
            }
        } else {
            // Outside the qualification phases the button is always hidden, and the badge and
            // label start visible, then get hidden again below when no rank applies.
            cardViewHolder.rlMainContainer.setAlpha(1f);
            cardViewHolder.playButton.setVisibility(View.GONE);
            cardViewHolder.qualifiedText.setVisibility(View.VISIBLE);
            cardViewHolder.qualifiedStateImage.setVisibility(View.VISIBLE);

            // For example, qualifyRank Rank2 shows the all-star label with badge 2, while a null
            // rank or a rank with no case hides both views.
            if (getCardData().qualifyRank != null) {
                switch (getCardData().qualifyRank) {
                    case Rank1:
                        cardViewHolder.qualifiedText.setText(translationHandler.translate("[[tv-topic-cell.rank-quizmaster]]"));
                        cardViewHolder.qualifiedStateImage.setImageResource(R.drawable.topic_list_qualification_1);
                        break;
                    case Rank2:
                        cardViewHolder.qualifiedText.setText(translationHandler.translate("[[tv-topic-cell.rank-all-star]]"));
                        cardViewHolder.qualifiedStateImage.setImageResource(R.drawable.topic_list_qualification_2);
                        break;
                    case Rank3:
                        cardViewHolder.qualifiedText.setText(translationHandler.translate("[[tv-topic-cell.rank-pro]]"));
                        cardViewHolder.qualifiedStateImage.setImageResource(R.drawable.topic_list_qualification_3);
                        break;
                    case Rank4:
                        cardViewHolder.qualifiedText.setText(translationHandler.translate("[[tv-topic-cell.rank-contender]]"));
                        cardViewHolder.qualifiedStateImage.setImageResource(R.drawable.topic_list_qualification_4);
                        break;
                    default:
                        cardViewHolder.qualifiedText.setVisibility(View.GONE);
                        cardViewHolder.qualifiedStateImage.setVisibility(View.GONE);
                        break;
                }
            } else {
                cardViewHolder.qualifiedText.setVisibility(View.GONE);
                cardViewHolder.qualifiedStateImage.setVisibility(View.GONE);

            }
        }

        // With no image URL, a 200x200 generated bitmap stands in; the slug's hash code is its
        // only card-specific argument, so rows with equal slugs pass identical arguments.
        if (getCardData().imageUrl != null) {
            cardViewHolder.topicImage.setImageWithShadowFromUri(getCardData().imageUrl, ShadowView.Shape.ROUNDED_CORNERS, "topic-row-with-check-mark");
        } else {
            Bitmap image = new RandomColorBitmap().get(context, 200, 200, getCardData().slug.hashCode());
            cardViewHolder.topicImage.setImageWithShadowFromBitmap(image, ShadowView.Shape.ROUNDED_CORNERS, "topic-row-with-check-mark");
        }

        // The base update runs only after all of this row's views have been filled.
        super.updateCardView();
    }

    @Override
    public CardType getCardType() {
        return CardType.TopicRowQualified;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private SolvoTecButton playButton;
        private ImageView qualifiedStateImage;
        private GothamTextView topicName;
        private GothamTextView qualifiedText;
        private GothamTextView numberOfQualifiedText;
        private ShadowView topicImage;
        private RelativeLayout rlMainContainer;

        public ViewHolder(View view)
        {
            super(view);
            // Child views are looked up once per holder, so each binding only changes their
            // content.
            playButton = (SolvoTecButton)view.findViewById(R.id.play_btn);
            qualifiedStateImage = (ImageView )view.findViewById(R.id.qualified_state_image);
            topicName = (GothamTextView)view.findViewById(R.id.topic_name);
            qualifiedText = (GothamTextView)view.findViewById(R.id.qualified_text);
            numberOfQualifiedText = (GothamTextView)view.findViewById(R.id.number_of_qualified_text);
            topicImage = (ShadowView)view.findViewById(R.id.topic_image_shadow_view);
            rlMainContainer = (RelativeLayout)view.findViewById(R.id.rlMainContainer);
        }
    }
}
