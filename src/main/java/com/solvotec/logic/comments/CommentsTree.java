/*
 * Keeps a separate tree of comments and replies for each sort type (newest, best, deep linking)
 * and flattens it into the rows the comments list shows, which are comment UI items mixed with
 * load-more rows. Pages arrive through loadPage, which replaces a sort type's root, and through
 * updatePage, which merges a further page into an existing node; addComment inserts one newly
 * posted comment. Nodes are found by comment path plus the sort type's value, so one comment can
 * have a node in each tree. Comment UI items are shared across trees by path, and load-more rows
 * are shared by page token. Each change rebuilds the affected leaf list, and getLeaves returns a
 * copy with the root's own load-more rows added.
 */
package com.solvotec.logic.comments;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.solvotec.core.R;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.card.comments.comment.entity.CommentsTreeLeaf;
import com.solvotec.ui.card.comments.loadmore.entity.LoadMoreDataUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import app.events.CommentData;
import app.events.CommentPage;
import app.events.CommentSortType;

public class CommentsTree
{
	private final static String TAG = "b";
	//comments
	private final Map<String, CommentDataUi> commentsByPath = new HashMap<String, CommentDataUi>();
	//load more
	private final Map<String, LoadMoreDataUi> loadMoreByPath = new HashMap<String, LoadMoreDataUi>();
	//deep linking. leaves
	public final List<CommentsTreeLeaf> deepLinkingLeaves = new ArrayList<CommentsTreeLeaf>();
	/**
	 * Flattened rows for the best ordering, rebuilt by collectLeaves; getLeaves returns a copy of
	 * it with no root load-more row.
	 */
	private final List<CommentsTreeLeaf> bestLeaves = new ArrayList<CommentsTreeLeaf>();
	/**
	 * Flattened rows for the newest ordering; getLeaves may put one load-more row for the root in
	 * front of them.
	 */
	private final List<CommentsTreeLeaf> newestLeaves = new ArrayList<CommentsTreeLeaf>();

	/**
	 * Current root for each sort type, replaced by loadPage or by addComment when no parent node
	 * exists; null before that and after clear.
	 */
	protected CommentNode bestRoot;
	protected CommentNode newestRoot;
	protected CommentNode deepLinkingRoot;
	/**
	 * Keyed by comment path with the sort type's value appended, so "p/c1" under BEST is stored as
	 * "p/c1" + BEST.value and the same comment can have one node per tree.
	 */
	protected final Map<String, CommentNode> nodesByKey = new HashMap<String, CommentNode>();

	/**
	 * Pixel sizes read once from dimension resources and passed to every load-more row the factory
	 * builds; the indent is the profile picture width plus the comment's left margin.
	 */
	private final int paddingLeft;
	private final int commentIndent;
	/**
	 * Only read and written through getSortType and setSortType; the tree's other methods take the
	 * sort type as a parameter, and clear resets this field to NEWEST.
	 */
	private CommentSortType sortType = CommentSortType.NEWEST;

	private final CommentsDataUiFactory uiFactory;

	public CommentsTree(Context cxt, CommentsDataUiFactory commentsDataUiFactory)
	{
		uiFactory = commentsDataUiFactory;

		Resources res = cxt.getResources();
		paddingLeft = (int) res.getDimension(R.dimen.comment_padding_left);
		commentIndent = (int) res.getDimension(R.dimen.comment_profile_picture_width) + (int) res.getDimension(R.dimen.comment_comment_margin_left);

	}

	public CommentSortType getSortType()
	{
		return sortType;
	}

	public void setSortType(CommentSortType type)
	{
		sortType = type;
	}

	/**
	 * Stores UI items only for paths not yet known, so existing items are kept. It then builds a
	 * fresh root for the sort type from the page, which recursively builds the reply nodes, and
	 * flattens the root's children into that type's leaves; the root comment itself never becomes
	 * a leaf.
	 */
	public void loadPage(CommentPage page, List<CommentDataUi> dataUis, CommentSortType sortType)
	{
		for (CommentDataUi uis : dataUis)
		{
			if (commentsByPath.get(uis.path) == null)
				commentsByPath.put(uis.path, uis);
		}
		if (sortType == CommentSortType.DEEP_LINKING)
		{
			deepLinkingLeaves.clear();

			deepLinkingRoot = new CommentNode(page, null, sortType);
			nodesByKey.put(deepLinkingRoot.key + sortType.value, deepLinkingRoot);

			collectLeaves(deepLinkingRoot.children, deepLinkingLeaves, sortType);

		}
		else if (sortType == CommentSortType.BEST)
		{
			bestLeaves.clear();

			bestRoot = new CommentNode(page, null, sortType);
			nodesByKey.put(bestRoot.key + sortType.value, bestRoot);

			collectLeaves(bestRoot.children, bestLeaves, sortType);

		}
		else
		{
			newestLeaves.clear();

			newestRoot = new CommentNode(page, null, sortType);
			nodesByKey.put(newestRoot.key + sortType.value, newestRoot);

			collectLeaves(newestRoot.children, newestLeaves, sortType);
		}
	}

	/**
	 * Recomputes one sort type's leaf list from its root, so that root must already exist.
	 */
	public void rebuildLeaves(CommentSortType sortType)
	{
		if (sortType == CommentSortType.DEEP_LINKING)
		{
			deepLinkingLeaves.clear();
			collectLeaves(deepLinkingRoot.children, deepLinkingLeaves, sortType);
		}
		else if (sortType == CommentSortType.BEST)
		{
			bestLeaves.clear();
			collectLeaves(bestRoot.children, bestLeaves, sortType);
		}
		else
		{
			newestLeaves.clear();
			collectLeaves(newestRoot.children, newestLeaves, sortType);
		}
	}

	public CommentDataUi getComment(String key)
	{
		return commentsByPath.get(key);
	}

	public List<CommentsTreeLeaf> getLeaves(CommentSortType sortType)
	{
		if (sortType == CommentSortType.DEEP_LINKING)
		{
			List<CommentsTreeLeaf> leaves = new ArrayList<CommentsTreeLeaf>(deepLinkingLeaves.size() + 1);
			// Unloaded replies exist when replyCount exceeds the loaded children; for example, 12
			// replies with 10 children leaves 2. In that case, fresh root rows are put above the
			// leaves for a previous token and below them for a next token.
			if (deepLinkingRoot != null && deepLinkingRoot.replyCount - deepLinkingRoot.children.size() > 0)
			{
				if (deepLinkingRoot.prevPage != null)
					leaves.add(uiFactory.createLoadMoreData(deepLinkingRoot, paddingLeft, commentIndent, true, sortType));

				leaves.addAll(deepLinkingLeaves);

				if (deepLinkingRoot.nextPage != null)
					leaves.add(uiFactory.createLoadMoreData(deepLinkingRoot, paddingLeft, commentIndent, false, sortType));

				return leaves;
			}
			else
			{
				leaves.addAll(deepLinkingLeaves);
				return leaves;
			}
		}
		else if (sortType == CommentSortType.NEWEST)
		{
			List<CommentsTreeLeaf> leaves = new ArrayList<CommentsTreeLeaf>(newestLeaves.size() + 1);
			// NEWEST adds at most one row, at the top, and decides only from the unloaded count,
			// not from the root's tokens.
			if (newestRoot != null && newestRoot.replyCount - newestRoot.getChildren().size() > 0)
				leaves.add(uiFactory.createLoadMoreData(newestRoot, paddingLeft, commentIndent, true, sortType));
			leaves.addAll(newestLeaves);
			return leaves;
		}
		else
		{
			// BEST gets a plain copy with no root rows.
			return new ArrayList<CommentsTreeLeaf>(bestLeaves);
		}

	}

	/**
	 * Merges a further page of replies into the node already stored for page.path under this sort
	 * type; that node must exist, for example from loadPage or an earlier page.
	 */
	public void updatePage(CommentPage page, List<CommentDataUi> dataUis, CommentSortType sortType)
	{
		for (CommentDataUi uis : dataUis)
		{
			if (commentsByPath.get(uis.path) == null)
				commentsByPath.put(uis.path, uis);
		}
		String key = page.path + sortType.value;
		CommentNode node = nodesByKey.get(key);
		// In deep-linking mode, if a direction's current token already has a load-more row, that
		// direction is switched off on both the node and the incoming page, so addReplies sets no
		// token and builds no row for it from this page.
		if (sortType == CommentSortType.DEEP_LINKING)
		{
			if (loadMoreByPath.containsKey(node.prevPage))
			{
				node.prevPage = null;
				page.setPrevPage(null);
			}
			if (loadMoreByPath.containsKey(node.nextPage))
			{
				node.nextPage = null;
				page.setNextPage(null);
			}
		}

		// addReplies places the new nodes by sort type and updates the node's tokens; then the
		// whole leaf list for the sort type is rebuilt.
		node.addReplies(page, sortType);
		rebuildLeaves(sortType);
	}

	/**
	 * The token setters and getNextPage find nodes by path plus sort value; an unknown key is
	 * ignored or yields null.
	 */
	public void setNextPage(String key, String page, CommentSortType sortType)
	{
		key = key + sortType.value;
		CommentNode node = nodesByKey.get(key);
		if (node != null)
			node.nextPage = page;
	}

	public void setPrevPage(String key, String page, CommentSortType sortType)
	{
		key = key + sortType.value;
		CommentNode node = nodesByKey.get(key);
		if (node != null)
			node.prevPage = page;
	}

	public String getNextPage(String key, CommentSortType sortType)
	{
		key = key + sortType.value;
		CommentNode node = nodesByKey.get(key);
		if (node != null)
			return node.nextPage;
		return null;
	}

	public boolean hasLeaves(CommentSortType sortType)
	{
		switch (sortType)
		{
			case DEEP_LINKING:
				return !deepLinkingLeaves.isEmpty();
			case BEST:
				return !bestLeaves.isEmpty();
			default:
				return !newestLeaves.isEmpty();
		}
	}

	/**
	 * Clears every node, row and root. Because the roots become null, rebuildLeaves needs a new
	 * loadPage or addComment first.
	 */
	public void clear()
	{
		commentsByPath.clear();
		loadMoreByPath.clear();
		bestLeaves.clear();
		newestLeaves.clear();
		deepLinkingLeaves.clear();
		nodesByKey.clear();
		bestRoot = null;
		newestRoot = null;
		deepLinkingRoot = null;
		sortType = CommentSortType.NEWEST;
	}

	/**
	 * Inserts a newly posted comment; its UI item replaces any item stored for the same path.
	 */
	public void addComment(CommentData data, CommentDataUi uis, CommentSortType sortType)
	{
		commentsByPath.put(data.path, uis);

		// add comment to the data
		String[] keys = data.path.split("/");
		// The parent path is the comment path without its last segment: "post/c1/c2" splits into
		// three parts, and the loop joins the first two into "post/c1". A single-segment path
		// keeps its own path as the key.
		String key = keys[0];
		for (int i = 1, n = keys.length - 1; i < n; ++i)
		{
			key += "/" + keys[i];
		}

		Log.d(TAG, "add comment with sort type :" + sortType.value);
		String nodeKey = key + sortType.value;
		CommentNode node = nodesByKey.get(nodeKey);
		// With no parent node under this sort type there is no tree yet, so a root built from the
		// comment and the parent path becomes that sort type's root.
		if (node == null)
		{
			//create new tree
			CommentPage page = CommentPage.getRootNodeForFirstComment(data, key);
			Log.d(TAG, "First comment time :" + page.created);
			CommentNode root = new CommentNode(page, null, sortType);
			if (sortType == CommentSortType.DEEP_LINKING)
				deepLinkingRoot = root;
			else if (sortType == CommentSortType.BEST)
				bestRoot = root;
			else
				newestRoot = root;
			nodesByKey.put(root.key + sortType.value, root);
		}
		else
		{
			// The reply is added as a child of the existing parent (appended for NEWEST and deep
			// linking, put first for BEST), and all three leaf lists are cleared. Only the current
			// type is rebuilt below, so hasLeaves reports false for the other two until they are
			// rebuilt or reloaded.
			node.addReply(data, sortType);

			bestLeaves.clear();
			newestLeaves.clear();
			deepLinkingLeaves.clear();
		}

		rebuildLeaves(sortType);
	}

	/**
	 * Returns the index of the comment's UI item in the sort type's leaves, or -1 if it is not
	 * there. With includeLoadMore, 1 is added when that type's root has a previous token, matching
	 * a row above the leaves, so index 3 becomes 4; the checked root must be non-null.
	 */
	public int getPosition(String path, CommentSortType sortType, boolean includeLoadMore)
	{
		List<CommentsTreeLeaf> leaves = null;
		if (sortType == CommentSortType.DEEP_LINKING)
			leaves = deepLinkingLeaves;
		else if (sortType == CommentSortType.BEST)
			leaves = bestLeaves;
		else
			leaves = newestLeaves;
		int position = leaves.indexOf(commentsByPath.get(path));
		if(includeLoadMore)
		{
			if(sortType == CommentSortType.DEEP_LINKING && deepLinkingRoot.prevPage != null)
			{
				return position+1;
			}else if(sortType == CommentSortType.BEST && bestRoot.prevPage!=null)
			{
				return position+1;
			}else if(sortType==CommentSortType.NEWEST && newestRoot.prevPage!=null)
			{
				return position+1;
			}
		}
		return position;
	}

	/**
	 * Walks the tree depth-first, adding each node's UI item and its token rows. Deep linking puts
	 * the previous row before the children and the next row after them, so node A with tokens p
	 * and n and replies B and C gives A, more(p), B, C, more(n), skipping items already listed.
	 * NEWEST adds only the previous row, before the children; BEST adds only the next row, after
	 * them; neither checks these rows for duplicates.
	 */
	protected void collectLeaves(List<CommentNode> nodes, List<CommentsTreeLeaf> leaves, CommentSortType sortType)
	{
		if (nodes != null)
		{
			for (CommentNode area : nodes)
			{
				if (!leaves.contains(commentsByPath.get(area.key)))
					leaves.add(commentsByPath.get(area.key));
				if (sortType == CommentSortType.DEEP_LINKING)
				{
					//DEEP LINKING
					if (area.prevPage != null)
					{
						if (!leaves.contains(loadMoreByPath.get(area.prevPage)))
							leaves.add(loadMoreByPath.get(area.prevPage));
					}
					collectLeaves(area.children, leaves, sortType);
					if (area.nextPage != null)
					{
						if (!leaves.contains(loadMoreByPath.get(area.nextPage)))
							leaves.add(loadMoreByPath.get(area.nextPage));
					}
				}
				else if (sortType == CommentSortType.NEWEST)
				{
					if (area.prevPage != null)
					{
						leaves.add(loadMoreByPath.get(area.prevPage));
					}
					collectLeaves(area.children, leaves, sortType);
				}
				else
				{
					//BEST
					collectLeaves(area.children, leaves, sortType);
					if (area.nextPage != null)
					{
						leaves.add(loadMoreByPath.get(area.nextPage));
					}
				}

			}
		}
	}

	/**
	 * Inner class, so each node registers itself in the enclosing tree's maps and builds rows with
	 * the tree's factory and sizes. key is the comment path, and replyCount is the total reply
	 * count from the data, which can exceed the number of loaded children.
	 */
	public class CommentNode implements Comparable
	{
		public final String key;
		public final CommentNode parent;
		public final List<CommentNode> children;
		public final int replyCount;
		public final String text;
		public String prevPage;
		public String nextPage;
		public final long createdTime;

		protected List<CommentNode> getChildren()
		{
			return children;
		}

		/***
		 * reply creation under the given parent
		 * @param data
		 */
		public CommentNode(CommentData data, @NotNull CommentNode parent, CommentSortType sortType)
		{
			// Registers itself under path plus sort value only when no node is stored there yet,
			// then attaches to the parent, which must be non-null.
			this.key = data.path;
			this.parent = parent;
			children = new ArrayList<CommentNode>();
			replyCount = data.totalReplyCount;
			createdTime = data.created.getTime();
			text = data.comment;
			String commentKey = key + sortType.value;
			if (nodesByKey.get(commentKey) == null)
				nodesByKey.put(commentKey, this);
			parent.addChild(this, sortType);
		}

		/**
		 * Counts ancestors: a root is 0, a direct reply 1, and a reply to that reply 2.
		 */
		public int getDepth()
		{
			int depth = 0;
			CommentNode node = parent;
			while (node != null)
			{
				depth++;
				node = node.parent;
			}
			return depth;
		}

		public void addReply(CommentData reply, CommentSortType sortType)
		{
			new CommentNode(reply, this, sortType);
		}

		/**
		 * A single new comment goes last for NEWEST and deep linking and first for BEST.
		 */
		private void addChild(CommentNode node, CommentSortType sortType)
		{
			if (sortType == CommentSortType.NEWEST || sortType == CommentSortType.DEEP_LINKING)
				children.add(node);
			else
				children.add(0, node);
		}

		/**
		 * Builds a node and, through addReplies, its whole reply subtree from a page. It does not
		 * attach itself to parent; addReplies on the parent adds the built nodes as a batch.
		 */
		public CommentNode(CommentPage page, CommentNode parent, CommentSortType sortType)
		{
			this.key = page.path;
			this.parent = parent;
			children = new ArrayList<CommentNode>();
			replyCount = page.totalReplyCount;
			createdTime = page.created.getTime();
			text = page.comment;
			addReplies(page, sortType);
			// Applies the page's tokens again after addReplies, storing new load-more rows under
			// the same tokens.
			if (page.paging != null)
			{
				if (page.getPrevPage() != null)
				{
					this.prevPage = page.getPrevPage();
					LoadMoreDataUi ui = uiFactory.createLoadMoreData(this, paddingLeft, commentIndent, true, sortType);
					loadMoreByPath.put(this.prevPage, ui);
				}
				if (page.getNextPage() != null)
				{
					this.nextPage = page.getNextPage();
					LoadMoreDataUi ui = uiFactory.createLoadMoreData(this, paddingLeft, commentIndent, false, sortType);
					loadMoreByPath.put(this.nextPage, ui);
				}
			}
			else
			{
				nextPage = null;
				prevPage = null;
			}

		}

		/**
		 * Builds a node for each reply page, stores each under path plus sort value (replacing any
		 * earlier node), and places the batch according to the sort type.
		 */
		private void addReplies(CommentPage page, CommentSortType sortType)
		{
			List<CommentPage> replies = page.replies;
			if (replies != null)
			{
				List<CommentNode> nodes = new ArrayList<CommentNode>(replies.size());
				for (CommentPage reply : replies)
				{
					String key = reply.path + sortType.value;
					CommentNode node = new CommentNode(reply, this, sortType);
					nodesByKey.put(key, node);
					nodes.add(node);
				}
				// Deep linking merges and sorts the children by creation time, oldest first. BEST,
				// or any batch arriving when there are no children yet, is appended; a later
				// NEWEST batch goes in front of the existing children.
				if (sortType == CommentSortType.DEEP_LINKING)
				{
					children.addAll(0, nodes);
					Collections.sort(children);
				}
				else if (sortType == CommentSortType.BEST || children.isEmpty())
				{
					children.addAll(nodes);
				}
				else
				{
					children.addAll(0, nodes);
				}
			}
			// Each present token is stored and gets a load-more row keyed by it. When paging is
			// present, a missing next token clears nextPage, but a missing previous token keeps
			// the old prevPage; without paging, both are cleared.
			if (page.paging != null)
			{
				if (page.getPrevPage() != null)
				{
					this.prevPage = page.getPrevPage();
					LoadMoreDataUi ui = uiFactory.createLoadMoreData(this, paddingLeft, commentIndent, true, sortType);
					loadMoreByPath.put(this.prevPage, ui);
				}
				if (page.getNextPage() != null)
				{
					this.nextPage = page.getNextPage();
					LoadMoreDataUi ui = uiFactory.createLoadMoreData(this, paddingLeft, commentIndent, false, sortType);
					loadMoreByPath.put(this.nextPage, ui);
				}
				else
				{
					nextPage = null;
				}
			}
			else
			{
				nextPage = null;
				prevPage = null;
			}
		}

		/**
		 * Orders nodes by createdTime ascending, so 100 against 200 gives -1; the sort in
		 * addReplies uses this order.
		 */
		@Override
		public int compareTo(Object another)
		{
			long time2 = ((CommentNode) another).createdTime;
			if (time2 > this.createdTime)
				return -1;
			if (time2 < this.createdTime)
				return 1;
			return 0;

		}
	}
}
