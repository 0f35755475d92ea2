/*
 * Shows a topic creation notification card with a single button whose presses go to the card
 * handler. Its text is built from a translation key with one highlighted example value. The
 * injected StyleFactory turns the key into styled text, and a style resource decides how the
 * highlighted part looks. The base class takes the layout and handler provider, createViewHolder
 * inflates the layout and binds the text and button, and setupCardView fills the text and wires
 * the button.
 */
package com.solvotec.ui.card.notification.clientnotification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.clientnotification.entities.NotificationTopicCreationUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.widget.SolvoTecButton;

import javax.inject.Inject;

public class NotificationTopicCreationCard
        extends BaseCardView<NotificationTopicCreationUi, BaseNotificationTopicCreationCardHandler, NotificationTopicCreationCard.ViewHolder> {

    /**
     * Filled by the member injector; setupCardView dereferences it, so injection has to happen
     * before the card view is set up.
     */
    @Inject
    StyleFactory styleFactory;

    public NotificationTopicCreationCard(Context context, NotificationTopicCreationUi uiContent,
                                         BaseCardHandlerProvider<BaseNotificationTopicCreationCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_notification_topic_creation, uiContent, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;
        this.cardViewHolder.setIsRecyclable(false);

        // Replacement.highlight marks the example value as the part to style; the StyleSheet built
        // from the style resource decides its look when the spannable is created.
        StyledText styledText = styleFactory.processStyleFromTranslationKey("[[notifications-scene.topic-creation]]",
                Replacement.highlight("trivia.example"));

        ViewHolder vh = cardViewHolder;
        vh.text.setText(styledText.createSpannable(StyleSheet.fromStyle(context, R.style
                .notification_topic_creation_text_parameter)));

        vh.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is fetched at click time, so whichever handler the base view holds
                // at that moment receives the press.
                getCardHandler().onBtnPressed();
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int cardType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the RecyclerView.
        View cardView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationTopicCreation;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SolvoTecButton button;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            // The button is looked up by the btnGotIt id; both casts assume that the layout
            // declares these view types.
            button = (SolvoTecButton) itemView.findViewById(R.id.btnGotIt);
            text = (TextView) itemView.findViewById(R.id.tvNotificationTopicCreation);
        }
    }

}
