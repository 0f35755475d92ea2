/*
 * Callback contract for comment-scene user actions: reply, like, paging, sorting and focusing the
 * text input.
 */
package com.solvotec.logic.comments;

import com.solvotec.entities.feed.comments.SortType;
import com.solvotec.logic.LikeEvent;

public interface CommentSceneEventListener {
    void onCommentReplyButtonClicked(String id);

    void onLikeButtonClicked(LikeEvent likeEvent);

    void onLoadMoreClicked(String path, String nextPage);

    void onSortCommentsClicked(SortType sortType);

    void setTextInputFocus();
}
