/*
 * Fragment that shows the live chat room: a RecyclerView of messages stacked from the bottom, a
 * text input, a loading indicator and a strip of online players. The injected LiveChatSceneHandler
 * drives it through the LiveChatSceneAdapter methods it implements. The scene forwards sends,
 * pauses and profile and see-all clicks back to that handler. setupView binds the views before
 * onActivityCreated creates the adapter, and the append, insert and clear calls rely on both
 * having run.
 */
package com.solvotec.ui.livechat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.ui.ChatInputView;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

@SceneInfo(NavigationInfo.SceneType.LIVE_CHAT)
public class LiveChatScene extends BaseFragment implements LiveChatListener,
        LiveChatSceneAdapter, OnlinePlayersView.Listener, IRoutable {
    private LiveChatAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChatInputView chatInputView;
    private View loadingIndicator;
    private OnlinePlayersView onlinePlayers;

    @Inject
    Picasso picasso;
    @Inject
    LiveChatSceneHandler sceneHandler;
    @Inject
    TranslationHandler translationHandler;

    /**
     * Forwards typed text to the handler; input-changed events are ignored.
     */
    private ChatInputView.Listener chatInputListener =
            new ChatInputView.Listener() {
        @Override
        public void onSend(String text) {
            sceneHandler.sendChat(text);
        }

        @Override
        public void onInputChanged(boolean notEmpty) {
            // We don't handle this

        }
    };

    public LiveChatScene() {
        super(R.layout.scene_live_chat);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.chat_recycler_view);
        recyclerView.setItemAnimator(new SlideInUpAnimator());

        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        // Stacking from the end keeps a short message list pinned to the bottom, next to the
        // input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        chatInputView = (ChatInputView) view.findViewById(R.id.chat_input);
        chatInputView.setListener(chatInputListener);

        loadingIndicator = view.findViewById(R.id.load_indicator);
        onlinePlayers = (OnlinePlayersView) view.findViewById(R.id.online_players);
        onlinePlayers.setListener(this);
        // Stays hidden until setOnlinePlayers first supplies data.
        onlinePlayers.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created only on the first call, while adapter is still null, with this scene passed as
        // its listener.
        if (adapter == null) {
            adapter = new LiveChatAdapter(this, picasso);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sceneHandler.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces every row to rebind when the scene returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setIsLoading(boolean loading) {
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void debugMode(boolean enabled) {
        // LiveChat doesn't support debug mode
    }

    @Override
    public boolean onBackPressed() {
        // The input view gets the first chance to consume back, and the fragment's default
        // handling runs only if it declines.
        return chatInputView.onBackPressed() || super.onBackPressed();
    }

    @Override
    public void onProfilePictureClick(LiveChatMessage chatMessage) {
        sceneHandler.onProfilePictureClick(chatMessage.senderId);
    }

    @Override
    public void append(LiveChatMessage message) {
        append(Collections.singletonList(message));
    }

    @Override
    public void append(List<LiveChatMessage> list) {
        // The bottom check must happen before the append, because afterwards the item count has
        // grown and the last visible row no longer matches. Example: with 10 items and row 9
        // visible, appending 3 scrolls to row 12; if row 6 was the last visible row, the view
        // stays where it is.
        boolean atBottom = isAtBottom();
        adapter.append(list);
        if (atBottom) {
            scrollToBottom();
        }
    }

    @Override
    public void insert(List<LiveChatMessage> list, int idx) {
        adapter.insert(list, idx);
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void setOnlinePlayers(Integer count, Collection<OnlinePlayersView.Entry> players) {
        onlinePlayers.setVisibility(View.VISIBLE);
        // The count is passed as the single argument for the translation key's placeholder.
        onlinePlayers.setLabel(translationHandler.translate("[[live-chat.number-in-room]]", new Object[]{count}));
        onlinePlayers.setProfilePictures(players, picasso);
    }

    private boolean isAtBottom() {
        // True when the last visible position equals the final index; with an empty list both
        // sides are -1, so an empty list counts as at bottom.
        return layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    private void scrollToBottom() {
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onPlayerClicked(String id) {
        // Avatar taps in the online strip go to the same handler method as taps on message profile
        // pictures.
        sceneHandler.onProfilePictureClick(id);
    }

    @Override
    public void onSeeAllClicked() {
        sceneHandler.onSeeAllPlayersClicked();
    }
}
