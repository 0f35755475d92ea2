/*
 * Default handler for feed cards. Every action method here only writes a debug log entry, and the
 * query methods return fixed defaults, so subclasses override just the actions they support.
 */
package com.solvotec.ui.card.feed;

import android.util.Log;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.comments.CommentsSceneHandler;
import com.solvotec.ui.core.card.BaseCardAdapter;
import com.solvotec.ui.core.card.BaseCardHandler;

import java.io.IOException;

public class BaseFeedCardHandler extends BaseCardHandler<BaseCardAdapter<FeedItemUi>> {

  protected void onPlayBtnClick() {
    Log.d(LOGTAG, "onPlayBtnClick()");
  }

  protected void onCommentBtnClick(FeedItemUi feedItemUi) {
    Log.d(LOGTAG, "onCommentBtnClick()");
  }

  protected void onLikeBtnClick(boolean isLiked) {
    Log.d(LOGTAG, "onLikeBtnClick()");
  }

  /**
   * Both force flags are ignored here; only overriding subclasses can act on them.
   */
  protected void showCommentScene(FeedItemUi feedItemUi,
      CommentsSceneHandler.ForceShowKeyboard forceShowKeyboard,
      CommentsSceneHandler.ForceBestSort forceBestSort) {
    Log.d(LOGTAG, "show comment scene");
  }

  protected void onReport() {
    Log.d(LOGTAG, "onReport()");
  }

  protected void onDeletePost() {
    Log.d(LOGTAG, "onDelete()");
  }

  protected void onViewTopicBtnClick() {
    Log.d(LOGTAG, "onViewTopicBtnClick()");
  }

  /**
   * The default neither throws IOException nor calls the callback, so a caller waiting on the
   * callback gets no result.
   */
  public void loadGif(String url, FeedCardHelper.IOnGifLoaded callback) throws IOException {
    Log.d(LOGTAG, "get stream for " + url);
  }

  protected void onSavePicture(String imageUrl) {
    Log.d(LOGTAG, "save picture with url: " + imageUrl);
  }

  protected void onDefaultAction(FeedItemUi feedItemUi) {
    Log.d(LOGTAG, "perform default action");
  }

  protected void onProfileClick(String userId) {
    Log.d(LOGTAG, "on profile click");
  }

  protected void onLinkClick(String url) {
    Log.d(LOGTAG, "on link click");
  }

  protected void onReShareClick(FeedItemUi feedItemUi) {
    Log.d(LOGTAG, "onReShareClick()");
  }

  /**
   * Returns false without logging, unlike the other defaults.
   */
  protected boolean shouldGetNotRelevantButton() {
    return false;
  }

  protected void onNotRelevantClick() {
    Log.d(LOGTAG, "onNotRelevantClick()");
  }

  /**
   * Returns false after logging; the hide and reveal methods below also only log in this default.
   */
  public boolean isUserPostsHidingEnabled() {
    Log.d(LOGTAG, "check if user's posts hiding is enabled");
    return false;
  }

  public void hidePostsFromUser(String userId) {
    Log.d(LOGTAG, "on user's posts hidden");
  }

  public void revealPostsFromUser(String userId) {
    Log.d(LOGTAG, "on user's posts hidden");
  }

  /**
   * The default charge is -1 when no subclass overrides this.
   */
  public int getChargeEnergy() {
    return -1;
  }

  public void onShareClicked(FeedItemUi feedItemUi) {
    Log.d(LOGTAG, "onShareClicked()");
  }
}
