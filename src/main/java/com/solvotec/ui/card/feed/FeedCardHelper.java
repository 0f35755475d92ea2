/*
 * Binds one feed item to a card's view holder and passes the user's actions on that card to a card
 * handler. The constructor wires the listeners and a double-tap gesture, tags each action button
 * with a Buttons value that onClick switches on, and fills the five-slot profile picture list.
 * Callers then use the setters to fill the labels, counts, buttons and content area. Content
 * appears as a link preview, a static image fetched with Picasso on a background thread, or a GIF
 * loaded with Glide. The volatile gifHash works as a request token, so clearContent can make
 * static-image results that arrive late be dropped.
 */
package com.solvotec.ui.card.feed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvotec.ui.FlowTextHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.ColorUtilities;
import com.solvotec.ui.core.misc.LinkTouchMovementMethod;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.widget.FeedImageView;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.feed.FeedItemWidgetAdapter;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for the six tagged action buttons; link, profile and re-share
 * views get their own listener fields instead.
 */
public class FeedCardHelper extends FeedItemWidgetAdapter implements View.OnClickListener {
    private static final String LOGTAG = "FeedCardHelper";
    public static final int PROFILE_PICTURES_COUNT = 5;
    public static final int LINK_VIEW_MARGIN_DP = 10;
    /**
     * Token of the latest static-image request: setImageContent stores the URL's hash and
     * clearContent stores Long.MAX_VALUE. An int hash can never equal Long.MAX_VALUE, so after a
     * clear every pending result fails the comparison and is ignored.
     */
    private volatile long gifHash;

    private Picasso picasso;
    /**
     * Read at event time by every listener and menu callback, so replacing it through
     * setCardHandler redirects later clicks without rewiring any view.
     */
    @VisibleForTesting protected BaseFeedCardHandler cardHandler;

    private int profilePicturesBorderColor;

    public FeedCard.ViewHolder viewHolder;
    /**
     * Filled in the constructor in holder order 1 to 5, so index i shows URL i in
     * setProfilePictures.
     */
    public List<ProfilePicture> profilePictures = new ArrayList<>(
            PROFILE_PICTURES_COUNT);

    private FeedItemUi feedItemUi;
    /**
     * Card width in pixels, computed once from the display and tablet span count when the helper
     * is built.
     */
    private float width;
    private TranslationHandler translationHandler;
    private BaseFeedCard.Origin origin;

    public FeedCardHelper(BaseFeedCard.Origin origin, FeedCard.ViewHolder viewHolder, Context context, Picasso picasso, BaseFeedCardHandler feedCardHandler,
                          FeedItemUi feedItemUi, TranslationHandler translationHandler) {
        super();
        // If any step throws, the remaining wiring is skipped and the exception is logged at debug
        // level, and only when it carries a message.
        try {
            this.origin = origin;
            this.picasso = picasso;
            this.feedItemUi = feedItemUi;
            this.cardHandler = feedCardHandler;
            this.viewHolder = viewHolder;
            this.translationHandler = translationHandler;
            width = getLayoutWidth(context);
            this.viewHolder.mainLabel.setMovementMethod(LinkTouchMovementMethod.getInstance());

            // Must run after cardHandler and feedItemUi are assigned, because the gesture
            // callbacks read those fields.
            setDefaultActionAndDoubleTapToLike(viewHolder);

            this.viewHolder.playBtn.setOnClickListener(this);
            this.viewHolder.commentBtn.setOnClickListener(this);
            this.viewHolder.likeBtn.setOnClickListener(this);
            this.viewHolder.moreBtn.setOnClickListener(this);
            this.viewHolder.viewTopicBtn.setOnClickListener(this);
            this.viewHolder.shareBtn.setOnClickListener(this);

            // These three views use dedicated listeners rather than Buttons tags, so onClick never
            // sees them.
            this.viewHolder.linkView.setOnClickListener(linkClickListener);
            this.viewHolder.pictures.setOnClickListeners(profileClickListener);
            this.viewHolder.reShareView.setOnClickListener(reShareClickListener);

            this.profilePictures.add(this.viewHolder.profilePicture1);
            this.profilePictures.add(this.viewHolder.profilePicture2);
            this.profilePictures.add(this.viewHolder.profilePicture3);
            this.profilePictures.add(this.viewHolder.profilePicture4);
            this.profilePictures.add(this.viewHolder.profilePicture5);

            ColorUtilities.colorBitmap(context, R.drawable.icon_feed_like, context.getResources().getColor(
                    R.color.gray_primary_lighter));

            ColorUtilities.colorBitmap(context, R.drawable.icon_feed_comment, context.getResources().getColor(
                    R.color.gray_primary_lighter));

            this.viewHolder.mainLabel.setTypeface(FontManager.getTypeface(context,
                    FontManager.FontName.GOTHAM_MEDIUM));
            this.viewHolder.mainText.setTypeface(FontManager.getTypeface(context,
                    FontManager.FontName.GOTHAM_BOOK));
            this.viewHolder.dateLabel.setTypeface(FontManager.getTypeface(context,
                    FontManager.FontName.GOTHAM_MEDIUM));
            this.viewHolder.likesCountLabel.setTypeface(FontManager.getTypeface(context,
                    FontManager.FontName.GOTHAM_MEDIUM));
            this.viewHolder.commentsCountLabel.setTypeface(FontManager.getTypeface(context,
                    FontManager.FontName.GOTHAM_MEDIUM));

            // The tags set here are what onClick casts back to Buttons, so each button wired to
            // this listener needs a tag.
            this.viewHolder.playBtn.setTag(Buttons.PLAY_BTN);
            this.viewHolder.commentBtn.setTag(Buttons.COMMENT_BTN);
            this.viewHolder.likeBtn.setTag(Buttons.LIKE_BTN);
            this.viewHolder.moreBtn.setTag(Buttons.MORE_BTN);
            this.viewHolder.viewTopicBtn.setTag(Buttons.VIEW_TOPIC_BTN);
            this.viewHolder.shareBtn.setTag(Buttons.SHARE_BTN);

            // The item decides whether the play button shows, but one hard-coded topic slug always
            // hides it; the null check keeps a slug-less topic from failing the equals call.
            viewHolder.playBtn.setVisibility(feedItemUi.shallShowPlayButton() ? View.VISIBLE : View.GONE);
            if (feedItemUi.topic.slug != null && feedItemUi.topic.slug.equals("_ee5fe1e2-9712-4bf7-8050-8b7f8c0c0d67")) {
                viewHolder.playBtn.setVisibility(View.GONE);
            }
            // Border color later handed to every picture drawn by setProfilePictures.
            profilePicturesBorderColor = context.getResources().getColor(R.color.red_primary);
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d(LOGTAG, e.getMessage());
        }
    }

    /**
     * Lifts any line limit and ellipsis so the main text is shown in full.
     */
    public void setMainContentView() {
        viewHolder.mainText.setMaxLines(Integer.MAX_VALUE);
        viewHolder.mainText.setEllipsize(null);
    }

    private void setDefaultActionAndDoubleTapToLike(final FeedCard.ViewHolder holder) {
        // onSingleTapConfirmed fires only once a second tap has been ruled out, so a double tap
        // likes the item without also firing the default action.
        final GestureDetector gestureDetector = new GestureDetector(holder.itemView.getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                cardHandler.onDefaultAction(feedItemUi);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                cardHandler.onLikeBtnClick(true);
                return true;
            }

            // Returning true on down is what makes the detector receive the rest of the gesture;
            // with false, tap and double-tap callbacks would not fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // Both views share one detector, so a tap on the text and a tap on the card behave the
        // same, and the touch listener consumes any event the detector handles.
        View[] views = new View[] {holder.mainText, holder.itemView};
        for (View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Returns early on null or empty text, so no empty clip is written and no toast is shown.
     */
    private void copyMainTextToClipboard(FeedCard.ViewHolder holder) {
        CharSequence text = holder.mainText.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = holder.itemView.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // The text itself also serves as the clip label.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context,
                translationHandler.translate("[[feed-item.copied-to-clipboard]]"),
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Each round picture carries a FeedImageTag that picks which profile id to open; a tag not
     * listed leaves profileId null, and it is still passed to the handler.
     */
    View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            String profileId = null;
            FeedImageView.FeedImageTag tag = (FeedImageView.FeedImageTag) v.getTag();
            switch(tag) {
                case BIG_ROUND:
                    profileId = feedItemUi.bigPictureProfileId;
                    break;
                case MEDIUM_ROUND:
                    profileId = feedItemUi.mediumPictureProfileId;
                    break;
                case SMALL_ROUND:
                    profileId = feedItemUi.smallPictureProfileId;
                    break;
            }
            cardHandler.onProfileClick(profileId);
        }
    };

    /**
     * Clicks are ignored when the item has no link URL.
     */
    View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (feedItemUi.linkUrl != null) {
                cardHandler.onLinkClick(feedItemUi.linkUrl);
            }
        }
    };

    /**
     * Clicks are ignored when the item is not a re-share.
     */
    View.OnClickListener reShareClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (feedItemUi.reShareFeedItem != null) {
                cardHandler.onReShareClick(feedItemUi.reShareFeedItem);
            }
        }
    };

    /**
     * Shows at most five pictures. When there are more URLs than slots, only four are drawn and
     * the fifth slot gives way to a counter. Example: with 8 URLs, urlsLsize becomes 4, four
     * pictures are set, the fifth is hidden and the button reads "+4"; with 200 URLs the text is
     * capped at "+99". Exactly 5 URLs fill all five slots with no counter.
     */
    public void setProfilePictures(List<String> urls) {
        int urlsLsize = urls.size();
        viewHolder.moreProfilesButton.setVisibility(View.GONE);
        if (urlsLsize > profilePictures.size()) {
            urlsLsize = profilePictures.size() - 1;
        }
        for (int i = 0; i < urlsLsize; i++) {
            String url = urls.get(i);
            ProfilePicture pp = profilePictures.get(i);
            pp.setVisibility(View.VISIBLE);
            pp.setPicture(picasso, url, profilePicturesBorderColor);
        }
        // Compares against the original URL count, not the reduced loop bound, so the counter
        // appears only on real overflow.
        if (urls.size() > profilePictures.size()) {
            profilePictures.get(PROFILE_PICTURES_COUNT - 1).setVisibility(View.GONE);
            viewHolder.moreProfilesButton.setVisibility(View.VISIBLE);
            viewHolder.moreProfilesButton.setText(
                    "+" + Math.min(urls.size() - urlsLsize, 99));
        }
    }

    /**
     * Resets the content area to a loading state and hides the link preview before choosing a
     * loader. For content types other than static image and GIF, only these visibility changes
     * happen.
     */
    public void setImageContent(String url, FeedItemUi.ContentType contentType, ImgixHandler imgixHandler) {
        Context context = viewHolder.content.getContext();
        ViewGroup.LayoutParams params;
        viewHolder.linkView.setVisibility(View.GONE);
        viewHolder.imageLoaderWidgetManager.getLoadingIndicator().setVisibility(View.VISIBLE);
        viewHolder.imageLoaderWidgetManager.getImageFailure().setVisibility(View.GONE);
        viewHolder.content.setVisibility(View.VISIBLE);
        // The adjusted size drives the static image URL; the GIF URL is built without dimensions.
        params = ViewUtils.adjustWidthAndHeight(feedItemUi, context, viewHolder.content);
        if (contentType.equals(FeedItemUi.ContentType.STATIC_IMAGE)) {
            String modifiedUrl = imgixHandler.modifyUrl(url, params.width, params.height, ImgixImageTarget.FEED_IMAGE_STATIC);
            setImageContent(context, modifiedUrl);
        } else if (contentType.equals(FeedItemUi.ContentType.ANIMATED_GIF)) {
            String modifiedUrl = imgixHandler.modifyUrl(url, ImgixImageTarget.FEED_IMAGE_GIF);
            setGifContent(context, modifiedUrl);
        }
    }

    /**
     * Shows a color drawable seeded by the URL's hash right away, then loads the bitmap off the
     * main thread and posts the result back. A result is applied only if no newer request or clear
     * has changed gifHash meanwhile.
     */
    protected void setImageContent(Context context, final String url) {
        viewHolder.content.setImageDrawable(new RandomColorDrawable(context, 0, url.hashCode()));

        // Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, normally the UI thread, where the posted runnables then run.
        final Handler handler = new Handler();
        final long requestHash = url.hashCode();
        gifHash = requestHash;
        Thread backgroundThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Picasso's get() blocks, which is why it runs on this separate thread.
                    final Bitmap contentImage = picasso.load(url).get();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a stale result, so an image fetched for a recycled card cannot
                            // replace a newer one.
                            if (gifHash != requestHash) return;
                            viewHolder.content.setImageBitmap(contentImage);
                            viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The same token check guards the failure path, so a stale error never
                            // shows the failure view over newer content.
                            if (gifHash != requestHash) return;
                            viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
                            viewHolder.imageLoaderWidgetManager.getImageFailure().setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        backgroundThread.start();
    }

    /**
     * Switches the card to link-preview mode: hides the image area and its loading indicator,
     * loads the thumbnail with a gray placeholder, and fills title, URL and description.
     */
    public void setLinkContent(final FeedItemUi feedItemUi) {
        viewHolder.content.setVisibility(View.GONE);
        viewHolder.linkView.setVisibility(View.VISIBLE);
        viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();

        picasso.load(feedItemUi.linkThumbnailUrl)
                .placeholder(R.drawable.rect_background_gray)
                .fit()
                .centerCrop()
                .into(viewHolder.linkView.getThumbnail());
        // The listener removes itself on its first callback, so the margin check runs once, after
        // layout, when view heights are known.
        viewHolder.linkView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //removeOnGlobalLayoutListener is only available on
                    //API 16+.
                    viewHolder.linkView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    viewHolder.linkView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // When the label and text together are taller than the pictures column, the link
                // view gets extra top and bottom margin.
                int descriptionHeight = viewHolder.mainLabel.getHeight() + viewHolder.mainText.getHeight();
                if (descriptionHeight > viewHolder.pictures.getHeight()) {
                    ViewUtils.setTopAndBottomMargin(viewHolder.linkView, LINK_VIEW_MARGIN_DP);
                }
            }
        });
        viewHolder.linkView.setTitle(feedItemUi.linkTitle);
        viewHolder.linkView.setUrl(feedItemUi.linkUrl);
        viewHolder.linkView.setDescription(feedItemUi.linkDescription);
        viewHolder.linkView.setVisibility(View.VISIBLE);
    }

    /**
     * Phones use the full display width. Tablets split it by the orientation's span count and
     * subtract a card margin on each side. Example: a 1600 px display, a span count of 2 and a
     * margin of 16 give 1600/2 - 32 = 768.
     */
    private int getLayoutWidth(Context context) {
        int displaySize = MetricsUtilities.getDisplayWidth(context);
        int spanCount = 1;

        if (MetricsUtilities.isTablet(context)) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = context.getResources().getInteger(R.integer.landscape_span_count);
            } else {
                spanCount = context.getResources().getInteger(R.integer.portrait_span_count);
            }

            int mildMargin = (int) context.getResources().getDimension(R.dimen.feed_card_margin);
            displaySize = (displaySize / spanCount) - (mildMargin * 2);
        }
        return displaySize;
    }

    /**
     * Callback pair for raw GIF bytes: onLoaded receives the file data and onError reports a
     * failed load.
     */
    public interface IOnGifLoaded {
        void onLoaded(byte[] bytes);
        void onError();
    }


    /** use glide to show gif. */
    public void setGifContent(Context context, String url) {
        // Glide performs the fetch; the catch only covers exceptions thrown while building the
        // request, and it still hides the loading indicator.
        try {
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Returning false lets Glide go on to show the error drawable, a color
                        // seeded by the URL hash as in the static path.
                        @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
                            return false;
                        }

                        // Returning false lets Glide set the loaded drawable into the view itself;
                        // the listener only hides the loading indicator.
                        @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
                            return false;
                        }
                    })
                    .crossFade()
                    .error(new RandomColorDrawable(context, 0, url.hashCode()))
                    .into(viewHolder.content);
        } catch (Exception e) {
            Log.e(LOGTAG, "Error loading gif content.");
            viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
        }
    }

    /**
     * Feeds raw GIF bytes to the content view, hides the loader and starts the animation, in that
     * order.
     */
    private void setGifToContentView(byte[] fileBytes) {
        viewHolder.content.setBytes(fileBytes);
        viewHolder.imageLoaderWidgetManager.hideContentLoadingIndicator();
        viewHolder.content.startAnimation();
    }

    /**
     * Meant for card recycling: it cancels the Picasso request bound to the view, invalidates
     * pending background results through gifHash and stops a running animation. It does nothing
     * when no holder is set.
     */
    public void clearContent() {
        if (viewHolder == null) return;
        picasso.cancelRequest(viewHolder.content);
        gifHash = Long.MAX_VALUE;
        if (viewHolder.content.isAnimating()) {
            viewHolder.content.stopAnimation();
        }
    }

    /**
     * FRIEND_CHANGED_TITLE, CHANGED_PICTURE and unlisted types show comment, like and more;
     * ELEVATED_RIGHTS shows view-topic and more only; MANY hides all four buttons. The play and
     * share buttons are not touched here.
     */
    public void prepareButtons(FeedItemUi.Type type) {
        switch (type) {
            case FRIEND_CHANGED_TITLE:
                viewHolder.viewTopicBtn.setVisibility(View.GONE);
                viewHolder.commentBtn.setVisibility(View.VISIBLE);
                viewHolder.likeBtn.setVisibility(View.VISIBLE);
                viewHolder.moreBtn.setVisibility(View.VISIBLE);
                break;
            case CHANGED_PICTURE:
                viewHolder.viewTopicBtn.setVisibility(View.GONE);
                viewHolder.commentBtn.setVisibility(View.VISIBLE);
                viewHolder.likeBtn.setVisibility(View.VISIBLE);
                viewHolder.moreBtn.setVisibility(View.VISIBLE);
                break;
            case ELEVATED_RIGHTS:
                viewHolder.viewTopicBtn.setVisibility(View.VISIBLE);
                viewHolder.commentBtn.setVisibility(View.GONE);
                viewHolder.likeBtn.setVisibility(View.GONE);
                viewHolder.moreBtn.setVisibility(View.VISIBLE);
                break;
            case MANY:
                viewHolder.viewTopicBtn.setVisibility(View.GONE);
                viewHolder.commentBtn.setVisibility(View.GONE);
                viewHolder.likeBtn.setVisibility(View.GONE);
                viewHolder.moreBtn.setVisibility(View.GONE);
                break;
            default:
                viewHolder.viewTopicBtn.setVisibility(View.GONE);
                viewHolder.commentBtn.setVisibility(View.VISIBLE);
                viewHolder.likeBtn.setVisibility(View.VISIBLE);
                viewHolder.moreBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setMainLabelContent(Spannable text) {
        this.viewHolder.mainLabel.setText(text);
    }

    /**
     * Flows the text around the re-share icon using the activity's default display. When the
     * context is not an Activity, the label is left unchanged.
     */
    public void setReShareMainLabelContent(Spannable text, Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            FlowTextHelper flowTextHelper = new FlowTextHelper();
            flowTextHelper.setFlowText(text, this.viewHolder.reShareIcon, this.viewHolder.mainLabel, display);
        }
    }

    /**
     * Pairs with clearMainTextContent, which hides the view and empties it so that copy is not
     * offered in the more menu.
     */
    public void setMainTextContent(Spannable text) {
        this.viewHolder.mainText.setVisibility(View.VISIBLE);
        this.viewHolder.mainText.setText(text);
    }

    public void clearMainTextContent() {
        this.viewHolder.mainText.setVisibility(View.GONE);
        this.viewHolder.mainText.setText("");
    }

    /**
     * A null count hides both views and clears the label; zero is still shown as "0".
     */
    public void setLikesCount(Integer count, TextView iconView, TextView labelView) {
        if (count == null) {
            iconView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            labelView.setText(null);
        } else {
            iconView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(count.toString());
        }
    }

    /**
     * Same null handling as setLikesCount, applied to the comment views.
     */
    public void setCommentCount(Integer count, TextView iconView, TextView labelView) {
        if (count == null) {
            iconView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            labelView.setText(null);
        } else {
            iconView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(count.toString());
        }
    }

    public void setDate(String date) {
        viewHolder.dateLabel.setText(date);
    }

    @Override
    public void onClick(View v) {
        // Relies on the Buttons tag set in the constructor for each of the six wired buttons.
        Buttons button = (Buttons) v.getTag();
        switch (button) {
            case PLAY_BTN:
                cardHandler.onPlayBtnClick();
                break;
            case COMMENT_BTN:
                cardHandler.onCommentBtnClick(feedItemUi);
                break;
            case LIKE_BTN:
                // Passes true just as the double-tap gesture does, so both ways of liking reach
                // the handler the same way.
                cardHandler.onLikeBtnClick(true);
                break;
            case MORE_BTN:
                displayMoreMenu(v);
                break;
            case VIEW_TOPIC_BTN:
                cardHandler.onViewTopicBtnClick();
                break;
            case SHARE_BTN:
                cardHandler.onShareClicked(feedItemUi);
                break;
        }
    }

    /**
     * Builds the menu from item ids 1 to 7, adds or removes entries by item state, and matches
     * clicks back by id. Report is matched by reference instead of id.
     */
    protected void displayMoreMenu(View v) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);

        // The not-relevant entry (id 4) needs handler permission, a POST item and a topic.
        if (cardHandler.shouldGetNotRelevantButton() && feedItemUi.type == FeedItemUi.Type.POST && feedItemUi.topic != null) {
            popup.getMenu().add(0, 4, 0, translationHandler.translate("[[feed-item.not-relevant]]"));
        }
        // Share way of text/pictures.
        if (feedItemUi.contentType == FeedItemUi.ContentType.TEXT ||
                feedItemUi.contentType == FeedItemUi.ContentType.LINK ||
                feedItemUi.contentType == FeedItemUi.ContentType.STATIC_IMAGE ||
                feedItemUi.contentType == FeedItemUi.ContentType.ANIMATED_GIF ||
                feedItemUi.contentType == FeedItemUi.ContentType.RE_SHARE) {
            popup.getMenu().add(0, 7, 0, translationHandler.translate("[[feed-item.share]]"));
        }

        // Added without an explicit id, so the click handler compares the returned MenuItem itself
        // rather than an id.
        final MenuItem report = popup.getMenu().add(translationHandler.translate("[[feed-item.report]]"));
        popup.getMenu().add(0, 1, 0, translationHandler.translate("[[feed-item.copy]]"));
        popup.getMenu().add(0, 2, 0, translationHandler.translate("[[feed-item.delete-confirmation-title]]"));
        popup.getMenu().add(0, 3, 0, translationHandler.translate("[[feed-item.save-picture]]"));


        // Copy, delete and save are added unconditionally and then removed by id when they do not
        // apply: copy when the main text is empty, delete unless the item is the user's own POST,
        // save unless the content is a static image.
        if (TextUtils.isEmpty(this.viewHolder.mainText.getText())) {
            popup.getMenu().removeItem(1);
        }

        if (feedItemUi.type != FeedItemUi.Type.POST || !feedItemUi.isMyFeedItem()) {
            popup.getMenu().removeItem(2);
        }
        if (feedItemUi.contentType != FeedItemUi.ContentType.STATIC_IMAGE) {
            popup.getMenu().removeItem(3);
        }

        // Hide (id 5) and reveal (id 6) exclude each other because they test opposite isHidden
        // values. Neither appears for the user's own items, and hide is also left out on profile
        // screens.
        if (cardHandler.isUserPostsHidingEnabled()) {
            if (!feedItemUi.isMyFeedItem() && !feedItemUi.isHidden && origin != BaseFeedCard.Origin.PROFILE) {
                popup.getMenu().add(0, 5, 0, translationHandler.translate("[[feed-item.hide_posts]]"));
            }
            if (!feedItemUi.isMyFeedItem() && feedItemUi.isHidden) {
                popup.getMenu().add(0, 6, 0, translationHandler.translate("[[feed-item.reveal_posts]]"));
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each branch returns true to mark the click handled; an unknown id returns false.
                if (item == report) {
                    cardHandler.onReport();
                    return true;
                } else if (item.getItemId() == 1) {
                    copyMainTextToClipboard(viewHolder);
                    return true;
                } else if (item.getItemId() == 2) {
                    cardHandler.onDeletePost();
                    return true;
                } else if (item.getItemId() == 3) {
                    cardHandler.onSavePicture(feedItemUi.contentUrl);
                    return true;
                } else if (item.getItemId() == 4) {
                    cardHandler.onNotRelevantClick();
                    return true;
                } else if (item.getItemId() == 5) {
                    cardHandler.hidePostsFromUser(feedItemUi.authorId);
                    return true;
                } else if (item.getItemId() == 6) {
                    cardHandler.revealPostsFromUser(feedItemUi.authorId);
                    return true;
                } else if (item.getItemId() == 7) {
                    cardHandler.onShareClicked(feedItemUi);
                    return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Swaps the target for all later card actions; listeners already attached keep working because
     * they read the field when an event occurs.
     */
    public void setCardHandler(BaseFeedCardHandler cardHandler) {
        this.cardHandler = cardHandler;
    }

    /**
     * Values used as view tags so the single onClick can tell the action buttons apart.
     */
    private enum Buttons {
        PLAY_BTN, COMMENT_BTN, LIKE_BTN, MORE_BTN, VIEW_TOPIC_BTN, SHARE_BTN
    }
}
