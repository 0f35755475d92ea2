package com.solvotec.ui.card.comments.comment;

import com.solvotec.ui.core.card.BaseCardHandler;

/**
 * No-op defaults for the actions of a comment card; a subclass overrides the ones it handles.
 */
public class BaseCommentHandler extends BaseCardHandler<CommentCard> {

    public void onProfilePictureClicked(String playerId) {
    }

    public void onReplyClicked() {
    }

    public void onLikedButtonClicked() {
    }

    public void onReportClicked() {
    }

    public void onDeleteClicked() {
    }
}
