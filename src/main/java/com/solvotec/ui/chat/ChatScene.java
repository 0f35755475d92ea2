/*
 * Chat screen fragment that acts as the ChatSceneAdapter for an injected ChatSceneHandler. User
 * actions flow to the handler: typing state, sends, sticker picks, reaching the top of the list,
 * and closing. The handler in turn pushes card lists back through the adapter methods, which edit
 * a CardRecyclerAdapter and keep the view scrolled to the newest card. A Handler timer, started in
 * onResume and cancelled in onStop, periodically rebinds the visible cards. setupView must run
 * before onResume, because it creates that Handler and looks up the input view.
 */
package com.solvotec.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvotec.ui.ChatInputView;
import com.solvotec.ui.StickerAdapter;
import com.solvotec.ui.StickerPackData;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.chat.ChatTypingCard;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.RecyclerScrollListener;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.widget.EditTextListener;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

@SceneInfo(NavigationInfo.SceneType.CHAT)
public class ChatScene extends MainBaseFragment implements ChatSceneAdapter, RecyclerScrollListener, EditTextListener, IRoutable {

    private static final String LOGTAG = ChatScene.class.getSimpleName();

    private CardRecyclerView recyclerView;
    private ChatInputView chatInputView;
    private CardRecyclerAdapter cardRecyclerAdapter;

    @Inject
    Picasso picasso;
    @Inject
    ChatSceneHandler sceneHandler;


    private LinearLayoutManager layoutManager;
    private Handler handler;
    /**
     * Reposts itself every 60000 ms after each run, so it loops until onStop removes it from the
     * handler.
     */
    private final Runnable updateTimestamps = new Runnable() {
        @Override
        public void run() {
            updateVisibleCards();
            handler.postDelayed(updateTimestamps, 60000);
        }
    };
    private ChatInputView.Listener chatInputListener = new ChatInputView.Listener() {

        @Override
        public void onInputChanged(boolean hasContent) {
            sceneHandler.onTextInputChanged(hasContent);
        }

        @Override
        public void onSend(String message) {
            sceneHandler.sendChat(message);
        }
    };

    public ChatScene() {
        super(R.layout.scene_chat);
    }

    @Override
    protected void setupView(View view) {
        // Created here rather than at construction, so onResume and onStop depend on setupView
        // having run.
        handler = new Handler();
        recyclerView = (CardRecyclerView) view.findViewById(R.id.chat_recycler_view);


        // The factory sets up the view found under the given id. The animator, scroll listener,
        // adapter and layout manager all come from the view it returns.
        CardRecyclerView recyclerView = CardRecyclerViewFactory.inflateAndSetUp(view,
                R.id.chat_recycler_view, null, null);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setScrollListener(this);

        cardRecyclerAdapter = (CardRecyclerAdapter) recyclerView.getAdapter();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Stacks items from the bottom, so a short chat sits against the input area instead of the
        // top.
        layoutManager.setStackFromEnd(true);

        chatInputView = (ChatInputView) view.findViewById(R.id.chat_input);
        chatInputView.setListener(chatInputListener);
    }


    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first refresh comes 30 seconds after resume. After that, updateTimestamps repeats
        // every 60 seconds.
        handler.postDelayed(updateTimestamps, 30000);

        chatInputView.hideStickerSelector();
        openKeyboard();
    }

    private void openKeyboard() {
        // Posting defers focus and the keyboard request to a later pass of the main loop instead
        // of running them inside onResume. The activity null check covers a fragment that detached
        // in between.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String draft = chatInputView.getTextInput().getText().toString();
                Activity activity = getActivity();
                if (activity != null) {
                    chatInputView.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInputFromWindow(chatInputView.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });
    }


    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(chatInputView.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        hideKeyboard();
        super.onStop();
        // Stops the self-reposting refresh loop, so it does not keep running while the scene is
        // stopped.
        handler.removeCallbacks(updateTimestamps);
    }

    private void updateVisibleCards() {
        // Both positions come from the layout manager. The adapter call asks it to rebind rows
        // starting at the first visible one, which redraws what is on screen.
        int firstVisbleIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
        cardRecyclerAdapter.notifyItemRangeChanged(firstVisbleIndex, lastVisibleIndex);
    }

    @Override
    public void topOfListReached() {
        Log.d(LOGTAG, "top of list reached");
        sceneHandler.fetchPreviousChat();
    }

    @Override
    public void neitherAtTopOrEndOfList() {

    }

    @Override
    public void onKeyboardDismissed() {

    }

    @Override
    public boolean onBackPressed() {
        // The input view gets the first chance to consume back. Only when it returns false is the
        // handler told the chat closed, before the base class handles the press.
        if (chatInputView.onBackPressed()) {
            return true;
        } else {
            sceneHandler.onChatClosed();
            return super.onBackPressed();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Sending is turned off for as long as the handler reports loading.
        chatInputView.setSendEnabled(!loading);
    }

    @Override
    public int findCardIndex(BaseCardView card) {
        return cardRecyclerAdapter.findIndexOfBaseCardView(card);
    }


    @Override
    public void setStickers(List<StickerPackData> stickerPacks) {
        // A new adapter is built on every call. A picked sticker is passed to the handler by its
        // id only.
        StickerAdapter stickerAdapter = new StickerAdapter(stickerPacks, picasso, new StickerAdapter.Listener() {
            @Override
            public void onStickerSelected(String id) {
                sceneHandler.onStickerSelected(id);
            }
        });
        chatInputView.setStickerAdapter(stickerAdapter);
    }


    @Override
    public void setChatCards(List<? extends BaseCardView> cardViews) {
        // Replaces the whole list, then jumps to the newest card.
        cardRecyclerAdapter.replaceBaseCardViews(cardViews);
        scrollToBottom();
    }

    @Override
    public void appendChatCards(List<? extends BaseCardView> cardViews) {
        // New cards go in just before the last ChatTypingCard, so the typing card stays at the
        // end. For example, with 5 cards and the typing card at index 4, two new cards land at 4
        // and 5 and the typing card moves to 6. With no typing card, a negative index makes them
        // append after the current count.
        int indexToAppendAt = cardRecyclerAdapter.findLastIndexOfCardType(ChatTypingCard.class);
        if (indexToAppendAt < 0) {
            indexToAppendAt = cardRecyclerAdapter.getItemCount();
        }
        cardRecyclerAdapter.addBaseCardViews(cardViews, indexToAppendAt);
        scrollToBottom();
    }

    @Override
    public void debugMode(boolean debugMode) {
    }

    @Override
    public void clear() {
        cardRecyclerAdapter.clear();
    }

    @Override
    public void removeCard(BaseCardView baseCardView) {
        int index = cardRecyclerAdapter.findIndexOfBaseCardView(baseCardView);
        // A card the adapter cannot find gives -1 and is ignored.
        if (index != -1) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override
    public void removeCardsRange(int startPosition, int size) {
        // Converts a start and size into a start and end. For example, start 3 and size 2 are
        // passed on as 3 and 5.
        cardRecyclerAdapter.removeBaseCardViewRange(startPosition, startPosition + size);
    }

    protected void scrollToBottom() {
        // An empty list gives -1 here.
        int lastPosition = cardRecyclerAdapter.getItemCount()-1;
        recyclerView.scrollToPosition(lastPosition);
    }


    @Override
    public void insertChatCards(List<? extends BaseCardView> cardViews, int startPosition) {
        // Unlike setChatCards and appendChatCards, inserting does not scroll, so older cards can
        // be added above without moving the view.
        cardRecyclerAdapter.addBaseCardViews(cardViews, startPosition);
    }
}
