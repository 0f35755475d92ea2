/*
 * Binds one FeedItemUi to a ViewHolder inflated from widget_feed_item. setupCardView caches the
 * context, colours, tinted bitmaps and text style sheet for the later update passes. Each
 * updateCardView builds a new FeedCardHelper. It then fills in text, counts, date, pictures,
 * content and buttons, and finally either the re-share block or the main label. The last item and
 * handler are kept, so the content image or link is reloaded only when its URL or the handler
 * differs. disposeCardView clears those snapshots, so the next update always reloads.
 */
package com.solvotec.ui.card.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imageview.TintableGifImageView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.ColorUtilities;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.widget.FeedImageView;
import com.solvotec.ui.widget.FeedLinkView;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.ReShareView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Feed card that binds one FeedItemUi to a ViewHolder. Re-binding reloads the content image or
 * link only when its URL or the card handler has changed since the last update, or after disposal.
 */
public class FeedCard extends BaseFeedCard<FeedItemUi, BaseFeedCardHandler,
        FeedCard.ViewHolder> {

    public ImageView flag;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    TimeUtilities timeUtilities;
    @Inject
    protected ImgixHandler imgix;
    /**
     * Handler seen by the last updateCardView; null before the first update and after disposal,
     * which makes handlerChanged report a change.
     */
    BaseFeedCardHandler preUpdateCardViewFeedCardHandler;
    /**
     * Item seen by the last updateCardView; null means contentChanged reports a change and the
     * content is reloaded.
     */
    FeedItemUi preUpdateCardViewFeedItemUi;
    /**
     * Rebuilt on every updateCardView with the current handler and data; set to null by
     * disposeCardView, so callers check it before use.
     */
    FeedCardHelper feedCardHelper;
    private Context context;
    private int enabledBlue;
    private StyleSheet mainStyleSheet;
    private int enabledRed;
    private Bitmap enabledHeart;
    private Bitmap enabledChatBubble;

    public FeedCard(Context context, FeedItemUi feedItemUi, Origin origin) {
        super(context, R.layout.widget_feed_item, feedItemUi, origin);
    }

    public FeedCard(Context context, FeedItemUi feedItemUi,
                    BaseCardHandlerProvider cardHandlerProvider, Origin origin) {
        super(context, R.layout.widget_feed_item, feedItemUi, cardHandlerProvider, origin);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // The context and holder stored here are read by every later updateCardView, so this must
        // run first.
        this.context = context;
        this.cardViewHolder = cardViewHolder;
        enabledRed = context.getResources().getColor(R.color.red_primary);
        enabledBlue = context.getResources().getColor(R.color.blue_primary);
        enabledHeart = ColorUtilities.colorBitmap(context, R.drawable.icon_feed_like, enabledRed);
        enabledChatBubble = ColorUtilities.colorBitmap(context, R.drawable.icon_feed_comment,
                enabledBlue);
        // One style sheet is shared by every spannable built from main labels and posted texts,
        // including those in the re-share view.
        mainStyleSheet = StyleSheet.fromStyle(context, R.style.feed_item_text);
    }

    @Override
    protected void updateCardView() {
        final FeedItemUi cardData = getCardData();
        // The helper is created before the holder check, so disposeCardView has a helper to clear
        // even when no view was bound.
        feedCardHelper = new FeedCardHelper(origin, cardViewHolder, context, picasso,
                getCardHandler(), cardData, translationHandler);

        if (cardViewHolder == null) {
            //no view to update
            return;
        }

        showMainText(cardData);
        // The re-share count label is passed as the full label and the feed label as the compact
        // one, which gets the red tint; inReShare false lets the like button follow this item.
        showLikeStatus(cardData, cardViewHolder.reshareLikesCountLabel,
                cardViewHolder.likesCountLabel, false);
        showCommentStatus(cardData, cardViewHolder.reshareCommentsCountLabel,
                cardViewHolder.commentsCountLabel);
        showDate(cardData, cardViewHolder.dateLabel);
        showProfilePicturesRow(cardData);
        showPicture(cardData);

        // Content must be shown before the snapshot is updated below; otherwise contentChanged and
        // handlerChanged would compare the item with itself and never reload.
        showContent(cardData);
        // The helper sets up the buttons from the item type.
        feedCardHelper.prepareButtons(cardData.type);

        updatePreUpdateCardViewLinks(cardData);

        disableFeedbackContentImage(cardData.disableFeedbackContentImage);

        // A re-share shows the shared item in its own view together with a re-share style label;
        // any other item hides that view so a recycled holder does not keep an earlier re-share.
        if (cardData.contentType == FeedItemUi.ContentType.RE_SHARE) {
            showReShareView(cardData.reShareFeedItem);
            showReShareMainLabel(cardData);
        } else {
            hideReShareView();
            showMainLabel(cardData);
        }
    }

    private void disableFeedbackContentImage(boolean disableFeedbackContentImage) {
        // The content view is selected unless feedback is disabled: true disables selection, false
        // enables it.
        cardViewHolder.content.setSelected(!disableFeedbackContentImage);
    }

    private void updatePreUpdateCardViewLinks(FeedItemUi cardData) {
        preUpdateCardViewFeedItemUi = cardData;
        preUpdateCardViewFeedCardHandler = getCardHandler();
    }

    private void showDate(FeedItemUi feedItem, TextView dateLabel) {
        // Formats the item's timestamp as relative time through the translation handler.
        dateLabel.setText(timeUtilities.getRelativeTimeSpanString(translationHandler,
                feedItem.timestamp));
    }

    private void showMainLabel(FeedItemUi cardData) {
        feedCardHelper.setMainLabelContent(cardData.mainLabel.createSpannable(mainStyleSheet));
    }

    private void showReShareMainLabel(FeedItemUi cardData) {
        feedCardHelper.setReShareMainLabelContent(cardData.mainLabel.createSpannable(mainStyleSheet),
                context);
    }

    private void showMainText(FeedItemUi cardData) {
        //main text is optional
        if (cardData.postedText != null && !TextUtils.isEmpty(cardData.postedText.text)) {
            feedCardHelper.setMainTextContent(cardData.postedText.createSpannable(mainStyleSheet));
        } else {
            feedCardHelper.clearMainTextContent();
        }
    }

    private void showProfilePicturesRow(FeedItemUi cardData) {
        // Visibility comes straight from the item; the pictures are set only when a URL list
        // exists and are otherwise left as they were.
        cardViewHolder.profilePictureGroup.setVisibility(cardData.profilePictureRowVisibility);
        if (cardData.getProfilePictureUrls() != null) {
            feedCardHelper.setProfilePictures(cardData.getProfilePictureUrls());
        }
    }

    private void showContent(FeedItemUi cardData) {
        if (cardData.contentUrl != null) {
            // Reloads only on a URL or handler change. For example, a second bind with the same
            // URL and the same handler does nothing and keeps the loaded image.
            if (contentChanged(cardData) || handlerChanged(getCardHandler())) {
                feedCardHelper.clearContent();
                // LINK content fills the link view; every other content type loads an image
                // through imgix.
                if (cardData.contentType.equals(FeedItemUi.ContentType.LINK)) {
                    feedCardHelper.setLinkContent(cardData);
                } else {
                    feedCardHelper.setImageContent(cardData.contentUrl, cardData.contentType, imgix);
                }
            }
        } else if (cardData.contentUrl == null) {
            // With no content URL, the image, loading indicator, failure indicator and link view
            // are all hidden. A later item with a URL still reloads, because its URL compared with
            // the stored null is unequal.
            cardViewHolder.content.setVisibility(View.GONE);
            cardViewHolder.imageLoaderWidgetManager.getLoadingIndicator().setVisibility(
                    View.GONE);
            cardViewHolder.imageLoaderWidgetManager.getImageFailure().setVisibility(View.GONE);
            cardViewHolder.linkView.setVisibility(View.GONE);
        }
    }

    private void showPicture(FeedItemUi cardData) {
        // Each case rewrites the source URL through imgix for its own image target before loading
        // it with Picasso; a picture type not listed leaves the pictures untouched.
        switch (cardData.getPictureType()) {
            case LARGE_PROFILE:
                cardViewHolder.pictures.setBigRound(picasso, imgix.modifyUrl(cardData.bigPictureUrl,
                        ImgixImageTarget.FEED_LARGE_PROFILE));
                break;
            case LARGE_TOPIC:
                cardViewHolder.pictures.setBigSquare(picasso, imgix.modifyUrl(cardData.bigPictureUrl,
                        ImgixImageTarget.FEED_LARGE_TOPIC));
                break;
            case MEDIUM_PROFILE_SMALL_PROFILE:
                // The two medium-and-small round cases differ only in their imgix targets and the
                // final flag: true for profile, false for achievement.
                cardViewHolder.pictures.setMediumAndSmallRound(picasso, imgix.modifyUrl(cardData.mediumPictureUrl,
                                ImgixImageTarget.FEED_PROFILE_MEDIUM),
                        imgix.modifyUrl(cardData.smallPictureUrl, ImgixImageTarget.FEED_PROFILE_SMALL),
                        cardData.flagVisibility, true);
                break;
            case MEDIUM_PROFILE_SMALL_ACHIEVEMENT:
                cardViewHolder.pictures.setMediumAndSmallRound(picasso, imgix.modifyUrl(cardData.mediumPictureUrl,
                                ImgixImageTarget.FEED_ACHIEVEMENT_MEDIUM),
                        imgix.modifyUrl(cardData.smallPictureUrl, ImgixImageTarget.FEED_ACHIEVEMENT_SMALL),
                        cardData.flagVisibility, false);
                break;
            case MEDIUM_PROFILE_SMALL_TOPIC:
                cardViewHolder.pictures.setMediumAndSmallSquare(picasso,
                        imgix.modifyUrl(cardData.mediumPictureUrl, ImgixImageTarget.FEED_TOPIC_ICON_MEDIUM),
                        imgix.modifyUrl(cardData.smallPictureUrl, ImgixImageTarget.FEED_TOPIC_ICON_SMALL),
                        cardData.flagVisibility);
                break;
        }
    }

    private void showCommentStatus(FeedItemUi feedItemUi, TextView commentsCountLabel,
                                   TextView commentsCountCompactLabel) {
        // Counts show only when positive and the type is not MANY. For example, commentCount 3
        // with type MANY hides both labels.
        if (feedItemUi.commentCount > 0 && feedItemUi.type != FeedItemUi.Type.MANY) {
            commentsCountLabel.setVisibility(View.VISIBLE);
            commentsCountCompactLabel.setVisibility(View.VISIBLE);
            commentsCountCompactLabel.setTextColor(enabledBlue);
            feedCardHelper.setCommentCount(feedItemUi.commentCount, commentsCountLabel,
                    commentsCountCompactLabel);

        } else {
            commentsCountLabel.setVisibility(View.GONE);
            commentsCountCompactLabel.setVisibility(View.GONE);
        }
    }

    private void showLikeStatus(FeedItemUi feedItemUi, TextView likesCountLabel,
                                TextView likesCountCompactLabel, boolean inReShare) {
        // MANY hides the like counts and leaves the like button as it is, whatever the count.
        if (feedItemUi.type == FeedItemUi.Type.MANY) {
            likesCountLabel.setVisibility(View.GONE);
            likesCountCompactLabel.setVisibility(View.GONE);
        } else if (feedItemUi.likeCount <= 0) {
            likesCountLabel.setVisibility(View.GONE);
            likesCountCompactLabel.setVisibility(View.GONE);
            // In a re-share the main card's like button belongs to the outer item, so only the
            // outer pass changes it.
            if (!inReShare) {
                cardViewHolder.likeBtn.setActivated(false);
            }
        } else {
            likesCountLabel.setVisibility(View.VISIBLE);
            likesCountCompactLabel.setVisibility(View.VISIBLE);
            likesCountCompactLabel.setTextColor(enabledRed);
            if (!inReShare) {
                // When likes exist, the button's activated state mirrors hasLiked; with zero likes
                // it is always deactivated.
                if (feedItemUi.hasLiked) {
                    cardViewHolder.likeBtn.setActivated(true);
                } else {
                    cardViewHolder.likeBtn.setActivated(false);
                }
            }
            feedCardHelper.setLikesCount(feedItemUi.likeCount, likesCountLabel,
                    likesCountCompactLabel);
        }
    }

    private boolean contentChanged(final FeedItemUi cardData) {
        // Called only when cardData.contentUrl is non-null, since equals is invoked on it.
        return preUpdateCardViewFeedItemUi == null || !cardData.contentUrl.equals(
                preUpdateCardViewFeedItemUi.contentUrl);
    }

    private boolean handlerChanged(BaseFeedCardHandler feedCardHandler) {
        // Relies on getCardHandler returning a non-null handler whenever a previous handler is
        // stored; it compares by equals, not identity.
        return preUpdateCardViewFeedCardHandler == null || !feedCardHandler.equals(
                preUpdateCardViewFeedCardHandler);
    }

    @VisibleForTesting
    protected void showReShareView(FeedItemUi reShareItem) {
        cardViewHolder.reShareView.setVisibility(View.VISIBLE);
        cardViewHolder.reShareIcon.setVisibility(View.VISIBLE);
        // The link view is hidden first and shown again only when the shared item has a link URL,
        // so a link from an earlier bind does not linger.
        cardViewHolder.reShareView.getLinkView().setVisibility(View.GONE);
        cardViewHolder.reShareView.setLabel(reShareItem.mainLabel.createSpannable(mainStyleSheet));
        if (reShareItem.postedText != null) {
            cardViewHolder.reShareView.setText(reShareItem.postedText.createSpannable(mainStyleSheet));
        } else {
            // Setting null clears text left over from an earlier bind when the shared item has no
            // posted text.
            cardViewHolder.reShareView.setText(null);
        }
        if (reShareItem.linkUrl != null) {
            cardViewHolder.reShareView.getLinkView().setVisibility(View.VISIBLE);
            cardViewHolder.reShareView.getLinkView().setTitle(reShareItem.linkTitle);
            cardViewHolder.reShareView.getLinkView().setDescription(reShareItem.linkDescription);
            cardViewHolder.reShareView.getLinkView().setUrl(reShareItem.linkUrl);
            picasso.load(reShareItem.linkThumbnailUrl).placeholder(
                    R.drawable.rect_background_gray).fit().centerCrop().into(
                    cardViewHolder.reShareView.getLinkView().getThumbnail());
        }
        if (reShareItem.contentUrl != null) {
            picasso.load(reShareItem.contentUrl)
                    .placeholder(R.drawable.rect_background_gray)
                    .into(cardViewHolder.reShareView.getThumbnail());
            // The thumbnail is sized from the shared item after its load is started.
            ViewUtils.adjustWidthAndHeight(reShareItem, context, cardViewHolder.reShareView
                    .getThumbnail());
        }
        // A medium picture URL selects the medium-and-small square layout with the flag hidden;
        // otherwise the big round picture is used. Tint is turned off on whichever one is shown.
        if (reShareItem.mediumPictureUrl != null) {
            cardViewHolder.reShareView.getProfilePictureContainer().setMediumAndSmallSquare(picasso,
                    reShareItem.mediumPictureUrl, reShareItem.smallPictureUrl,
                    View.GONE);
            cardViewHolder.reShareView.getProfilePictureContainer().getMedium().disableTint();
        } else {
            cardViewHolder.reShareView.getProfilePictureContainer().setBigRound(picasso,
                    reShareItem.bigPictureUrl);
            cardViewHolder.reShareView.getProfilePictureContainer().getBigRound().disableTint();
        }
        // The same label is passed as both full and compact label, and inReShare true keeps the
        // outer like button untouched.
        showLikeStatus(reShareItem, cardViewHolder.reShareView.getLikesCountLabel(),
                cardViewHolder.reShareView.getLikesCountLabel(), true);
        showCommentStatus(reShareItem, cardViewHolder.reShareView.getCommentsCountLabel(),
                cardViewHolder.reShareView.getCommentsCountLabel());
        showDate(reShareItem, cardViewHolder.reShareView.getDateLabel());
    }

    @VisibleForTesting
    protected void hideReShareView() {
        // Hides both the re-share view and its icon, which showReShareView made visible.
        cardViewHolder.reShareView.setVisibility(View.GONE);
        cardViewHolder.reShareIcon.setVisibility(View.GONE);
    }

    @Override
    public void disableDisposeOnRecycle() {
        ViewHolder viewHolder = getViewHolder();
        // Clears the tag on the holder's item view.
        viewHolder.itemView.setTag(null);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cloned inflater is bound to the given context, so inflated views use that context.
        inflater = inflater.cloneInContext(context);
        // Passing false for attach leaves adding the view to the parent to the RecyclerView.
        View preAllocatedCardView = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(preAllocatedCardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.Feed;
    }

    @Override
    public void disposeCardView() {
        // After the base disposal, the helper's content is cleared and both snapshots are set to
        // null. The next update therefore reloads content even when the URL is the same.
        super.disposeCardView();
        if (feedCardHelper != null) {
            feedCardHelper.clearContent();
            feedCardHelper = null;
        }
        preUpdateCardViewFeedItemUi = null;
        preUpdateCardViewFeedCardHandler = null;
    }

    public void setCardHandler(BaseFeedCardHandler cardHandler) {
        // A live helper gets the new handler at once. The next updateCardView also sees a handler
        // that differs from the snapshot and reloads the content.
        this.cardHandler = cardHandler;
        if (feedCardHelper != null) {
            feedCardHelper.setCardHandler(cardHandler);
        }
    }

    public void expandView() {
        // Does nothing before the first update or after disposal, when there is no helper.
        if (feedCardHelper != null) {
            feedCardHelper.setMainContentView();
        }
    }

    @VisibleForTesting
    void setPicasso(Picasso picasso) {
        // Lets tests replace the Picasso instance used for every image load on this card.
        this.picasso = picasso;
    }

    @Override
    public FeedItemUi getFeedCardData() {
        return getCardData();
    }

    /**
     * Looks up every child view of the feed item layout once, so binds do not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageLoaderWidgetManager imageLoaderWidgetManager;
        public TintableGifImageView content;
        public TextView mainLabel;
        public TextView mainText;
        public TextView dateLabel;
        public TextView likesCountLabel;
        private final TextView reshareLikesCountLabel;
        public TextView reshareCommentsCountLabel;
        public TextView commentsCountLabel;
        public FeedLinkView linkView;
        public FeedImageView pictures;
        public SolvoTecButton playBtn;
        public ImageButton commentBtn;
        public ImageButton likeBtn;
        public FrameLayout moreBtn;
        public ImageButton viewTopicBtn;
        public ImageButton shareBtn;
        public ViewGroup profilePictureGroup;
        public ProfilePicture profilePicture1;
        public ProfilePicture profilePicture2;
        public ProfilePicture profilePicture3;
        public ProfilePicture profilePicture4;
        public ProfilePicture profilePicture5;
        public TextView moreProfilesButton;
        public ReShareView reShareView;
        public ImageView reShareIcon;

        public ViewHolder(View view) {
            super(view);

            // The item fills the parent's width and wraps its content height.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            // The manager is given the ids of the loading circle and the failure image, which
            // showContent hides when there is no content.
            imageLoaderWidgetManager = new ImageLoaderWidgetManager(view, R.id.loader_circle, R
                    .id.image_failure);
            content = (TintableGifImageView) view.findViewById(R.id.content);
            mainLabel = (GothamTextView) view.findViewById(R.id.main_label);
            mainText = (GothamTextView) view.findViewById(R.id.feed_main_text);
            dateLabel = (TextView) view.findViewById(R.id.feed_date_label);
            likesCountLabel = (TextView) view.findViewById(R.id.feed_likes_count_label);
            // likes_count_label and comments_count_label are distinct from the feed_-prefixed
            // labels; updateCardView passes each pair to the count methods.
            reshareLikesCountLabel = (TextView) view.findViewById(R.id.likes_count_label);
            reshareCommentsCountLabel = (TextView) view.findViewById(R.id.comments_count_label);
            commentsCountLabel = (TextView) view.findViewById(R.id.feed_comments_count_label);
            linkView = (FeedLinkView) view.findViewById(R.id.feed_item_link);
            pictures = (FeedImageView) view.findViewById(R.id.picture_container);
            playBtn = (SolvoTecButton) view.findViewById(R.id.play_now_btn);
            commentBtn = (ImageButton) view.findViewById(R.id.comment_btn);
            likeBtn = (ImageButton) view.findViewById(R.id.like_btn);
            moreBtn = (FrameLayout) view.findViewById(R.id.more_btn);
            viewTopicBtn = (ImageButton) view.findViewById(R.id.view_topic_btn);
            shareBtn = (ImageButton) view.findViewById(R.id.share_btn);
            profilePictureGroup = (ViewGroup) view.findViewById(R.id.profile_pictures);
            profilePicture1 = (ProfilePicture) view.findViewById(R.id.profile_picture_1);
            profilePicture2 = (ProfilePicture) view.findViewById(R.id.profile_picture_2);
            profilePicture3 = (ProfilePicture) view.findViewById(R.id.profile_picture_3);
            profilePicture4 = (ProfilePicture) view.findViewById(R.id.profile_picture_4);
            profilePicture5 = (ProfilePicture) view.findViewById(R.id.profile_picture_5);
            moreProfilesButton = (TextView) view.findViewById(R.id.more_profiles_btn);
            // The re-share container and its icon are shown or hidden together by showReShareView
            // and hideReShareView.
            reShareView = (ReShareView) view.findViewById(R.id.re_share_content);
            reShareIcon = (ImageView) view.findViewById(R.id.re_share_icon);
        }
    }
}
