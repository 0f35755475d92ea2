/*
 * Turns server feed posts into card views. createCard and its variants either reuse a cached item,
 * build a fresh FeedItemUi, wrap a hidden post in a spoiler card or return null, depending on the
 * post's hidden flag and the player's A/B group. buildItem dispatches on the concrete Post subtype
 * to a per-type builder. Each builder formats a translated label through StyleFactory, picks
 * pictures through PictureChooser, and then calls populateItem to copy the shared id, author,
 * counts, timestamp, topic and play-button data. Built items are kept as weak references keyed by
 * post id, so a later request for the same post can reuse the item and only refresh its like,
 * comment and hidden state. As a handler provider, the factory also hands out card handlers to the
 * FeedCard and HiddenFeedCard views it creates.
 */
package com.solvotec.logic.feed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.RibbonHelper;
import com.solvotec.logic.Utils;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.feed.cards.FeedCardHandler;
import com.solvotec.logic.feed.cards.HiddenFeedCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.card.feed.FeedCard;
import com.solvotec.ui.card.feed.HiddenFeedCard;
import com.solvotec.ui.card.feed.HiddenFeedItemUi;
import com.solvotec.ui.card.feed.entity.BannerFeedItemUi;
import com.solvotec.ui.card.feed.entity.ChangedProfilePictureFeedItemUi;
import com.solvotec.ui.card.feed.entity.EarnedTitleFeedItemUi;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.card.feed.entity.FollowedFeedItemUi;
import com.solvotec.ui.card.feed.entity.FriendJoinedFeedItemUi;
import com.solvotec.ui.card.feed.entity.LinkPostFeedItemUi;
import com.solvotec.ui.card.feed.entity.ManyFeedItemUi;
import com.solvotec.ui.card.feed.entity.PostFeedItemUi;
import com.solvotec.ui.card.feed.entity.StartedPlayingFeedItemUi;
import com.solvotec.ui.card.feed.entity.WallpaperFeedItemUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.entities.TopicUi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import app.events.AchievementPost;
import app.events.Banner;
import app.events.BannerPost;
import app.events.BasePlayer;
import app.events.ChatAttachment;
import app.events.ConversationBody;
import app.events.ConversationPost;
import app.events.FeedItemAction;
import app.events.FollowBundlePost;
import app.events.GamePost;
import app.events.LevelPost;
import app.events.ParticipantPost;
import app.events.PicturePost;
import app.events.Post;
import app.events.ProviderPost;
import app.events.RewardPost;
import app.events.Topic;

/**
 * Because the class is a singleton, the card cache below is shared by every caller for the
 * lifetime of the injection graph.
 */
@Singleton
public class FeedItemFactory implements BaseCardHandlerProvider {

    private static final String LOG_TAG = FeedItemFactory.class.getSimpleName();

    private final Context context;
    private final BannerHelper bannerHelper;
    private final RibbonHelper ribbonHelper;
    private final StyleFactory styleFactory;
    private final PlayerManager playerManager;
    private final AbManager abManager;
    private final PictureChooser pictureChooser;
    private final Provider<FeedCardHandler> cardHandlerProvider;
    private final Provider<HiddenFeedCardHandler> hiddenCardHandlerProvider;
    /**
     * Maps a post id (the item's tag) to its built item. The values are weak, so an item that
     * nothing else holds can be collected; such dead entries are removed only when findCachedCard
     * looks them up.
     */
    private HashMap<String, WeakReference<FeedItemUi>> cardCache = new HashMap<>();

    @Inject
    public FeedItemFactory(Context context, BannerHelper bannerHelper, TranslationHandler translationHandler, RibbonHelper ribbonHelper, PictureChooser pictureChooser, PlayerManager playerManager, Provider<FeedCardHandler> cardHandlerProvider, Provider<HiddenFeedCardHandler> hiddenCardHandlerProvider, AbManager abManager) {
        this.context = context;
        this.pictureChooser = pictureChooser;
        this.bannerHelper = bannerHelper;
        this.ribbonHelper = ribbonHelper;
        this.playerManager = playerManager;
        this.hiddenCardHandlerProvider = hiddenCardHandlerProvider;
        this.abManager = abManager;
        // The TranslationHandler is used only to build this StyleFactory, which resolves the
        // translation keys and replacements in every label.
        this.styleFactory = new StyleFactory(translationHandler);
        this.cardHandlerProvider = cardHandlerProvider;
    }

    /**
     * Passes this factory as the handler provider, so cards created this way get their handlers
     * from getCardHandler. Hidden posts still follow the A/B visibility rule.
     */
    public BaseFeedCard createCard(Post post, BaseFeedCard.Origin origin, FeedItemAction.PostsSortOrder feedSort)
            throws FeedException {
        return createCardForProvider(post, origin, feedSort, this);
    }

    public BaseFeedCard createCardWithVisibility(Post post, BaseFeedCard.Origin origin, FeedItemAction.PostsSortOrder feedSort, BaseCardHandlerProvider<BaseFeedCardHandler> provider, boolean shouldShowHiddenPost)
            throws FeedException {
        // A post is held back only when the caller did not ask to see hidden posts, the post is
        // flagged hidden and the player is in variant B or C. For example, a hidden post for a
        // player in variant C gives shouldHide true, and the method ends by returning null.
        FeedVisibility visibility = resolveHideMode();
        boolean shouldHide = !shouldShowHiddenPost && post.hidden && visibility != FeedVisibility.SHOW_ALL;

        // The cache is tried only for posts that will be shown. A hit returns the reused card with
        // refreshed counts and skips building entirely.
        if (!shouldHide) {
            BaseFeedCard card = createCardWithCounts(post, origin, provider);
            if (card != null) {
                return card;
            }
        }

        // This runs even for posts that end up dropped, so a post type the builders reject still
        // throws FeedException here.
        FeedItemUi itemUi = buildItem(post, origin, feedSort);
        if (shouldHide) {
            // Hidden posts are shown behind a spoiler or dropped entirely
            return visibility == FeedVisibility.SPOILER
                    ? new HiddenFeedCard(context, new HiddenFeedItemUi(itemUi), this, origin)
                    : null;
        }

        // Only this path stores the item in the cache; spoiler cards and reused cards are not
        // added again.
        return buildCard(itemUi, provider, origin);
    }

    /**
     * Behaves the same as createCardWithVisibility with shouldShowHiddenPost false, so hidden
     * posts always go through the A/B rule, while the caller supplies its own handler provider.
     */
    public BaseFeedCard createCardForProvider(Post post, BaseFeedCard.Origin origin, FeedItemAction.PostsSortOrder feedSort,
                                              BaseCardHandlerProvider<BaseFeedCardHandler> cardHandlerProvider)
            throws FeedException {
        return createCardWithVisibility(post, origin, feedSort, cardHandlerProvider, false);
    }

    // The A/B test group decides how hidden posts are treated
    private FeedVisibility resolveHideMode() {
        // Variant B is checked first, so a player reported in both B and C gets the spoiler. Any
        // other group, or none, shows every post.
        return abManager.isInGroup(AbExperiment.ANDROID_HIDE_USER_POSTS, AbVariant.B) ? FeedVisibility.SPOILER :
                abManager.isInGroup(AbExperiment.ANDROID_HIDE_USER_POSTS, AbVariant.C) ? FeedVisibility.VANISH :
                        FeedVisibility.SHOW_ALL;
    }

    /**
     * The card's data is cached under its tag, which populateItem set to the post id; this matches
     * the key that findCachedCard looks up.
     */
    private FeedCard buildCard(FeedItemUi itemUi, BaseCardHandlerProvider<BaseFeedCardHandler> cardHandlerProvider, BaseFeedCard.Origin origin) {
        FeedCard card = new FeedCard(context, itemUi, cardHandlerProvider, origin);
        cardCache.put(card.getCardData().tag, new WeakReference<>(card.getCardData()));
        return card;
    }

    @Nullable
    private BaseFeedCard createCardWithCounts(Post post, BaseFeedCard.Origin origin, BaseCardHandlerProvider<BaseFeedCardHandler> cardHandlerProvider) {
        // findCachedCard returns null when nothing is cached or the cached item is gone, which
        // sends the caller on to a full build.
        FeedCard card = findCachedCard(cardHandlerProvider, post.getId(), origin, post);
        if (card != null) {
            // Only the like count, comment count, liked state and hidden flag are refreshed. Every
            // other field, including loggedInPlayerId and sortedBy, keeps the value set when the
            // item was first built.
            card.getCardData().likeCount = post.likes;
            card.getCardData().commentCount = post.comments;
            card.getCardData().hasLiked = post.hasLiked;
            card.getCardData().isHidden = post.hidden;
            return card;
        }
        return null;
    }

    // Reuses a cached item, dropping entries that were collected or are the player's own join item
    private FeedCard findCachedCard(BaseCardHandlerProvider<BaseFeedCardHandler> cardHandlerProvider, String id, BaseFeedCard.Origin origin, Post post) {
        FeedCard card = null;
        // The containsKey guard matters because get on a missing key returns null, and calling get
        // on that null reference would throw.
        if (cardCache.containsKey(id)) {
            FeedItemUi itemUi = cardCache.get(id).get();
            // The player's own join item is discarded rather than reused; buildFriendJoinedUi
            // likewise refuses to build that item outside the comments view.
            if (itemUi != null && !isSelfJoinedItem(itemUi)) {
                if (post instanceof ConversationPost) {
                    // Conversation labels depend on the origin, so the label is rebuilt for the
                    // current origin. This changes the cached item object itself, which is shared
                    // with any card already holding it.
                    itemUi.mainLabel = buildAuthorLabel(origin, (ConversationPost) post);
                }
                card = new FeedCard(context, itemUi, cardHandlerProvider, origin);
            } else {
                cardCache.remove(id);
            }
        }
        return card;
    }

    protected StyledText buildAuthorLabel(BaseFeedCard.Origin origin, ConversationPost p) {
        StyledText authorLabel;
        // There are three cases. In a topic view or with no topic, the label is just the author
        // link. With re-shared events it uses the shared-in key, and otherwise the posted-in key;
        // both keyed cases take the author link as the first replacement and the topic link as the
        // second.
        if (origin == BaseFeedCard.Origin.TOPIC || p.getTopic() == null) {
            authorLabel = styleFactory.processStyle("%1$s",
                    Replacement.link(p.getAuthor().name, p.getAuthor().getLink()));
        } else if (p.body.events != null && !p.body.events.isEmpty()) {
            authorLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.x-shared-image-in]]",
                    Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                    Replacement.link(p.getTopic().name, p.getTopic().getLink()));
        } else {
            authorLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.x-posted-in-label]]",
                    Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                    Replacement.link(p.getTopic().name, p.getTopic().getLink()));
        }
        return authorLabel;
    }

    private boolean isSelfJoinedItem(FeedItemUi itemUi) {
        // The exact-class comparison means subclasses of FriendJoinedFeedItemUi never count as a
        // self join here.
        return itemUi.getClass() == FriendJoinedFeedItemUi.class &&
                itemUi.authorId.equals(playerManager.getMyId());
    }

    /**
     * Adds fields that depend on the viewer and the request rather than the post: the logged-in
     * player's id and the name of the sort order's enum constant.
     */
    FeedItemUi buildItem(Post post, BaseFeedCard.Origin origin, FeedItemAction.PostsSortOrder feedSort) throws FeedException {
        FeedItemUi feedItemUi = buildUi(post, origin);
        feedItemUi.loggedInPlayerId = playerManager.getMyId();
        feedItemUi.sortedBy = feedSort.name();
        return feedItemUi;
    }

    /**
     * The checks run in order and the first matching type wins, so a post that is an instance of
     * several listed types is handled by the earliest branch.
     */
    private FeedItemUi buildUi(Post post, BaseFeedCard.Origin origin) throws FeedException {
        FeedItemUi feedItemUi = null;

        if (post instanceof AchievementPost) {
            feedItemUi = buildAchievementUi((AchievementPost) post);

        } else if (post instanceof BannerPost) {
            feedItemUi = buildBannerUi((BannerPost) post);

        } else if (post instanceof ParticipantPost) {
            feedItemUi = buildFriendFollowedUi((ParticipantPost) post);

        } else if (post instanceof GamePost) {
            feedItemUi = buildGameUi((GamePost) post);

        } else if (post instanceof ProviderPost) {
            feedItemUi = buildFriendJoinedUi((ProviderPost) post, origin);

        } else if (post instanceof LevelPost) {
            feedItemUi = buildStartedPlayingUi((LevelPost) post);

        } else if (post instanceof PicturePost) {
            feedItemUi = buildChangedItemUi((PicturePost) post);

        } else if (post instanceof RewardPost) {
            feedItemUi = buildEarnedTitleUi((RewardPost) post);

        } else if (post instanceof ConversationPost) {
            feedItemUi = buildPostUi((ConversationPost) post, origin);

        } else if (post instanceof FollowBundlePost) {
            FollowBundlePost followBundlePost = (FollowBundlePost) post;
            // A bundle whose common type is anything other than follow leaves the item null, which
            // leads to the FeedException below.
            if (isFollowAction(followBundlePost)) {
                feedItemUi = buildFriendsFollowedUi(followBundlePost);
            }
        }

        // Reached for post types not listed above. The message names the post's concrete class, so
        // the log shows which type was rejected.
        if (feedItemUi == null)
            throw new FeedException("Unhandled feed item: " + post.getClass().getName());

        // The scene title shows the topic name only when the viewer does not follow the author and
        // the post has a topic. Otherwise it shows the author name, so a followed author is always
        // named.
        if (!playerManager.isFollowing(post.getAuthor().id) && post.getTopic() != null) {
            feedItemUi.sceneTitle = post.getTopic().name;
        } else {
            feedItemUi.sceneTitle = post.getAuthor().name;
        }

        return feedItemUi;
    }

    private boolean isFollowAction(FollowBundlePost followBundlePost) {
        // The comparison is case-sensitive against the literal follow.
        return followBundlePost.common.type.equals("follow");
    }

    /**
     * Builds the item for a user post in one of three shapes: a link or media card from the first
     * attachment, a re-share wrapping the first event, or plain text. Each shape ends with
     * populateItem on this post.
     */
    protected FeedItemUi buildPostUi(ConversationPost p, BaseFeedCard.Origin origin) throws FeedException {
        // A missing body text becomes an empty string, so the style replacement always receives a
        // value.
        String text = p.body.text != null ? p.body.text : "";

        StyledText author = buildAuthorLabel(origin, p);

        StyledText body = styleFactory.processStyle("%1$s", Replacement.string(text));

        String authorPictureUrl = pictureChooser.resolveOffer(p.getAuthor());

        String topicPictureUrl = null;
        Topic t = p.getTopic();
        if (t != null) {
            topicPictureUrl = t.iconUrl;
        }

        // Only the first attachment is used; any others are ignored.
        if (p.body.attachments != null && !p.body.attachments.isEmpty()) {

            ChatAttachment chatAttachment = p.body.attachments.get(0);

            // Both branches below read the attachment details, so a missing details object rejects
            // the whole post with a warning instead of building a partial card.
            if (chatAttachment.getDetails() == null) {
                Log.w(LOG_TAG, "Feed attachment doesn't contain 'details' field, discarding card");
                throw new FeedException("Unhandled feed item: " + p.getClass().getName());
            }

            String featuredImageUrl = chatAttachment.getAttachmentUrl();
            final FeedItemUi feedItemUi;
            // A null type falls through to the media branch. Only the exact type link builds a
            // link card, whose host text is the details url passed through Utils.stripScheme.
            if (chatAttachment.getType() != null && chatAttachment.getType().equals("link")) {
                FeedItemUi.ContentType contentType = FeedItemUi.ContentType.LINK;
                String urlHost = Utils.stripScheme(chatAttachment.getDetails().url);
                feedItemUi = new LinkPostFeedItemUi(author, body, authorPictureUrl, featuredImageUrl,
                        contentType, chatAttachment.getDetails().title, urlHost,
                        chatAttachment.getDetails().description, chatAttachment.getDetails().thumbnailUrl);

            } else {
                // The ratio is height divided by width in float arithmetic. For example, an
                // original 600 high and 800 wide gives 0.75, and a zero width gives an infinite or
                // NaN ratio rather than an exception.
                float originalRatio = (float) chatAttachment.getDetails().getOriginalSize().getHeight() / chatAttachment.getDetails().getOriginalSize().getWidth();

                FeedItemUi.ContentType contentType = null;
                // The GIF check comes second and overrides the image check, so an attachment
                // reporting both is ANIMATED_GIF. One reporting neither leaves the content type
                // null.
                contentType = chatAttachment.isImage() ? FeedItemUi.ContentType.STATIC_IMAGE : contentType;
                contentType = chatAttachment.isGif() ? FeedItemUi.ContentType.ANIMATED_GIF : contentType;

                feedItemUi = new PostFeedItemUi(author, body, authorPictureUrl, topicPictureUrl, featuredImageUrl, originalRatio, contentType);
            }
            populateItem(feedItemUi, p);
            return feedItemUi;
        } else {

            FeedItemUi.ContentType contentType = null;
            FeedItemUi reShareFeedItem = null;

            // Without attachments, a non-empty events list makes this a re-share of the first
            // event; any other events are ignored.
            if (p.body.events != null && !p.body.events.isEmpty()) {

                Post reSharedPost = p.body.events.get(0);
                BasePlayer player = reSharedPost.getAuthor();
                // The re-shared body is cast to ConversationBody, so a re-shared post with another
                // body type throws ClassCastException.
                ConversationBody reSharedBody = (ConversationBody) reSharedPost.body;
                // buildReShareUi reads the details without checking them, so a re-shared first
                // attachment that lacks details is rejected here, before that call.
                if (reSharedBody.attachments != null && !reSharedBody.attachments.isEmpty()
                        && reSharedBody.attachments.get(0).getDetails() == null) {
                    Log.w(LOG_TAG, "Re-shared attachment doesn't contain 'details' field, discarding card");
                    throw new FeedException("Unhandled feed item: " + p.getClass().getName());
                }

                // The nested item gets its own populateItem from the re-shared post, so its tag,
                // author and counts are the original post's, not the sharer's.
                reShareFeedItem = buildReShareUi(reSharedPost, reSharedBody, player);
                populateItem(reShareFeedItem, reSharedPost);

                contentType = FeedItemUi.ContentType.RE_SHARE;
            } else {
                contentType = FeedItemUi.ContentType.TEXT;
            }

            // Text and re-share posts carry no featured image and a ratio of 0.
            FeedItemUi feedItemUi = new PostFeedItemUi(author, body, authorPictureUrl, topicPictureUrl, null, 0, contentType);
            if (contentType == FeedItemUi.ContentType.RE_SHARE) {
                feedItemUi.reShareFeedItem = reShareFeedItem;
            }
            populateItem(feedItemUi, p);
            return feedItemUi;
        }
    }

    /**
     * Labels a re-shared post by its original author. With a topic it uses the posted-in key with
     * author and topic links; without one it uses just the author link.
     */
    private StyledText buildEventLabel(Post p, BasePlayer originalPlayer) {
        StyledText label;
        if (p.getTopic() != null) {
            label = styleFactory.processStyleFromTranslationKey("[[feed-item-story.x-posted-in-label]]",
                    Replacement.link(originalPlayer.name, originalPlayer.getLink()),
                    Replacement.link(p.getTopic().name, p.getTopic().getLink()));
        } else {
            label =
                    styleFactory.processStyle("%1$s",
                            Replacement.link(originalPlayer.name, originalPlayer.getLink()));
        }
        return label;
    }

    /**
     * Builds the nested item for a re-share without calling populateItem; the caller does that
     * with the re-shared post.
     */
    private FeedItemUi buildReShareUi(Post p, ConversationBody body, BasePlayer originalPlayer) {

        StyledText label = buildEventLabel(p, originalPlayer);
        // Unlike buildPostUi, the body text is passed as is, without replacing null with an empty
        // string.
        StyledText message = styleFactory.processStyle("%1$s", Replacement.string(body.text));

        String authorPictureUrl = pictureChooser.resolveOffer(originalPlayer);

        String topicPictureUrl = null;
        Topic t = p.getTopic();
        if (t != null) {
            topicPictureUrl = t.iconUrl;
        }

        if (body.attachments != null && !body.attachments.isEmpty()) {

            ChatAttachment chatAttachment = body.attachments.get(0);

            String featuredImageUrl = chatAttachment.getAttachmentUrl();
            final FeedItemUi feedItemUi;
            if (chatAttachment.getType() != null && chatAttachment.getType().equals("link")) {
                FeedItemUi.ContentType contentType = FeedItemUi.ContentType.LINK;
                String urlHost = Utils.stripScheme(chatAttachment.getDetails().url);
                feedItemUi = new LinkPostFeedItemUi(label, message, authorPictureUrl, featuredImageUrl,
                        contentType, chatAttachment.getDetails().title, urlHost, chatAttachment.getDetails().description,
                        chatAttachment.getDetails().thumbnailUrl);

                return feedItemUi;

            } else {
                float originalRatio = (float) chatAttachment.getDetails().getOriginalSize().getHeight() / chatAttachment.getDetails().getOriginalSize().getWidth();

                // Here an attachment that is neither an image nor a GIF falls back to TEXT. The
                // image check also wins over the GIF check, the reverse of buildPostUi's order.
                FeedItemUi.ContentType contentType = chatAttachment.isImage() ? FeedItemUi.ContentType.STATIC_IMAGE
                        : chatAttachment.isGif() ? FeedItemUi.ContentType.ANIMATED_GIF : FeedItemUi.ContentType.TEXT;

                feedItemUi = new PostFeedItemUi(label, message, authorPictureUrl, topicPictureUrl, featuredImageUrl, originalRatio, contentType);

                return feedItemUi;
            }
        } else {
            // With no attachments the content type stays null, and buildPostUi does not set one on
            // the nested item afterwards.
            FeedItemUi.ContentType contentType = null;

            FeedItemUi feedItemUi = new PostFeedItemUi(label, message, authorPictureUrl, topicPictureUrl, null, 0, contentType);
            return feedItemUi;
        }
    }

    private FeedItemUi buildFriendsFollowedUi(FollowBundlePost followBundle) {
        // The count in the label is the size of all children. The pictures, sub-items and summed
        // counts below come only from ParticipantPost children, so the two can differ.
        StyledText authorLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.friends-followed]]",
                Replacement.link(followBundle.getAuthor().name, followBundle.getAuthor().getLink()),
                Replacement.highlight(String.valueOf(followBundle.children.size())));

        List<String> pictureUrls = new ArrayList<>();
        List<FeedItemUi> subitems = new ArrayList<>();
        int childLikes = 0;
        int childComments = 0;

        for (Post post : followBundle.children) {
            if (post instanceof ParticipantPost) {
                pictureUrls.add(((ParticipantPost) post).body.otherPlayer.getPictureUrl());
                subitems.add(buildFriendFollowedUi(((ParticipantPost) post)));

                // The children's likes and comments are summed here and added onto the item after
                // populateItem. The bundle post itself is not mutated.
                childLikes += post.likes;
                childComments += post.comments;
            }
        }

        FeedItemUi feedItemUi = new ManyFeedItemUi(authorLabel, followBundle
                .getAuthor().getPictureUrl(), pictureUrls, subitems);

        populateItem(feedItemUi, followBundle);
        // For example, a bundle with 1 like of its own and children with 2, 0 and 5 likes ends
        // with a like count of 8. This must come after populateItem, which would otherwise
        // overwrite the sum with the bundle's own count.
        feedItemUi.likeCount += childLikes;
        feedItemUi.commentCount += childComments;
        return feedItemUi;
    }

    private FeedItemUi buildWallpaperUi(PicturePost p) {

        StyledText styledText = styleFactory.processStyleFromTranslationKey("[[feed-item-story.changed-wallpaper]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()));

        // The author picture uses the medium feed target, while the wallpaper uses the wallpaper
        // target, both through PictureChooser.
        String profilePictureUrl = pictureChooser.buildProfilePictureUrl(p.getAuthor(), ImgixImageTarget.FEED_PROFILE_MEDIUM);

        String picUrl = pictureChooser.getImageUrl(p.body.pictures.originalWallpaper, ImgixImageTarget.PROFILE_WALLPAPER);

        FeedItemUi feedItemUi = new WallpaperFeedItemUi(styledText, profilePictureUrl, picUrl);
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    /**
     * Used both for single follow posts and for each ParticipantPost child of a follow bundle.
     */
    private FeedItemUi buildFriendFollowedUi(ParticipantPost participantPost) {

        StyledText styledText = styleFactory.processStyleFromTranslationKey("[[feed-item-story.friend-followed]]",
                Replacement.link(participantPost.getAuthor().name, participantPost.getAuthor().getLink()), Replacement.link(participantPost.body.otherPlayer.name, participantPost.body.otherPlayer.getLink()));

        String profilePictureUrl = pictureChooser.resolveOffer(participantPost.getAuthor());
        String subJectPictureUrl = pictureChooser.resolveOffer(participantPost.body.otherPlayer);
        FeedItemUi feedItemUi = new FollowedFeedItemUi(styledText, profilePictureUrl, subJectPictureUrl);
        populateItem(feedItemUi, participantPost);
        // Set after populateItem, which fills only the big and medium profile ids, so the small
        // picture links to the followed player rather than the author.
        feedItemUi.smallPictureProfileId = participantPost.body.otherPlayer.id;
        return feedItemUi;
    }

    private FeedItemUi buildBannerUi(BannerPost p) {
        Banner banner = p.body.banner;
        String translationKey;
        // Ranks 1, 2 and 3 get their own keys; every other rank value uses the top-10 key.
        switch (banner.scope.rank.intValue()) {
            case 1:
                translationKey = "[[feed-item-story.banner-1st]]";
                break;
            case 2:
                translationKey = "[[feed-item-story.banner-2nd]]";
                break;
            case 3:
                translationKey = "[[feed-item-story.banner-3rd]]";
                break;
            default:
                translationKey = "[[feed-item-story.banner-top10]]";
        }

        // A monthly banner adds the month name in parentheses after a leading space. Other banners
        // pass an empty string, so the label's third replacement is blank.
        String month = banner.isMonthly() ? " (" + bannerHelper.monthName(banner.scope.month) + ")" : "";

        StyledText authorLabel = styleFactory.processStyleFromTranslationKey(translationKey,
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                Replacement.string(bannerHelper.getLocationName(banner)),
                Replacement.string(month),
                Replacement.link(banner.topic.name, banner.topic.getLink()));

        String authorPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        // The small picture comes from the body's topic and may be null, while the label uses the
        // banner's topic.
        String topicPictureUrl = (p.body.topic != null) ? p.body.topic.getPictureUrl() : null;
        FeedItemUi feedItemUi = new BannerFeedItemUi(authorLabel, authorPictureUrl, topicPictureUrl);
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    @SuppressWarnings({"WeakerAccess", "AssignmentToSuperclassField"})
    private FeedItemUi buildChangedItemUi(PicturePost p) throws FeedException {
        // Only the exact strings image and wallpaper are accepted; any other value throws a
        // FeedException that names it.
        switch (p.body.changedItem) {
            case "image":
                return buildProfilePictureUi(p);
            case "wallpaper":
                return buildWallpaperUi(p);
            default:
                throw new FeedException("Changed item: " + p.body.changedItem);
        }
    }

    public FeedItemUi buildGameUi(GamePost p) {
        // won is checked before tie, so a post with both set uses the won key. The label receives
        // the author, opponent and topic links in that order.
        StyledText authorLabel = styleFactory.processStyleFromTranslationKey(
                p.body.won ? "[[feed-item-story.game-won]]" :
                        p.body.tie ? "[[feed-item-story.game-tie]]" : "[[feed-item-story.game-lost]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                Replacement.link(p.body.opponent.name, p.body.opponent.getLink()),
                Replacement.link(p.body.topic.name, p.body.topic.getLink()));

        FeedItemUi feedItemUi = new com.solvotec.ui.card.feed.entity.GameFeedItemUi();
        feedItemUi.mainLabel = authorLabel;
        feedItemUi.mediumPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        feedItemUi.smallPictureUrl = p.body.topic.getPictureUrl();
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    /**
     * Reads p.body.topic directly for both the label and the small picture, so every LevelPost
     * reaching here needs a topic.
     */
    public FeedItemUi buildStartedPlayingUi(LevelPost p) {
        StyledText authorLabel = styleFactory.processStyleFromTranslationKey(
                "[[feed-item-story.started-playing-topic]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                Replacement.link(p.body.topic.name, p.body.topic.getLink()));

        FeedItemUi feedItemUi = new StartedPlayingFeedItemUi();
        feedItemUi.mainLabel = authorLabel;
        feedItemUi.mediumPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        feedItemUi.smallPictureUrl = p.body.topic.getPictureUrl();
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    public FeedItemUi buildAchievementUi(AchievementPost p) {
        StyledText authorLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.unlocked-achievement]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                Replacement.highlight(p.body.achievement.name));

        FeedItemUi feedItemUi = new com.solvotec.ui.card.feed.entity.AchievementFeedItemUi();
        feedItemUi.mainLabel = authorLabel;
        feedItemUi.mediumPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        // Uri.encode percent-encodes the badge URL but keeps colons and slashes. A space in the
        // path becomes %20, while the scheme separator and path slashes stay intact.
        feedItemUi.smallPictureUrl = Uri.encode(p.body.achievement.badgeURLs.small, ":/");
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    public FeedItemUi buildEarnedTitleUi(RewardPost p) {
        StyledText authorLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.earned-title]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()),
                Replacement.highlight(p.body.title == null ? "<missing>" : p.body.title),
                Replacement.link(p.getTopic().name, p.getTopic().getLink()));

        FeedItemUi feedItemUi = new EarnedTitleFeedItemUi();
        feedItemUi.mainLabel = authorLabel;
        // Earned-title and friend-joined items put the author in the big picture slot, unlike the
        // game, started-playing and achievement builders, which use the medium slot.
        feedItemUi.bigPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    public FeedItemUi buildFriendJoinedUi(ProviderPost p, BaseFeedCard.Origin origin) throws FeedException {

        // The player's own join post is rejected in every view except comments; findCachedCard
        // also drops such items from the cache.
        if (origin != BaseFeedCard.Origin.COMMENTS && p.getAuthor().id.equals(playerManager.getMyId())) {
            throw new FeedException("Unhandled feed item (self join): " + p.getClass().getName());
        }

        String translationKey;
        // Facebook joins use one key regardless of origin. All other providers, including a null
        // provider name, use the profile key on profiles and the no-source key elsewhere.
        if (AuthProvider.FACEBOOK.getValue().equals(p.body.providerName)) {
            translationKey = "[[feed-item-story.friend-joined]]";
        } else {
            switch (origin) {
                case PROFILE:
                    translationKey = "[[feed-item-story.friend-joined-on-profile]]";
                    break;
                default:
                    translationKey = "[[feed-item-story.friend-joined-no-source]]";
                    break;
            }
        }

        StyledText authorLabel = styleFactory.processStyleFromTranslationKey(translationKey,
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()));

        FeedItemUi feedItemUi = new FriendJoinedFeedItemUi();
        feedItemUi.mainLabel = authorLabel;
        feedItemUi.bigPictureUrl = pictureChooser.resolveOffer(p.getAuthor());
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    public FeedItemUi buildProfilePictureUi(PicturePost p) {

        StyledText styledText = styleFactory.processStyleFromTranslationKey("[[feed-item-story.changed-profile-picture]]",
                Replacement.link(p.getAuthor().name, p.getAuthor().getLink()));

        // Both the author picture and the new picture use the large profile-picture target.
        String profilePictureUrl = pictureChooser.buildProfilePictureUrl(p.getAuthor(), ImgixImageTarget.PROFILE_PICTURE_LARGE);
        String imageUrl = pictureChooser.getImageUrl(p.body.pictures.original, ImgixImageTarget.PROFILE_PICTURE_LARGE);

        FeedItemUi feedItemUi = new ChangedProfilePictureFeedItemUi(styledText, profilePictureUrl, imageUrl);
        populateItem(feedItemUi, p);
        return feedItemUi;
    }

    /**
     * Every builder's item passes through here to receive the fields shared by all card types. The
     * tag set here is the key the cache uses.
     */
    protected void populateItem(FeedItemUi feedItemUi, Post post) {
        feedItemUi.isHidden = post.hidden;
        feedItemUi.tag = post.getId();
        feedItemUi.hasLiked = post.hasLiked;
        feedItemUi.authorName = post.author.name;
        feedItemUi.likeCount = post.likes;
        feedItemUi.commentCount = post.comments;
        feedItemUi.timestamp = post.getCreated().getTime();
        feedItemUi.typeString = post.type;
        feedItemUi.authorId = post.getAuthor().id;

        feedItemUi.bigPictureProfileId = post.getAuthor().id;
        feedItemUi.mediumPictureProfileId = post.getAuthor().id;

        Topic topic = post.getTopic();
        if (topic == null) {
            // Without a topic the play button targets the other player of the post
            BasePlayer playUser = post.getAuthor().id.equals(playerManager.getMyId()) ? post.getSecondParticipant() : post.getAuthor();
            // If the viewer authored the post and it has no second participant, playUser is null
            // and no play button is set.
            if (playUser != null) {
                String pictureUrl = pictureChooser.buildProfilePictureUrl(playUser, ImgixImageTarget.PROFILE_PICTURE_LARGE);
                feedItemUi.playBtnData = new PlayUserUi(playUser.id, playUser.name, playUser.title, pictureUrl, null, 0, false, ribbonHelper.getRibbonFlags(playUser), playUser.tournamentCrown, playUser.tournamentLaurel);
            }
        } else {
            // With a topic, the item gets topic data instead, and this method sets no play button.
            feedItemUi.topic = new TopicUi(topic.slug, topic.name, topic.getCategory(), topic.getPictureUrl(), topic.description, topic.numberOfFollowers, topic.folderId);
        }

        // The list holds the author, then the second participant, each only when present, so it
        // has zero to two entries.
        ArrayList<String> participantIds = new ArrayList<>();

        if (post.getAuthor() != null) {
            participantIds.add(post.getAuthor().id);
        }

        if (post.getSecondParticipant() != null) {
            participantIds.add(post.getSecondParticipant().id);
        }

        feedItemUi.setParticipants(participantIds);
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView view) {
        // Each view type gets a handler from its own Provider; any other view gets null.
        if (view instanceof FeedCard) {
            return cardHandlerProvider.get();
        } else if (view instanceof HiddenFeedCard) {
            return hiddenCardHandlerProvider.get();
        }

        return null;
    }

    /**
     * Result of the hide experiment. SHOW_ALL ignores the hidden flag, SPOILER wraps hidden posts
     * in a HiddenFeedCard, and VANISH drops them.
     */
    private enum FeedVisibility {
        SHOW_ALL,
        SPOILER,
        VANISH
    }

    /**
     * Holds the provider strings compared with a post's provider name; buildFriendJoinedUi checks
     * only the FACEBOOK value.
     */
    private enum AuthProvider {
        FACEBOOK("facebook"), GOOGLE("google"), SOLVOTEC("solvotec");
        private String value;

        AuthProvider(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
