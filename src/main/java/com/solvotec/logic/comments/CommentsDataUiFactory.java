/*
 * Turns comment and like data from the service model into the UI data objects and card views of a
 * comment thread. buildCommentCards is the main path: it flattens a CommentPage's replies
 * depth-first into CommentDataUi items and loads them into the caller's CommentsTree with the page
 * and sort type. It then asks the tree for its leaves and wraps each leaf in a CommentCard or a
 * LoadMoreCard. createLoadMoreData builds pagination rows, while createLikedLineData and
 * updateLikedLine build the liked-by line, whose header buildLikedHeader picks from the liker
 * count, the viewer's like, and the known names. The class holds no state beyond its injected
 * collaborators.
 */
package com.solvotec.logic.comments;

import android.content.Context;
import android.view.View;

import com.solvotec.core.R;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.feed.api.response.FeedResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.comments.comment.CommentCard;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.card.comments.comment.entity.CommentsTreeLeaf;
import com.solvotec.ui.card.comments.liked.entity.LikedLineDataUi;
import com.solvotec.ui.card.comments.loadmore.LoadMoreCard;
import com.solvotec.ui.card.comments.loadmore.entity.LoadMoreDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.CommentData;
import app.events.CommentPage;
import app.events.CommentSortType;
import app.events.Post;

public class CommentsDataUiFactory {

    private final PlayerManager playerManager;
    private final SimpleListItemFactory listItemFactory;
    private final PictureChooser pictureChooser;
    private final TranslationHandler translationHandler;
    private final TimeUtilities timeUtilities;
    private final StyleFactory styleFactory;

    @Inject
    public CommentsDataUiFactory(PlayerManager commentService,
                                 TranslationHandler translationHandler,
                                 TimeUtilities timeUtilities,
                                 StyleFactory styleFactory,
                                 SimpleListItemFactory listItemFactory,
                                 PictureChooser pictureChooser) {
        this.playerManager = commentService;
        this.listItemFactory = listItemFactory;
        this.pictureChooser = pictureChooser;
        this.translationHandler = translationHandler;
        this.timeUtilities = timeUtilities;
        this.styleFactory = styleFactory;
    }

    /**
     * Builds a load-more row for a tree node. isPrevPage picks the node's previous or next page
     * token and records the direction, and the row's path is the node's key.
     */
    public LoadMoreDataUi createLoadMoreData(CommentsTree.CommentNode sourceMoreComment, int commentPaddingLeft, int commentPaddingLeftBase, boolean isPrevPage, CommentSortType sortType) {
        LoadMoreDataUi loadMoreDataUi = new LoadMoreDataUi();
        if (isPrevPage) {
            loadMoreDataUi.upcomingPage = sourceMoreComment.prevPage;
            loadMoreDataUi.isPrevLoadMore = true;
        } else {
            loadMoreDataUi.upcomingPage = sourceMoreComment.nextPage;
            loadMoreDataUi.isPrevLoadMore = false;
        }
        loadMoreDataUi.path = sourceMoreComment.key;

        int replies = sourceMoreComment.children.size();

        // Indents by an odd number of padding units derived from node depth: depth 0 gives 1 unit
        // and depth 1 gives 3. With 10 px units and a 16 px base, a depth-1 row gets 10*3+16 = 46.
        loadMoreDataUi.leftPadding = commentPaddingLeft * (2 * (sourceMoreComment.getDepth() + 1) - 1) + commentPaddingLeftBase;
        // Deep-linked threads show a fixed label with no count.
        if (sortType == CommentSortType.DEEP_LINKING) {
            loadMoreDataUi.labelContent = "[[story-detail-scene.see-all-replies]]";
        } else {
            String label = "[[story-detail-scene.see-all-x-replies]]";

            // Remaining replies are the node's total replyCount minus the children already loaded.
            // For example, 12 replies with 5 loaded children gives "7".
            String qty = String.valueOf(sourceMoreComment.replyCount - replies);
            loadMoreDataUi.labelContent = translationHandler.translate(label, qty);
        }
        return loadMoreDataUi;
    }

    public List<CommentDataUi> createCommentDataList(Context context, CommentPage commentPage) {
        List<CommentDataUi> recentCommentsData = new ArrayList<CommentDataUi>();
        // The page itself is not added, only its replies and their descendants, in pre-order: each
        // comment is followed by all of its replies before its next sibling.
        appendCommentData(context, commentPage.replies, recentCommentsData);
        return recentCommentsData;
    }

    public List<BaseCardView> createCommentCards(Context context, List<CommentsTreeLeaf> treeLeaves, BaseCardHandlerProvider cardHandlerProvider) {
        List<BaseCardView> cards = new ArrayList<BaseCardView>(treeLeaves.size());
        for (CommentsTreeLeaf leaf : treeLeaves) {
            BaseCardView card;
            // Every leaf that is not a COMMENT is treated as a load-more row and cast to
            // LoadMoreDataUi.
            if (leaf.getType() == CommentsTreeLeaf.LeafType.COMMENT) {
                card = new CommentCard(context, (CommentDataUi) leaf, cardHandlerProvider);
            } else {
                card = new LoadMoreCard(context, (LoadMoreDataUi) leaf, cardHandlerProvider);
            }
            cards.add(card);
        }
        return cards;
    }

    public CommentDataUi createCommentData(Context context, CommentData comment) {
        // A missing author is replaced on the passed comment itself, so later readers of that
        // CommentData see an empty BasePlayer rather than null.
        if (comment.author == null) {
            comment.author = new BasePlayer();
        }
        CommentDataUi data = new CommentDataUi();
        data.displayName = comment.author.name;
        data.timeStamp = timeUtilities.getDetailedRelativeTimeSpanString(context, translationHandler, comment.created.getTime());
        data.message = comment.comment;
        data.profilePictureUrl = pictureChooser.resolveOffer(comment.author);
        data.likeCount = comment.likeCount;
        data.hasLikes = comment.likeCount > 0;
        data.playerHasLiked = comment.hasLiked;
        // INVISIBLE, unlike GONE, keeps the indicator's space in the layout when the author is not
        // present.
        data.onlineIndicatorVisibility = comment.author.isPresent() ? View.VISIBLE : View.INVISIBLE;
        data.playerId = comment.author.id;
        data.loggedInPlayerId = playerManager.getMyId();
        data.path = comment.path;
        // Depth comes from the path segments. For example, "a/b/c" splits into 3 parts, giving
        // level 2.
        data.indentationLevel = data.path.split("/").length - 1;
        // The dimension is cast to int before scaling, and it uses the same odd multiplier as
        // load-more rows but with no base offset: level 1 gives 1 unit and level 2 gives 3.
        data.leftPadding = (int) context.getResources().getDimension(R.dimen.comment_padding_left) * (2 * data.indentationLevel - 1);
        return data;
    }

    public CommentDataUi createCommentDataWithPath(Context context, CommentData comment, String path) {
        CommentDataUi commentDataUi = createCommentData(context, comment);
        // Only path is replaced. indentationLevel and leftPadding were already computed from the
        // comment's own path and are not recalculated.
        commentDataUi.path = path;
        return commentDataUi;
    }

    private void appendCommentData(Context context, List<CommentPage> commentsInternal, List<CommentDataUi> commentDataUis) {
        for (CommentPage comment : commentsInternal) {
            commentDataUis.add(createCommentData(context, comment));
            // Recurses right after adding the parent, so the list order matches a depth-first walk
            // of the thread.
            if (comment.hasReplies()) {
                appendCommentData(context, comment.replies, commentDataUis);
            }
        }
    }

    /**
     * Loads data in the comment tree and creates comment cards
     */
    public List<BaseCardView> buildCommentCards(Context context, CommentPage commentPage, CommentsTree commentsTree, BaseCardHandlerProvider cardHandlerProvider) {

        List<CommentDataUi> commentsData = createCommentDataList(context, commentPage);
        // The tree must be loaded with the flattened data before getLeaves is asked for the same
        // sort type.
        commentsTree.loadPage(commentPage, commentsData, commentPage.sortType);
        List<CommentsTreeLeaf> treeLeaves = commentsTree.getLeaves(commentPage.sortType);
        List<BaseCardView> cards = createCommentCards(context, treeLeaves, cardHandlerProvider);

        return cards;
    }

    /**
     * Builds the liked-by line from a page of liker posts. Each post's author yields an avatar
     * URL, id and name, and the same authors become person list items.
     */
    public LikedLineDataUi createLikedLineData(FeedResponse feedResponse, String loggedPlayerId, String currentPlayerId, int totalLikersQuant, boolean playerHasLiked) {
        LikedLineDataUi card = new LikedLineDataUi();

        List<BasePlayer> players = new ArrayList<BasePlayer>(feedResponse.stories.size());
        for (Post p : feedResponse.stories) {
            BasePlayer player = p.getAuthor();
            players.add(player);
            String url = pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.FEED_PROFILE_SMALL);
            LikedLineDataUi.ItemDataUi itemDataUi = new LikedLineDataUi.ItemDataUi(url, player.id, player.name);
            card.itemDataUi.add(itemDataUi);
        }
        card.personUiData = listItemFactory.createPersonDataList(players, playerManager, translationHandler);
        // The displayed count is capped at 99, while the header below uses the uncapped total. For
        // example, 150 likers shows 99, but the header is built from 150.
        card.likersQuant = Math.min(99, totalLikersQuant);
        card.nextPage = feedResponse.getNextPage();
        card.headerContent = buildLikedHeader(card.itemDataUi, loggedPlayerId, totalLikersQuant, playerHasLiked);
        return card;
    }

    /**
     * Moves the stored count by one and rebuilds the header from it. The itemDataUi names are left
     * as they were.
     */
    public void updateLikedLine(LikedLineDataUi card, String playerId, boolean hasLiked) {
        if (hasLiked) {
            card.likersQuant++;
        } else {
            card.likersQuant--;
        }
        card.headerContent = buildLikedHeader(card.itemDataUi, playerId, card.likersQuant, hasLiked);
    }

    /**
     * With no liker names it falls back to count-only text. Otherwise it names up to two likers,
     * treating playerId as the viewer, and switches to a number once there are more.
     */
    private StyledText buildLikedHeader(List<LikedLineDataUi.ItemDataUi> players, String playerId, int likersCount, boolean playerHasLiked) {
        StyledText headerContent;
        if (players == null || players.isEmpty()) {
            headerContent = buildLikedHeaderFromCount(likersCount, playerHasLiked);
        } else if (playerHasLiked) {
            if (likersCount == 1) {
                headerContent = styleFactory.processStyleFromTranslationKey("[[story-detail-scene.you-like-feed-item]]");
            } else if (likersCount == 2) {
                String name;
                if (playerId.equals(players.get(0).playerId)) {
                    name = players.get(1).playerName; //User is 0, we should print the name of the user is 1.
                } else {
                    name = players.get(0).playerName; //User may exist in position 0 and 1, but both will not happen.
                }
                String msg = "[[story-detail-scene.you-and-one-other-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(name));
            } else if (likersCount == 3) {
                List<String> names = new ArrayList<String>(2);
                for (LikedLineDataUi.ItemDataUi p : players) {
                    // Keeps only entries other than the viewer. The header prints the first two of
                    // them, so at least two such entries must be present.
                    if (!playerId.equals(p.playerId)) {
                        names.add(p.playerName); //In this case that I have 3 player, I should get the 2 names different than mine.
                    }
                }

                String msg = "[[story-detail-scene.you-and-two-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(names.get(0)), Replacement.highlight(names.get(1)));
            } else {
                // The viewer is left out of the number, so 5 likers including the viewer read as
                // the viewer and 4 others.
                String quant = String.valueOf(likersCount - 1);

                String msg = "[[story-detail-scene.you-and-many-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            }
        } else {
            if (likersCount == 1) {
                // With one liker who is not the viewer, the first entry is taken as that liker.
                String name = players.get(0).playerName;

                String msg = "[[story-detail-scene.one-other-likes-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(name));
            } else if (likersCount == 2) {
                String name1 = players.get(0).playerName;
                String name2 = players.get(1).playerName;

                String msg = "[[story-detail-scene.two-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(name1), Replacement.highlight(name2));
            } else {
                // Without the viewer, every liker counts as another player, so 5 likers show 5.
                String quant = String.valueOf(likersCount);

                String msg = "[[story-detail-scene.many-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            }
        }
        return headerContent;
    }

    /**
     * Used when no liker names are available, so every text carries at most a number.
     */
    private StyledText buildLikedHeaderFromCount(int likersCount, boolean hasLiked) {
        StyledText headerContent;
        if (hasLiked) {
            if (likersCount == 1) {
                headerContent = styleFactory.processStyleFromTranslationKey("[[story-detail-scene.you-like-feed-item]]");
            } else if (likersCount == 2) {

                String quant = String.valueOf(1);
                String msg = "[[story-detail-scene.you-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            } else {
                // Unlike the named branch, the full count is passed here with the viewer included.
                // For example, 5 likers gives 5.
                String quant = String.valueOf(likersCount);

                String msg = "[[story-detail-scene.you-and-many-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            }
        } else {
            if (likersCount == 1) {
                String quant = String.valueOf(1);

                String msg = "[[story-detail-scene.one-other-unnamed-likes-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            } else {
                String quant = String.valueOf(likersCount);

                String msg = "[[story-detail-scene.many-others-like-feed-item]]";
                headerContent = styleFactory.processStyleFromTranslationKey(msg, Replacement.highlight(quant));
            }
        }
        return headerContent;
    }
}
