/*
 * Shows one topic as a card with its category, name, description, level and image, and forwards
 * taps to the card handler. The view holder is built by createViewHolder and handed to
 * setupCardView, which keeps it. updateCardView then fills it whenever the card is refreshed. The
 * image handler arrives through field injection, and the context is kept for building placeholder
 * images.
 */
package com.solvotec.ui.card.discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.shadow.ShadowView;

import javax.inject.Inject;

public class TopicListCard
    extends BaseCardView<TopicListUi, BaseTopicListCardHandler, TopicListCard.ViewHolder> {

  @Inject ImgixHandler imgixHandler;
  private Context context;

  public TopicListCard(Context context, TopicListUi cardData,
      BaseCardHandlerProvider<BaseTopicListCardHandler> baseCardHandlerProvider) {
    super(context, R.layout.card_topic_list, cardData, baseCardHandlerProvider);
    this.context = context;
  }

  @Override protected void setupCardView(Context context, ViewHolder cardViewHolder) {
    // Kept so updateCardView can reach the views; it must be set before any update.
    this.cardViewHolder = cardViewHolder;
  }

  @Override protected void updateCardView() {

    // A new listener is set on each update; it reads the card data at tap time and does nothing
    // while no handler is attached.
    cardViewHolder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (TopicListCard.this.getCardHandler() != null) {
          TopicListCard.this.getCardHandler().onTopicSelected(TopicListCard.this.getCardData());
        }
      }
    });

    cardViewHolder.tvTopicCategory.setText(getCardData().category);
    cardViewHolder.tvTopicName.setText(getCardData().name);
    cardViewHolder.tvTopicDesc.setText(getCardData().description);
    cardViewHolder.tvTopicLevel.setText(getCardData().topicLevel);

    // Without an image URL, a 200 by 200 placeholder bitmap is built from the slug's hash code
    // instead; in that case a null slug throws NullPointerException.
    if (getCardData().imageUrl != null) {
      cardViewHolder.svTopicImage.setImageWithShadowFromUri(getCardData().imageUrl,
          ShadowView.Shape.ROUNDED_CORNERS, "discover-add-topic");
    } else {
      Bitmap tempBitmap =
          new RandomColorBitmap().get(context, 200, 200, getCardData().slug.hashCode());
      cardViewHolder.svTopicImage.setImageWithShadowFromBitmap(tempBitmap,
          ShadowView.Shape.ROUNDED_CORNERS, "discover-add-topic");
    }
    // The parent update runs after this card's own views are filled.
    super.updateCardView();
  }

  @Override public TopicListCard.ViewHolder createViewHolder(Context context, ViewGroup rootView,
      int viewType) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Inflated without attaching to the parent, as RecyclerView requires, since it adds item views
    // itself.
    rootView = (ViewGroup) inflater.inflate(layoutId, rootView, false);
    return new ViewHolder(rootView);
  }

  /**
   * Identifies this card as the TopicList type.
   */
  @Override public CardType getCardType() {
    return CardType.TopicList;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rlMainContainer;
    private ShadowView svTopicImage;
    private GothamTextView tvTopicLevel;
    private GothamTextView tvTopicName;
    private GothamTextView tvTopicDesc;
    private GothamTextView tvTopicCategory;

    public ViewHolder(View rootView) {
      super(rootView);
      // The image view is looked up under the llLeftContainer id.
      this.svTopicImage = (ShadowView) rootView.findViewById(R.id.llLeftContainer);
      this.tvTopicLevel = (GothamTextView) rootView.findViewById(R.id.tvTopicLevel);
      this.tvTopicName = (GothamTextView) rootView.findViewById(R.id.tvTopicName);
      this.tvTopicDesc = (GothamTextView) rootView.findViewById(R.id.tvTopicDesc);
      this.tvTopicCategory = (GothamTextView) rootView.findViewById(R.id.tvTopicCategory);
      this.rlMainContainer = (RelativeLayout) rootView.findViewById(R.id.rlMainContainer);
    }
  }
}
