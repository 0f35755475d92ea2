/*
 * Shows one achievement in a RecyclerView card. setupCardView stores the holder built by
 * createViewHolder, and updateCardView fills its name, description, image and progress from the
 * AchievementListUi. Picasso loads the image from a URL passed through ImgixHandler, rounds it,
 * and also greyscales it when the achievement is locked. With no URL, a placeholder drawable is
 * shown instead. Clicks and progress values go to the BaseAchievementCardHandler supplied by the
 * provider.
 */
package com.solvotec.ui.card.achievements;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imgfilter.GreyscaleTransformation;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Achievement Card
 */
public class AchievementCard extends BaseCardView<AchievementListUi, BaseAchievementCardHandler, AchievementCard.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Corner radius in pixels for RoundedTransformation. Only the three-argument constructor sets
     * it, so with the two-argument constructor it stays 0.
     */
    public int achievementRadius;
    @Inject Picasso picasso;
    @Inject ImgixHandler imgixHandler;

    public AchievementCard(Context context, AchievementListUi cardData){
        super(context, R.layout.card_achievement, cardData);
        this.context = context;
    }

    public AchievementCard(Context context, AchievementListUi cardData, BaseCardHandlerProvider<BaseAchievementCardHandler> cardHandlerProvider){
        super(context, R.layout.card_achievement, cardData, cardHandlerProvider);
        this.context = context;
        // Converts 28 dp to pixels: a density of 2.0 gives 56, and 1.5 gives 42.
        achievementRadius = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // Keeps the holder in the inherited field that updateCardView and setProgress read.
        this.cardViewHolder = cardViewHolder;
    }

    @Override
    protected void updateCardView() {
        cardViewHolder.name.setText(getCardData().name);
        cardViewHolder.description.setText(getCardData().description);
        // Unlocked cards only set the description to black. Locked cards dim the name to dark grey
        // and the description to grey.
        if ( getCardData().isUnlocked ) {
            cardViewHolder.description.setTextColor(Color.BLACK);
        } else {
            cardViewHolder.name.setTextColor(Color.DKGRAY);
            cardViewHolder.description.setTextColor(Color.GRAY);
        }
        if ( getCardData().imageUrl != null ) {
            setAchievementPicture(picasso, cardViewHolder.image, imgixHandler.modifyUrl(getCardData().imageUrl, ImgixImageTarget.ACHIEVEMENT_MEDIUM), getCardData().isUnlocked);
        } else {
            // Cancels any Picasso load still bound to this ImageView, so it cannot replace the
            // placeholder set on the next line.
            picasso.cancelRequest(cardViewHolder.image);
            cardViewHolder.image.setImageDrawable(getCardData().isUnlocked ? createRandomColorPlaceholder() : createGrayscalePlaceholder());
        }
        cardViewHolder.itemView.setOnClickListener(this);
        setProgress();
        super.updateCardView();
    }

    @Override
    public AchievementCard.ViewHolder createViewHolder(Context context, ViewGroup parentView, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(layoutId, parentView, false);
        return new AchievementCard.ViewHolder(v);
    }

    @Override
    public CardType getCardType() {
        return CardType.Achievement;
    }

    private void setAchievementPicture(Picasso picasso, ImageView achievementPicture, String url, boolean isUnlocked) {
        if ( isUnlocked ) {
            picasso.load(url)
                    .transform(new RoundedTransformation(achievementRadius, 0))
                    .placeholder(createRandomColorPlaceholder())
                    .into(achievementPicture);
        } else {
            // Locked branch: the greyscale transformation is added before rounding, and Picasso
            // applies transformations in the order they are added.
            picasso.load(url)
                    .placeholder(createGrayscalePlaceholder())
                    .transform(new GreyscaleTransformation(context))
                    .transform(new RoundedTransformation(achievementRadius, 0))
                    .into(achievementPicture);
        }
    }

    private Drawable createRandomColorPlaceholder() {
        // Each call passes the current time in milliseconds, so the drawable's input is not fixed
        // by the achievement's data.
        return new RandomColorDrawable(context, 0.5f, System.currentTimeMillis());
    }

    private Drawable createGrayscalePlaceholder() {
        return new RandomColorDrawable(context, 0.5f, 0f, Color.WHITE, System.currentTimeMillis(), true);
    }

    @Override
    public void onClick(View v) {
        // Hands the card's data to the handler; the base handler ignores it.
        getCardHandler().onAchievementRowClicked(getCardData());
    }

    private void setProgress() {
        // The handler both computes the value and applies it to the bar. With the base handler the
        // value is 0 and setProgress does nothing.
        int progress = getCardHandler().getProgressValue(getCardData());
        getCardHandler().setProgress(cardViewHolder.progressBar, progress);
    }

    /**
     * Looks up the four child views once per inflated layout, so updates on a recycled view do not
     * repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private GothamTextView name;
        private GothamTextView description;
        public ProgressIndicator progressBar;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.achievement_image);
            name = (GothamTextView)  v.findViewById(R.id.achievement_name);
            description = (GothamTextView)  v.findViewById(R.id.achievement_desc);
            progressBar = (ProgressIndicator) v.findViewById(R.id.achievement_progress);
        }
    }
}
