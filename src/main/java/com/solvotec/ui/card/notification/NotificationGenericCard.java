/*
 * Binds a generic notification item to its inflated layout and turns taps on it into calls on the
 * card handler. setupCardView runs first, storing the holder, building the text style sheet and
 * loading the topic image. updateCardView hides every optional view, then re-shows and styles only
 * those for the current content type, loads the main and attachment images, and sets the unread or
 * read background. A tag on the right container records which action a tap there should take, and
 * onClick reads it back. Span taps inside the text arrive through the Object overload of onClick.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.card.notification.entity.NotificationGenericUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.LinkTouchMovementMethod;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.core.typeface.CustomClickableSpan;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.shadow.ShadowView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class NotificationGenericCard extends
        BaseCardView<NotificationGenericUi, NotificationCardHandler, NotificationGenericCard.ViewHolder> implements
        View.OnClickListener, CustomClickableSpan.SpanClickHandler {

    /**
     * Edge length of the square attachment thumbnail in dp; it is converted to pixels before
     * resizing.
     */
    private final int ATTACHMENT_IMAGE_SIZE = 40;
    private StyleSheet styleSheet;
    /**
     * Filled by the injection adapter; it must be set before updateCardView, which uses it
     * whenever an attachment URL is present.
     */
    @Inject
    Picasso picasso;

    public NotificationGenericCard(Context context, NotificationGenericUi cardData) {
        super(context, R.layout.card_notification_generic, cardData);
    }

    /**
     * Same as the other constructor, but it also passes a provider the base class can use to
     * supply the card handler.
     */
    public NotificationGenericCard(Context context, NotificationGenericUi cardData,
            BaseCardHandlerProvider cardHandlerProvider) {
        super(context, R.layout.card_notification_generic, cardData, cardHandlerProvider);
    }

    /**
     * The topic image is loaded once, from the data present at setup. Its visibility is decided
     * later in updateCardView, which shows it only for SOLVOTEC.
     */
    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;
        styleSheet = StyleSheet.fromStyle(context, R.style.notification_text);
        this.cardViewHolder = cardViewHolder;
        if (getCardData().topicUri != null) {
            cardViewHolder.svTopic.setImageWithShadowFromUri(getCardData().topicUri,
                    ShadowView.Shape.ROUNDED_CORNERS, "notification-challenge-complete-topic");
        }
    }

    @Override
    protected void updateCardView() {
        // The movement method routes touches on the text to its clickable spans, which is how span
        // taps reach onClick(Object).
        cardViewHolder.tvGenericText.setMovementMethod(LinkTouchMovementMethod.getInstance());
        // The style sheet is only built in setupCardView, so setup must have run before this call.
        cardViewHolder.tvGenericText.setText(getCardData().mainText.createSpannable(styleSheet));
        // Resetting first matters because the switch below only turns views on; without it, icons
        // or the topic image from a previous content type would stay visible.
        hideViews();
        switch (getCardData().notificationContentType) {
            case FOLLOW:
                cardViewHolder.svImageView.findViewById(R.id.follow_icon).setVisibility(View.VISIBLE);
                cardViewHolder.followBtnBackground.setVisibility(View.VISIBLE);
                cardViewHolder.followBtnIcon.setVisibility(View.VISIBLE);
                // Only the FOLLOW type styles the button from the follow state; NEWSFEED reuses
                // the same button views with a fixed look.
                setFollowState(getCardData().followState);
                // This tag makes a tap on the right container trigger a follow action, unless
                // loadAttachmentImage later replaces it.
                cardViewHolder.rightContainer.setTag(ContainerType.FOLLOW_ICON);
                break;
            case COMMENT:
                cardViewHolder.svImageView.findViewById(R.id.comment_icon).setVisibility(View.VISIBLE);
                break;
            case LIKE:
                cardViewHolder.svImageView.findViewById(R.id.like_icon).setVisibility(View.VISIBLE);
                break;
            case SOLVOTEC:
                cardViewHolder.svTopic.setVisibility(View.VISIBLE);
                cardViewHolder.svImageView.findViewById(R.id.solvotec_icon).setVisibility(View.VISIBLE);
                cardViewHolder.rightContainer.setTag(ContainerType.TOPIC);
                break;
            // NEWSFEED sets no tag, so a tap on the right container does nothing unless an
            // attachment is present.
            case NEWSFEED:
                cardViewHolder.svImageView.findViewById(R.id.solvotec_icon).setVisibility(View.VISIBLE);
                cardViewHolder.followBtnBackground.setVisibility(View.VISIBLE);
                cardViewHolder.followBtnIcon.setVisibility(View.VISIBLE);
                setSolvoTecImageIcon();
                break;
        }

        // Only PLAYER and TOPIC load a main image, using a round red-bordered shape and rounded
        // corners respectively.
        switch (getCardData().genericNotificationType) {
            case PLAYER:
                loadImageForPlayer();
                break;
            case TOPIC:
                loadImageForTopic();
                break;
        }
        if (getCardData().isUnread) {
            setBackgroundDrawableForView(cardViewHolder.rlMainContainer, R.drawable.notification_unread_background);
        }
        else {
            setBackgroundDrawableForView(cardViewHolder.rlMainContainer, R.drawable.notification_read_background);
        }

        // This runs after the content-type switch, so an attachment's tag takes priority. For
        // example, a FOLLOW item that has an attachment URL ends up tagged ATTACHMENT_IMAGE, and
        // tapping the right container opens the link instead of following.
        loadAttachmentImage();
        cardViewHolder.svImageView.setOnClickListener(this);
        cardViewHolder.rlMainContainer.setOnClickListener(this);
        cardViewHolder.tvGenericText.setOnClickListener(this);
        cardViewHolder.rightContainer.setOnClickListener(this);

        // The base class update runs last, after all card-specific binding.
        super.updateCardView();
    }

    private void hideViews() {
        cardViewHolder.svTopic.setVisibility(View.GONE);
        cardViewHolder.attachmentImage.setVisibility(View.GONE);

        cardViewHolder.svImageView.findViewById(R.id.follow_icon).setVisibility(View.GONE);
        cardViewHolder.svImageView.findViewById(R.id.comment_icon).setVisibility(View.GONE);
        cardViewHolder.svImageView.findViewById(R.id.like_icon).setVisibility(View.GONE);
        cardViewHolder.svImageView.findViewById(R.id.solvotec_icon).setVisibility(View.GONE);

        cardViewHolder.followBtnBackground.setVisibility(View.GONE);
        cardViewHolder.followBtnIcon.setVisibility(View.GONE);
        // With a null tag, onClick ignores taps on the right container.
        cardViewHolder.rightContainer.setTag(null);
    }

    /**
     * Shows the attachment only when a URL is present, as a gray placeholder replaced by a
     * center-cropped square image. With no URL it stays hidden by hideViews and the tag is left
     * unchanged.
     */
    private void loadAttachmentImage() {
        if (getCardData().attachmentUrl != null) {
            cardViewHolder.attachmentImage.setVisibility(View.VISIBLE);
            picasso.load(getCardData().attachmentUrl)
                    .placeholder(R.drawable.rect_background_gray)
                    .resize(ViewUtils.getPxFromDp(cardViewHolder.attachmentImage, ATTACHMENT_IMAGE_SIZE),
                            ViewUtils.getPxFromDp(cardViewHolder.attachmentImage, ATTACHMENT_IMAGE_SIZE))
                    .centerCrop().into(cardViewHolder.attachmentImage);
            cardViewHolder.rightContainer.setTag(ContainerType.ATTACHMENT_IMAGE);
        }
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationGeneric;
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached to the parent here, so the RecyclerView can add it itself.
        View view = inflater.inflate(this.layoutId, parent, false);
        return new ViewHolder(view);
    }

    private void loadImageForPlayer() {
        if (getCardData().notificationImageUri != null) {
            cardViewHolder.svImageView.setImageWithShadowFromUri(getCardData().notificationImageUri,
                    ShadowView.Shape.ROUND_WITH_RED_BORDER, "notification-generic-player");
        }
    }

    private void loadImageForTopic() {
        if (getCardData().notificationImageUri != null) {
            cardViewHolder.svImageView.setImageWithShadowFromUri(getCardData().notificationImageUri,
                    ShadowView.Shape.ROUNDED_CORNERS, "notification-generic-topic");
        }
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding. The four values are read first and restored afterwards, so the layout does not
     * shift when switching between the read and unread backgrounds.
     */
    private void setBackgroundDrawableForView(View view, int background) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(background);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Looks up each view once when the layout is inflated. The small type icons inside svImageView
     * are instead looked up on every update.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ShadowView svImageView;

        private GothamTextView tvGenericText;

        private RelativeLayout rlMainContainer;

        private View followBtnBackground;

        private ImageView followBtnIcon;

        private View rightContainer;

        private ShadowView svTopic;

        private ImageView attachmentImage;

        public ViewHolder(View view) {
            super(view);
            svImageView = (ShadowView) view.findViewById(R.id.llLeftContainer);
            tvGenericText = (GothamTextView) view.findViewById(R.id.tvGenericText);
            rlMainContainer = (RelativeLayout) view.findViewById(R.id.rlMainContainer);
            followBtnBackground = view.findViewById(R.id.follow_btn_background);
            followBtnIcon = (ImageView) view.findViewById(R.id.follow_btn_icon);
            rightContainer = view.findViewById(R.id.llRightContainer);
            svTopic = (ShadowView) view.findViewById(R.id.svTopic);
            attachmentImage = (ImageView) view.findViewById(R.id.attachmentImage);
        }
    }

    /**
     * Values stored in the right container's tag, telling onClick which action a tap there takes.
     */
    private enum ContainerType {
        FOLLOW_ICON,
        ATTACHMENT_IMAGE,
        TOPIC
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == cardViewHolder.svImageView.getId()) {
            getCardHandler().onLink(this, NotificationLink.MAIN_IMAGE, getCardData().tag, null);
        }
        else if (viewId == cardViewHolder.rlMainContainer.getId()) {
            getCardHandler().onLink(this, NotificationLink.MAIN_CONTAINER, getCardData().tag, null);
        }
        else if (viewId == cardViewHolder.tvGenericText.getId()) {
            getCardHandler().onLink(this, NotificationLink.TEXT_LINK, getCardData().tag, null);
        }
        else if (viewId == cardViewHolder.rightContainer.getId() && view.getTag() != null) {
            ContainerType type = (ContainerType) view.getTag();
            switch (type) {
                case FOLLOW_ICON:
                    getCardHandler().onFollowClick(this);
                    break;
                case ATTACHMENT_IMAGE:
                    getCardHandler().onLink(this, NotificationLink.MAIN_CONTAINER, getCardData().tag, null);
                    break;
                case TOPIC:
                    getCardHandler().onLink(this, NotificationLink.MAIN_CONTAINER, getCardData().tag, null);
                    break;
            }
        }
    }

    @Override
    public void onClick(Object object) {
        getCardHandler().onLink(this, NotificationLink.TEXT_LINK, getCardData().tag, object);
    }

    /**
     * Public so the follow button can be restyled without a full update; it changes only the
     * drawables, not visibility. FOLLOWING and HAS_ACCEPTED share the unfollow icon but differ in
     * color, while NOT_FOLLOWING and IS_PRIVATE share the outlined background.
     */
    public void setFollowState(FollowState followState) {
        switch (followState) {
            case FOLLOWING:
                cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_button_red);
                cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_follower_unfollow);
                break;
            case NOT_FOLLOWING:
                cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_stroke_button_red);
                cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_follower_follow);
                break;
            case HAS_ACCEPTED:
                cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_button_green);
                cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_follower_unfollow);
                break;
            case IS_PRIVATE:
                cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_stroke_button_red);
                cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_follower_private);
                break;
            case HAS_REQUESTED:
                cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_button_gray);
                cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_follower_waiting);
                break;
        }
    }

    /**
     * Gives the NEWSFEED variant of the button a filled red background and a visit-profile icon.
     */
    public void setSolvoTecImageIcon() {
        cardViewHolder.followBtnBackground.setBackgroundResource(R.drawable.rounded_button_red);
        cardViewHolder.followBtnIcon.setImageResource(R.drawable.icon_visit_profile);
    }

    /**
     * Changes only the background, on the UI thread through runInUiThread. It leaves
     * getCardData().isUnread as it is, so the next updateCardView picks the background from that
     * flag again.
     */
    public void setAsRead() {
        runInUiThread(new Runnable() {
            @Override
            public void run() {
                setBackgroundDrawableForView(cardViewHolder.rlMainContainer, R.drawable.notification_read_background);
            }
        });
    }
}
