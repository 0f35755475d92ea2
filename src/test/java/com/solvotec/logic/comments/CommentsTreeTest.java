/*
 * Checks how CommentsTree lays out a post's comments as leaves for the NEWEST and BEST sorts. Each
 * sort is kept separately and filled by loadPage, updatePage or addComment. Pages come from page,
 * which also adds a CommentDataUi with the same path to uis, the list that loadPage and updatePage
 * receive alongside each page. Leaves are compared through paths, which writes a load-more row as
 * "more:" plus the page it leads to.
 */
package com.solvotec.logic.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.card.comments.comment.entity.CommentsTreeLeaf;
import com.solvotec.ui.card.comments.loadmore.entity.LoadMoreDataUi;
import com.solvotec.ui.core.translation.TranslationHandler;

import app.events.CommentData;
import app.events.CommentPage;
import app.events.CommentSortType;
import app.events.PageLinks;

/** The comment thread of a post: order of comments, replies and "load more" rows per sort. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTreeTest {

  private CommentsTree tree;
  /**
   * Grows with every page built, so it holds a UI model for each path a test loads.
   */
  private final List<CommentDataUi> uis = new ArrayList<>();

  @Before public void setUp() {
    CommentsDataUiFactory factory = new CommentsDataUiFactory(null,
        new TranslationHandler(RuntimeEnvironment.getApplication()), null, null, null, null);
    tree = new CommentsTree(RuntimeEnvironment.getApplication(), factory);
  }

  private CommentPage page(String path, long created, int replyCount, CommentPage... replies) {
    CommentPage page = new CommentPage();
    page.path = path;
    page.created = new Date(created);
    page.totalReplyCount = replyCount;
    // A comment with no replies gets null rather than an empty list.
    page.replies = replies.length == 0 ? null : new ArrayList<>(Arrays.asList(replies));
    CommentDataUi ui = new CommentDataUi();
    ui.path = path;
    uis.add(ui);
    return page;
  }

  /**
   * Turns leaves into comparable strings: a comment by its path, a load-more row by its upcoming
   * page.
   */
  private List<String> paths(List<CommentsTreeLeaf> leaves) {
    List<String> out = new ArrayList<>();
    for (CommentsTreeLeaf leaf : leaves) {
      out.add(leaf instanceof LoadMoreDataUi ? "more:" + ((LoadMoreDataUi) leaf).upcomingPage : ((CommentDataUi) leaf).path);
    }
    return out;
  }

  /** Post with 3 comments, 2 loaded, the first with one reply, and a cursor to older comments. */
  private CommentPage newestFirstPage() {
    // A root total of 3 with only c1 and c2 present leaves one comment unloaded, which the "older"
    // paging link leads to.
    CommentPage root = page("post", 0, 3,
        page("post/c1", 10, 1, page("post/c1/r1", 11, 0)),
        page("post/c2", 20, 0));
    root.paging = new PageLinks(null, "older");
    return root;
  }

  @Test public void newestShowsOlderCommentsRowFirstThenEachCommentFollowedByItsReplies() {
    tree.loadPage(newestFirstPage(), uis, CommentSortType.NEWEST);

    List<CommentsTreeLeaf> leaves = tree.getLeaves(CommentSortType.NEWEST);
    assertEquals(Arrays.asList("more:older", "post/c1", "post/c1/r1", "post/c2"), paths(leaves));
    // The row that opens older comments is flagged as leading back rather than forward.
    assertTrue(((LoadMoreDataUi) leaves.get(0)).isPrevLoadMore);
    // the position of a comment counts the load-more row in front of it
    assertEquals(3, tree.getPosition("post/c2", CommentSortType.NEWEST, true));
    // With true, the load-more row in front is counted, giving 3 for c2; without it, c2 is at 2.
    assertEquals(2, tree.getPosition("post/c2", CommentSortType.NEWEST, false));
  }

  @Test public void olderPageGoesAboveTheLoadedCommentsAndTheRowGoesWhenAllAreLoaded() {
    tree.loadPage(newestFirstPage(), uis, CommentSortType.NEWEST);
    CommentPage older = page("post", 0, 3, page("post/c0", 5, 0));
    // Adding c0 means all 3 comments are loaded, so the load-more row is dropped and c0 goes above
    // c1.
    tree.updatePage(older, uis, CommentSortType.NEWEST);

    assertEquals(Arrays.asList("post/c0", "post/c1", "post/c1/r1", "post/c2"),
        paths(tree.getLeaves(CommentSortType.NEWEST)));
  }

  @Test public void newCommentOrReplyIsAppendedInNewestAndPutFirstInBest() {
    tree.loadPage(page("post", 0, 2, page("post/c1", 10, 0), page("post/c2", 20, 0)), uis, CommentSortType.BEST);
    // Each sort keeps its own tree, so both are loaded before adding.
    tree.loadPage(page("post", 0, 2, page("post/c1", 10, 0), page("post/c2", 20, 0)), uis, CommentSortType.NEWEST);

    CommentData reply = new CommentData();
    reply.path = "post/c3";
    reply.created = new Date(30);
    CommentDataUi ui = new CommentDataUi();
    ui.path = reply.path;
    tree.addComment(reply, ui, CommentSortType.NEWEST);
    assertEquals(Arrays.asList("post/c1", "post/c2", "post/c3"), paths(tree.getLeaves(CommentSortType.NEWEST)));

    // BEST puts the new comment first, while NEWEST appended it after c2.
    tree.addComment(reply, ui, CommentSortType.BEST);
    assertEquals(Arrays.asList("post/c3", "post/c1", "post/c2"), paths(tree.getLeaves(CommentSortType.BEST)));
    // getComment returns the given UI object itself.
    assertSame(ui, tree.getComment("post/c3"));
  }

  @Test public void firstCommentOnAPostStartsTheThread() {
    CommentData first = new CommentData();
    first.path = "post/c1";
    first.created = new Date(10);
    CommentDataUi ui = new CommentDataUi();
    ui.path = first.path;
    // With no page loaded, the first comment alone makes up the NEWEST thread.
    tree.addComment(first, ui, CommentSortType.NEWEST);

    assertEquals(Arrays.asList("post/c1"), paths(tree.getLeaves(CommentSortType.NEWEST)));

    // Sorted by best, the same first comment starts the best thread.
    tree.addComment(first, ui, CommentSortType.BEST);
    assertEquals(Arrays.asList("post/c1"), paths(tree.getLeaves(CommentSortType.BEST)));
  }
}
