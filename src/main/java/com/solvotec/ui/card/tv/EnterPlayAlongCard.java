/*
 * Shows the play-along header card from the card_play_along layout. createViewHolder inflates the
 * layout, and ViewHolder looks up its button and two text views. setupCardView stores the context
 * and holder, forwards button clicks to the card handler, fills both texts from translation keys
 * and passes the holder to FeedHeaderCardHelper.setCardAsHeader. The translation handler and
 * header helper are assigned by EnterPlayAlongCard$$InjectAdapter and must be set before
 * setupCardView runs, because it calls them without null checks.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.tv.entity.EnterPlayAlongDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;

import o.wk;

public class EnterPlayAlongCard
        extends BaseCardView<EnterPlayAlongDataUi, BaseEnterPlayAlongCardHandler, EnterPlayAlongCard.ViewHolder> {

    private Context context;
    /**
     * This field is set only in setupCardView, and inside this class the private field hides the
     * base class's cardViewHolder.
     */
    private EnterPlayAlongCard.ViewHolder cardViewHolder;

    @wk FeedHeaderCardHelper feedHeaderCardHelper;
    @wk TranslationHandler translationHandler;

    public EnterPlayAlongCard(Context context, EnterPlayAlongDataUi topicCardData,
            BaseCardHandlerProvider<BaseEnterPlayAlongCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_play_along, topicCardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, EnterPlayAlongCard.ViewHolder cardViewHolder) {
        this.context = context;
        this.cardViewHolder = cardViewHolder;

        this.cardViewHolder.playAlongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is fetched on every click rather than once at setup.
                getCardHandler().onEnterPlayAlongClicked();
            }
        });

        // Keys use the [[...]] form, and each translated string replaces the text the layout gives
        // the view.
        String playAlongText = translationHandler.translate("[[network-topic-scene.play-live]]");
        this.cardViewHolder.playAlongText.setText(playAlongText);

        String nowText = translationHandler.translate("[[network-topic-scene.now]]");
        this.cardViewHolder.nowText.setText(nowText);

        feedHeaderCardHelper.setCardAsHeader(cardViewHolder);
    }

    @Override
    public EnterPlayAlongCard.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // cloneInContext returns an inflater bound to the passed context, so inflated views take
        // that context's theme.
        inflater = inflater.cloneInContext(context);
        View view = inflater.inflate(layoutId, viewGroup, false);
        EnterPlayAlongCard.ViewHolder viewHolder = new EnterPlayAlongCard.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public CardType getCardType() {
        return CardType.PlayAlong;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout playAlongButton;
        public TextView playAlongText;
        public TextView nowText;

        public ViewHolder(View view) {
            super(view);
            playAlongButton = (RelativeLayout) view.findViewById(R.id.play_along_button);
            playAlongText = (TextView) view.findViewById(R.id.play_along_text);
            nowText = (TextView) view.findViewById(R.id.now_text);
        }
    }

}
