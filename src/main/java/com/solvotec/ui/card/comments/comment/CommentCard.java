/*
 * Binds a CommentDataUi to the card_comment layout and forwards taps to the card's
 * BaseCommentHandler. setupCardView installs the listeners on the holder's views, and
 * updateCardView then copies the data's indentation, alpha, selection, picture, texts and like
 * state onto them. The listeners call getCardData() when they fire, so they act on whatever data
 * the card holds at that moment. The long-press menu chooses between delete and report by
 * comparing the comment's playerId with the logged-in player's id.
 */
package com.solvotec.ui.card.comments.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.widget.ProfilePicture;

/**
 * One comment of a thread, indented by its depth: the author's picture and name, the text, the
 * time and the likes. A long press on the text offers deleting your own comment or reporting
 * another's.
 */
public class CommentCard extends BaseCardView<CommentDataUi, BaseCommentHandler, CommentCard.ViewHolder> {

    public CommentCard(Context context, CommentDataUi data, BaseCardHandlerProvider cardHandlerProvider) {
        super(context, R.layout.card_comment, data, cardHandlerProvider);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets layout params, but not attached; the RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        viewHolder.profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onProfilePictureClicked(getCardData().playerId);
            }
        });
        viewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onLikedButtonClicked();
            }
        });
        viewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onReplyClicked();
            }
        });
        viewHolder.message.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v);
                // Returning true consumes the long press, so a click handler on the text does not
                // also fire for it.
                return true;
            }
        });
    }

    @Override
    protected void updateCardView() {
        CommentDataUi data = getCardData();
        ViewHolder holder = getViewHolder();
        // Only the left padding changes, carrying the comment's indentation; the other three sides
        // are read back so the layout's own padding is kept.
        holder.itemView.setPadding(data.leftPadding, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setAlpha(data.alpha);
        holder.itemView.setSelected(data.isSelected);
        holder.profilePicture.setPicture(picasso, data.profilePictureUrl, -1);
        holder.name.setText(data.displayName);
        holder.message.setText(data.message);
        holder.time.setText(data.timeStamp);
        holder.onlineIndicator.setVisibility(data.onlineIndicatorVisibility);
        holder.likeButton.setSelected(data.playerHasLiked);
        // With no likes the count is GONE and takes no space, but its text is still set on the
        // next line.
        holder.likesCount.setVisibility(data.hasLikes ? View.VISIBLE : View.GONE);
        holder.likesCount.setText(toText(data.likeCount));
    }

    private void showPopupMenu(View view) {
        // own is false when playerId is null, so a comment with no author offers Report. Calling
        // equals on playerId means a null loggedInPlayerId also just makes own false.
        final boolean own = getCardData().playerId != null
                && getCardData().playerId.equals(getCardData().loggedInPlayerId);
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        // Only one item is added, so the click listener needs no item id: any click means the
        // single action chosen here.
        popupMenu.getMenu().add(own ? R.string.comment_delete : R.string.comment_report);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Uses the own value captured when the menu opened, not the card's current data.
                if (own) {
                    getCardHandler().onDeleteClicked();
                } else {
                    getCardHandler().onReportClicked();
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public CardType getCardType() {
        return CardType.Comment;
    }

    /**
     * Looks up each child view once per inflated item, so binding does not search the tree again.
     * Each id must exist in card_comment, or findViewById leaves that field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ProfilePicture profilePicture;
        public final View onlineIndicator;
        public final TextView name;
        public final TextView message;
        public final TextView time;
        public final View likeButton;
        public final TextView likesCount;
        public final View replyButton;

        public ViewHolder(View view) {
            super(view);
            profilePicture = (ProfilePicture) view.findViewById(R.id.profile_picture);
            onlineIndicator = view.findViewById(R.id.online_indicator);
            name = (TextView) view.findViewById(R.id.comment_author_name);
            message = (TextView) view.findViewById(R.id.comment_message);
            time = (TextView) view.findViewById(R.id.comment_time);
            likeButton = view.findViewById(R.id.like_btn);
            likesCount = (TextView) view.findViewById(R.id.likes_count_label);
            replyButton = view.findViewById(R.id.comment_btn);
        }
    }
}
