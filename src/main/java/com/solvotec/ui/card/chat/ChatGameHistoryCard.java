/*
 * Shows one past or pending game in the chat: the opponent's picture, the topic icon, a result
 * line colored by outcome with a smaller relative timestamp, and accept and dismiss buttons for a
 * challenge waiting on the user. setupCardView and updateCardView both rebuild every view and
 * click listener from the current ChatGameHistoryDataUi through setupViews, so the listeners act
 * on the latest data. Taps are forwarded to ChatCardHandler to open the game result, the topic or
 * the profile, or to accept or dismiss the game. The charge flag and energy value are fixed per
 * card and decide whether the accept button shows an energy cost.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.card.chat.entity.ChatGameHistoryDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.widget.ProfilePicture;

import javax.inject.Inject;

public class ChatGameHistoryCard
        extends BaseCardView<ChatGameHistoryDataUi, ChatCardHandler,
        ChatGameHistoryCard.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ProfilePicture profilePicture;

        public GothamTextView gameHistoryText;

        public TintableImageView topicIcon;

        public SolvoTecButtonWithCharge acceptBtn;

        public SolvoTecButton dismissBtn;

        public LinearLayout llButtons;

        public ViewHolder(View view) {
            super(view);
            profilePicture = (ProfilePicture) view.findViewById(R.id.ppProfilePicture);
            gameHistoryText = (GothamTextView) view.findViewById(R.id.gtvGameHistoryText);
            topicIcon = (TintableImageView) view.findViewById(R.id.tivTopicIcon);
            acceptBtn = (SolvoTecButtonWithCharge) view.findViewById(R.id.accept_btn);
            dismissBtn = (SolvoTecButton) view.findViewById(R.id.dismiss_btn);
        }
    }

    @Inject
    TimeUtilities timeUtilities;

    @Inject
    TranslationHandler translationHandler;

    private static final String LOGTAG = "ChatGameHistoryCard";

    /**
     * Captured in setupCardView and read by setupViews for colors, the shadow transformation and
     * the time string, so setupViews must not run before setupCardView.
     */
    private Context context;

    /**
     * When true, the accept button shows chargeEnergy as its cost. Otherwise its energy view is
     * hidden.
     */
    private boolean isChargeEnabled;

    private int chargeEnergy;

    public ChatGameHistoryCard(Context context,
            ChatGameHistoryDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider, boolean isChargeEnabled,
            int chargeEnergy) {
        super(context, R.layout.card_chat_gamehistory, cardData, cardHandlerProvider);
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // Stored before setupViews is called because setupViews reads this field.
        this.context = context;
        setupViews(getViewHolder(), getCardData());
    }

    @Override
    protected void updateCardView() {
        setupViews(getViewHolder(), getCardData());
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(contentView);
    }

    protected void setupViews(ViewHolder holder, final ChatGameHistoryDataUi cardData) {
        holder.profilePicture.setPicture(picasso, cardData.profileUri, -1);

        // The icon is rounded first and then shadowed. Picasso applies transformations in the
        // order they are added, so the shadow follows the rounded shape.
        RoundCornerTransformation scaleTransformation = new RoundCornerTransformation(0.125f);
        PerimeterShadowTransformation shadowTransformation = new
                PerimeterShadowTransformation(context, LOGTAG + "_ICON", 2.5f, 100);
        picasso.load(cardData.topicIconUri).transform(scaleTransformation)
                .transform(shadowTransformation).into(holder.topicIcon);

        // Defaults are white text and hidden buttons, kept for any result not listed. Example:
        // MY_TURN keeps white text but shows both buttons, while WON turns the text green and
        // keeps the buttons hidden.
        int textColor = R.color.white;
        int btnVisibility = View.GONE;
        switch (cardData.gameResult) {
            case WON:
            case OTHER_SURRENDER:
                textColor = R.color.green_primary;
                break;
            case LOST:
            case SURRENDER:
                textColor = R.color.orange_primary;
                break;
            case MY_TURN:
                btnVisibility = View.VISIBLE;
                break;
            case TIE:
                textColor = R.color.yellow_primary;
                break;
        }
        // textColor holds a color resource id, which is resolved to an actual color here.
        holder.gameHistoryText.setTextColor(context.getResources().getColor(textColor));
        holder.acceptBtn.setVisibility(btnVisibility);
        holder.dismissBtn.setVisibility(btnVisibility);

        String timeStamp = timeUtilities.getDetailedRelativeTimeSpanString(context,
                translationHandler, cardData.timeStamp.getTime());
        // Example: a history text of "You won" (7 chars) becomes "You won. 2 min ago". The span
        // covers chars 7 to the end, so the period and the time render at 80% size.
        String gameHistoryText = cardData.gameHistoryText + ". " + timeStamp;
        Spannable sbText = new SpannableString(gameHistoryText);
        sbText.setSpan(new RelativeSizeSpan(0.8f), cardData.gameHistoryText.length(),
                gameHistoryText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.gameHistoryText.setText(sbText);
        // New listeners are set on every bind, so each one captures the current cardData.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.openGameResult(cardData);
            }
        });
        holder.topicIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.openTopic(cardData.topicSlug);
            }
        });
        holder.profilePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.openProfile();
            }
        });
        // Runs on every bind, so a reused button always matches this card's charge setting.
        if (isChargeEnabled) {
            holder.acceptBtn.setUpAndShowEnergyView(chargeEnergy);
        } else {
            holder.acceptBtn.hideEnergyView();
        }
        holder.acceptBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.onAcceptChallenge(cardData.gameId, cardData.opponentId,
                        cardData.topicSlug);
            }
        });
        holder.dismissBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.onDismissChallenge(cardData.gameId);
            }
        });
    }

    @Override
    public CardType getCardType() {
        return CardType.GameHistoryChat;
    }
}
