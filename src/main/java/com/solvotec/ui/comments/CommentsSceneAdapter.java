/*
 * Commands the comments handler issues to its screen. They cover focusing the comment box,
 * toggling the keyboard and send button, showing loading, refresh and deep-link states, and
 * adding, inserting, replacing, removing and scrolling cards. In CommentsScene, insertComment and
 * scrollToCard count positions from the start of the comment region, while insertCard uses
 * absolute positions.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface CommentsSceneAdapter extends BaseSceneAdapter {
  void setTextInputFocus();

  void enableSendButton();

  void disableSendButton();

  void showKeyboard();

  void hideKeyboard();

  void addCards(List<BaseCardView> views);

  void setIsLoadingData(boolean isLoading);

  void updateCards();

  void finishedRefreshing();

  void isDeepLinking();

  void insertComment(BaseCardView commentCard, int index);

  void replaceAllComments(List<BaseCardView> cards);

  void scrollToCard(int index);

  void replaceCards(List<BaseCardView> cards);

  void replaceCards(List<BaseCardView> cards, int indexToRemove);

  void incrementCommentCounter();

  void removeAllComments();

  void updateLikedLineCard();

  void removeLikedLineCard();

  void closeScene();

  void insertCard(BaseCardView card, int index);

  void replaceAndInsertBaseCardViewAtIndex(final List<BaseCardView> newCards, final int index);
}
