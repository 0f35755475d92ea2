/*
 * Fragment that shows a comment thread as a scrolling list of cards, with a comment box and a send
 * button beneath it. User actions go to the injected CommentsSceneHandler: pull-to-refresh,
 * reaching the end of the list, sending and dismissing the keyboard. The handler then drives the
 * screen back through the CommentsSceneAdapter methods. Those methods expect position 0 to hold an
 * optional FeedCard header, with the comment region starting at the first CommentCard or
 * LoadMoreCard. setupView must run before the rest, since it assigns the views and the card
 * adapter they use.
 */
package com.solvotec.ui.comments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.comments.comment.CommentCard;
import com.solvotec.ui.card.comments.liked.LikedLineCard;
import com.solvotec.ui.card.comments.loadmore.LoadMoreCard;
import com.solvotec.ui.card.feed.FeedCard;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.widget.EditTextListener;
import com.solvotec.ui.core.widget.ListeningEditText;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;

import java.util.List;

import javax.inject.Inject;

public class CommentsScene extends MainBaseFragment implements View.OnClickListener,
    CommentsSceneAdapter, EndOfListListener, LegacySwipeRefreshLayout.OnRefreshListener,
    EditTextListener, IRoutable {

  private static final String TAG = CommentsScene.class.getSimpleName();

  /**
   * The input must wrap past this many lines before the remaining-character counter appears.
   */
  private static final int SHOW_COUNTER_LINE = 1;
  /**
   * Used only for the counter text, which is 200 minus the input length: 150 typed characters show
   * 50, and 210 show -10.
   */
  private static final int MAX_CHAR_COUNT = 200;
  /**
   * Child positions in the send-button ViewSwitcher, so the layout must put the disabled button at
   * 0 and the enabled one at 1.
   */
  static final int ENABLED_SEND_BUTTON_SWITCHER_INDEX = 1;
  static final int DISABLED_SEND_BUTTON_SWITCHER_INDEX = 0;

  @VisibleForTesting protected TextWatcher textWatcher;
  @VisibleForTesting protected TextView charCountLabel;
  @VisibleForTesting protected ViewSwitcher sendButtonSwitcher;
  @Inject TranslationHandler translationHandler;
  @Inject CommentsSceneHandler sceneHandler;
  @Inject Router router;
  private CardRecyclerAdapter cardRecyclerAdapter;
  private LegacySwipeRefreshLayout swipeRefreshLayout;
  private View view;
  private boolean isDeepLinking;
  /**
   * Pending reveal posted in setupView. It is kept so isDeepLinking() can cancel it, and it is
   * cleared once it has run.
   */
  private Runnable runPrepView;
  private CardRecyclerView recyclerView;
  @VisibleForTesting protected ListeningEditText commentInput;

  public CommentsScene() {
    super(R.layout.scene_comment);
  }

  @Override protected BaseSceneHandler getBaseSceneHandler() {
    return sceneHandler;
  }

  @Override protected void setupView(final View view) {
    this.view = view;
    // Posting defers the reveal until the UI thread finishes its current work. This lets
    // isDeepLinking() run first and take over showing the view.
    runPrepView = new Runnable() {
      @Override public void run() {
        if (!isDeepLinking) {
          view.setVisibility(View.VISIBLE);
        }
        runPrepView = null;
      }
    };
    view.post(runPrepView);

    swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorScheme(R.color.yellow_primary, R.color.green_primary,
        R.color.purple_primary, R.color.blue_primary);
    recyclerView =
        CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards,
            swipeRefreshLayout, null);
    cardRecyclerAdapter = (CardRecyclerAdapter) recyclerView.getAdapter();
    cardRecyclerAdapter.setEndOfListListener(this);

    charCountLabel = (TextView) view.findViewById(R.id.char_count_label);
    commentInput = (ListeningEditText) view.findViewById(R.id.input);
    commentInput.setTypeface(
        FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_BOOK));
    commentInput.setListener(this);
    // Runs on every edit. It shows the remaining-count label only while the input wraps past one
    // line, and it enables the send button whenever any text is present, even spaces. For example,
    // two lines holding 30 characters show 170 and the enabled button.
    textWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (getCommentInputLineCount() > SHOW_COUNTER_LINE) {
          int charCount = MAX_CHAR_COUNT - charSequence.length();
          charCountLabel.setVisibility(View.VISIBLE);
          charCountLabel.setText(String.valueOf(charCount));
        } else {
          charCountLabel.setVisibility(View.INVISIBLE);
        }
        if (charSequence.length() > 0) {
          sendButtonSwitcher.setDisplayedChild(ENABLED_SEND_BUTTON_SWITCHER_INDEX);
        } else {
          sendButtonSwitcher.setDisplayedChild(DISABLED_SEND_BUTTON_SWITCHER_INDEX);
        }
      }

      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };

    commentInput.addTextChangedListener(textWatcher);
    // The switcher starts on the disabled child to match the empty input. Only the enabled button
    // gets the click listener, so taps on the disabled one do nothing here.
    sendButtonSwitcher = (ViewSwitcher) view.findViewById(R.id.switcher);
    sendButtonSwitcher.setDisplayedChild(DISABLED_SEND_BUTTON_SWITCHER_INDEX);
    view.findViewById(R.id.enabled_send_btn).setOnClickListener(this);
  }

  @VisibleForTesting protected int getMaxCharCount() {
    return MAX_CHAR_COUNT;
  }

  @VisibleForTesting protected int getShowCounterLine() {
    return SHOW_COUNTER_LINE;
  }

  /**
   * The hint is resolved from a translation key through the injected handler, so commentInput must
   * already have been found by setupView.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    commentInput.setHint(
        translationHandler.translate("[[story-detail-scene.placeholder]]"));
  }

  @Override public void onRefresh() {
    Log.d(TAG, "Start to FRESH");
    swipeRefreshLayout.setRefreshing(true);
    sceneHandler.onRefresh();
  }

  @Override public void addCards(List<BaseCardView> views) {
    Log.d(TAG, "addCards");
    cardRecyclerAdapter.addBaseCardViews(views);
  }

  @Override public void replaceAndInsertBaseCardViewAtIndex(List<BaseCardView> newCards, int index) {
    cardRecyclerAdapter.replaceAndInsertBaseCardViewAtIndex(newCards, index);
  }

  /**
   * Acts only when the first card is a FeedCard header. Its comment count is raised in the card's
   * own data object, say from 4 to 5, and the card is redrawn.
   */
  @Override public void incrementCommentCounter() {
    if (cardRecyclerAdapter.getItemCount() > 0) {
      BaseCardView card = cardRecyclerAdapter.getItem(0);
      if (card instanceof FeedCard) {
        FeedCard feedCard = (FeedCard) card;
        FeedItemUi feedData = feedCard.getCardData();
        feedData.commentCount++;
        feedCard.updateCard();
      }
    }
  }

  @Override public void finishedRefreshing() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override public void setTextInputFocus() {
    commentInput.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
  }

  @Override public void enableSendButton() {
    sendButtonSwitcher.setDisplayedChild(ENABLED_SEND_BUTTON_SWITCHER_INDEX);
  }

  @Override public void disableSendButton() {
    sendButtonSwitcher.setDisplayedChild(DISABLED_SEND_BUTTON_SWITCHER_INDEX);
  }

  /**
   * Unlike setTextInputFocus(), this does nothing when the fragment has no activity.
   */
  @Override public void showKeyboard() {
    if (getActivity() != null) {
      commentInput.requestFocus();
      InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  @Override public void hideKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
  }

  @Override public void setIsLoadingData(boolean isLoading) {
    cardRecyclerAdapter.setIsLoadingMore(isLoading);
  }

  @Override public void updateCards() {
    cardRecyclerAdapter.notifyDataSetChanged();
  }

  /**
   * Drops every card from the start of the comment region to the end of the list, so comments must
   * form the list's tail. A start of -1 leaves the list unchanged.
   */
  @Override public void removeAllComments() {
    int startingIndex = getIndexOfFirstComment();
    if (startingIndex != -1) {
      cardRecyclerAdapter.removeBaseCardViewsFromIndexInclusive(startingIndex);
    }
  }

  /**
   * Cancels the pending reveal from setupView and shows the view at once instead, placed at x 0,
   * with the router's navigator hidden.
   */
  @Override public void isDeepLinking() {
    router.hideNavigator();
    view.removeCallbacks(runPrepView);
    view.setVisibility(View.VISIBLE);
    view.setX(0);
    isDeepLinking = true;
  }

  /**
   * The comment region starts at the earlier of the first CommentCard and the first LoadMoreCard,
   * and the LoadMoreCard is counted only when found. For example, a LoadMoreCard at 2 and comments
   * from 3 give 2.
   */
  @VisibleForTesting protected int getIndexOfFirstComment() {
    int commentCardStartingIndex = cardRecyclerAdapter.findFirstIndexOfCardType(CommentCard.class);
    int loadMoreStartingIndex = cardRecyclerAdapter.findFirstIndexOfCardType(LoadMoreCard.class);
    if (loadMoreStartingIndex >= 0) {
      return Math.min(commentCardStartingIndex, loadMoreStartingIndex);
    } else {
      return commentCardStartingIndex;
    }
  }

  /**
   * The index is relative to the first CommentCard: with comments from position 2, index 0 inserts
   * at 2, ahead of them. With no CommentCard yet, the card is appended at the end.
   */
  @Override public void insertComment(BaseCardView commentCard, int index) {
    int firstIndex = cardRecyclerAdapter.findFirstIndexOfCardType(CommentCard.class);
    if (firstIndex >= 0) {
      cardRecyclerAdapter.insertBaseCardView(commentCard, firstIndex + index);
    } else {
      cardRecyclerAdapter.addBaseCardView(commentCard);
    }
  }

  @Override public void insertCard(BaseCardView card, int index) {
    cardRecyclerAdapter.insertBaseCardView(card, index);
  }

  /**
   * Hands the new comment cards to the adapter together with the start of the comment region,
   * found as in getIndexOfFirstComment().
   */
  @Override public void replaceAllComments(List<BaseCardView> cards) {
    int startingIndex = getIndexOfFirstComment();
    cardRecyclerAdapter.replaceBaseCardViewsInRange(cards, startingIndex);
  }

  /**
   * The index counts from the comment region: with comments from position 2, index 3 scrolls to
   * position 5.
   */
  @Override public void scrollToCard(int index) {
    int startingIndex = getIndexOfFirstComment();
    recyclerView.scrollToPosition(index + startingIndex);
  }

  /**
   * After the swap, a FeedCard header at position 0 is redrawn and expanded.
   */
  @Override public void replaceCards(List<BaseCardView> views) {
    cardRecyclerAdapter.replaceBaseCardViews(views);
    if (cardRecyclerAdapter.getItemCount() > 0) {
      BaseCardView card = cardRecyclerAdapter.getItem(0);
      if (card instanceof FeedCard) {
        FeedCard feed = (FeedCard) card;
        feed.updateCard();
        feed.expandView();
      }
    }
  }

  /**
   * indexToRemove is passed straight to scrollToPosition as an absolute list position once the
   * cards are replaced.
   */
  @Override public void replaceCards(List<BaseCardView> views, int indexToRemove) {
    replaceCards(views);
    recyclerView.scrollToPosition(indexToRemove);
  }

  /**
   * Only a LikedLineCard found after position 0 is refreshed; a result of 0 or less leaves the
   * list untouched.
   */
  @Override public void updateLikedLineCard() {
    final int likedLineCardIndex = cardRecyclerAdapter.findFirstIndexOfCardType(LikedLineCard.class);
    if (likedLineCardIndex > 0) {
      cardRecyclerAdapter.notifyItemChanged(likedLineCardIndex);
    }
  }

  @Override public void removeLikedLineCard() {
    final int likedLineCardIndex = cardRecyclerAdapter.findFirstIndexOfCardType(LikedLineCard.class);
    if (likedLineCardIndex > 0) {
      cardRecyclerAdapter.removeBaseCardView(likedLineCardIndex);
    }
  }

  /**
   * Wired only to the enabled send button. Whitespace-only text is ignored. Otherwise the
   * untrimmed text is sent, and clearing the box fires the text watcher, which switches back to
   * the disabled button.
   */
  @Override public void onClick(View view) {
    String text = commentInput.getText().toString();
    if (!text.trim().equals("")) {
      sceneHandler.sendComment(text);
      // set text input to be blank
      commentInput.setText("");
      // close the keyboard
      hideSoftInputFromWindow();
    }
  }

  @VisibleForTesting protected void hideSoftInputFromWindow() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
  }

  @Override public void endOfListReached() {
    sceneHandler.endOfListReached();
  }

  @Override public void debugMode(boolean isOn) {
    return;
  }

  @Override public void onKeyboardDismissed() {
    sceneHandler.onKeyboardDismissed();
  }

  /**
   * Test hook that swaps in a handler for the injected one; setCardRecyclerAdapter does the same
   * for the inflated adapter.
   */
  @VisibleForTesting protected void setSceneHandler(CommentsSceneHandler sceneHandler) {
    this.sceneHandler = sceneHandler;
  }

  @VisibleForTesting protected void setCardRecyclerAdapter(CardRecyclerAdapter cardRecyclerAdapter) {
    this.cardRecyclerAdapter = cardRecyclerAdapter;
  }

  /**
   * Leaves the scene through the activity's back handling; skipped when the fragment has no
   * activity.
   */
  @Override public void closeScene() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  /**
   * Wrapped in a method so tests can supply a line count without a laid-out input.
   */
  @VisibleForTesting protected int getCommentInputLineCount() {
    return commentInput.getLineCount();
  }
}
