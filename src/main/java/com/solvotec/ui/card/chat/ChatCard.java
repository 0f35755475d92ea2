/*
 * Base for chat message cards: binds a ChatDataUi to an inflated view holder and shows the message
 * text, the sender's profile picture and a line with either a status or a relative time.
 * setupCardView must run before updateCardView, because it loads the colors that updateCardView
 * reads and sets up the time switcher's animations. A long press on the message or picture view of
 * the user's own message opens a popup with one delete choice, which is forwarded to
 * ChatCardHandler.deleteChat. Subclasses supply the layout id and the card type.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public abstract class ChatCard
        extends
            BaseCardView<ChatDataUi,
                    ChatCardHandler,
                    ChatCard.ViewHolder> {

    /**
     * Loaded in setupCardView and passed as the profile picture's border color in
     * setupPictureView.
     */
    int borderColor;
    /**
     * Used for the failed, sending and delivered status texts, while passiveTimeColor is used for
     * a plain relative time.
     */
    private int activeTimeColor;
    private int passiveTimeColor;

    @Inject
    Picasso picasso;

    @Inject
    TimeUtilities timeUtilities;

    @Inject
    TranslationHandler translationHandler;

    public ChatCard(Context context,
            int layoutId,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, layoutId, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        borderColor = context.getResources().getColor(R.color.red_primary);
        activeTimeColor = context.getResources().getColor(R.color.red_primary);
        passiveTimeColor = context.getResources().getColor(R.color.gray_secondary);
        // Returns the switcher to its initial state before its animations are set, so the first
        // text set on a reused holder starts fresh.
        viewHolder.timeView.reset();
        viewHolder.timeView.setInAnimation(context, R.anim.fade_in);
        viewHolder.timeView.setOutAnimation(context, R.anim.fade_out);
        viewHolder.setOnLongClickListener(new ChatLongPressListener());
    }

    protected void setupPictureView(ViewHolder viewHolder, ChatDataUi cardData) {
        viewHolder.profilePicture.setPicture(picasso, cardData.imageUri, borderColor);
        viewHolder.profilePicture.setUpCrownLayout(cardData.tournamentCrown);
        viewHolder.profilePicture.setUpLaurelLayout(cardData.tournamentLaurel);
    }

    @Override
    protected void updateCardView() {
        ViewHolder viewHolder = getViewHolder();
        ChatDataUi cardData = getCardData();

        // Layouts without a chat_message view leave messageView null, so the text is skipped for
        // them.
        if (viewHolder.messageView != null) {
            viewHolder.messageView.setText(cardData.message);
        }
        setupPictureView(viewHolder, cardData);

        String timeMessage;
        // The next view is taken before setText because setText writes into that view and swaps it
        // in. Read afterwards, it would be the view being hidden, and the color would land on the
        // wrong text.
        TextView nextView = (TextView) viewHolder.timeView.getNextView();
        int color = activeTimeColor;
        // Example: status SENDING shows the sending translation key in the active color. Any
        // status not listed here shows the message time as a relative span in the passive color.
        switch (cardData.status) {
            case FAILED:
                timeMessage = "[[chat.message-failed]]";
                break;
            case SENDING:
                timeMessage = "[[chat.message-sending]]";
                break;
            case DELIVERED:
                timeMessage = "[[chat.message-delivered]]";
                break;
            default:
                timeMessage = timeUtilities.getDetailedRelativeTimeSpanString(context,
                        translationHandler, cardData.time);
                color = passiveTimeColor;
        }

        viewHolder.timeView.setText(timeMessage);
        nextView.setTextColor(color);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(contentView);
    }

    /**
     * Builds a popup with a single delete item. The listener compares by item identity, so only
     * that item deletes the message whose id was captured at press time, and any other item
     * returns false.
     */
    private void showPopupMenu(View view, final String messageId) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        final MenuItem deleteChat = popupMenu.getMenu()
                .add(translate("[[chat.delete-message]]"));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item == deleteChat) {
                    getCardHandler().deleteChat(messageId);
                    return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Only messages marked isSelf get the menu. Returning false for other messages leaves the long
     * press unconsumed, so other handlers may act on it.
     */
    private class ChatLongPressListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ChatDataUi data = getCardData();
            if (data.isSelf) {
                showPopupMenu(v, data.messageId);
                return true;
            }
            return false;
        }
    }

    private CharSequence translate(String key) {
        return translationHandler.translate(key);
    }

    /**
     * Holds the views found in the inflated layout. findViewById returns null for ids the layout
     * lacks, which is why the message and image views are marked nullable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable public TextView messageView;

        public TextView nameView;

        public TextSwitcher timeView;

        public ProfilePicture profilePicture;

        @Nullable public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            messageView = (TextView) view.findViewById(R.id.chat_message);
            nameView = (TextView) view.findViewById(R.id.chat_sender_name);
            timeView = (TextSwitcher) view.findViewById(R.id.chat_sent_time);
            profilePicture = (ProfilePicture) view.findViewById(R.id.chat_profile_image);
            imageView = (ImageView) view.findViewById(R.id.chat_picture);
        }

        /**
         * Attaches the listener only to the views the layout has, so a layout with neither view
         * gets no long-press behaviour.
         */
        public void setOnLongClickListener(ChatLongPressListener listener) {
            if (messageView != null) {
                messageView.setOnLongClickListener(listener);
            }
            if (imageView != null) {
                imageView.setOnLongClickListener(listener);
            }
        }
    }
}
