/*
 * A tappable summary row that toggles the chat's game history between collapsed and expanded. The
 * card keeps its own isCollapsed flag, which starts as collapsed. Each tap asks ChatCardHandler to
 * expand or collapse with this card, flips the flag and redraws the text. While collapsed the row
 * shows the summary text from its data; while expanded it shows a prompt to tap again to collapse.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.card.chat.entity.ChatGameHistorySummaryUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.typeface.GothamTextView;

public class ChatGameHistorySummaryCard
        extends BaseCardView<ChatGameHistorySummaryUi, ChatCardHandler,
        ChatGameHistorySummaryCard.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        public GothamTextView gameHistorySummaryText;

        public ViewHolder(View view) {
            super(view);
            gameHistorySummaryText = (GothamTextView) view.findViewById(
                    R.id.gtvGameHistorySummaryText);
        }
    }

    private static final String LOGTAG = "ChatGameHistorySummaryCard";

    /**
     * Kept on the card rather than the holder, so rebinding through setupViews keeps the current
     * text. Example: after one tap the flag is false, and a rebind shows the collapse prompt.
     */
    private boolean isCollapsed = true;

    public ChatGameHistorySummaryCard(Context context,
            ChatGameHistorySummaryUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_gamehistory_summary, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        setupViews(getViewHolder());
    }

    @Override
    protected void updateCardView() {
        setupViews(getViewHolder());
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(contentView);
    }

    protected void setupViews(final ViewHolder holder) {
        holder.gameHistorySummaryText.setText(getCardText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isCollapsed) {
                    cardHandler.expendGameHistory(ChatGameHistorySummaryCard.this);
                    isCollapsed = false;
                } else {
                    cardHandler.collapseGameHistory(ChatGameHistorySummaryCard.this);
                    isCollapsed = true;
                }
                // The text is refreshed only after the flag flips, because getCardText reads the
                // flag.
                holder.gameHistorySummaryText.setText(getCardText());
            }
        });
    }

    private String getCardText() {
        if (isCollapsed) {
            ChatGameHistorySummaryUi cardUi = getCardData();
            return cardUi.gameHistorySummaryText;
        } else {
            return context.getString(R.string.chat_game_history_touch_to_collapse_history);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.GameHistorySummaryChat;
    }
}
