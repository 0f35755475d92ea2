/*
 * Fragment that shows the conversation list with a search header, pull-to-refresh and load-more on
 * scroll. `setupView` builds the list and header. `onActivityCreated` runs later and creates the
 * list adapter, which the search watcher filters on every keystroke. The injected `sceneHandler`
 * drives the screen through the `ConversationSceneAdapter` callbacks (`isLoading`,
 * `conversationsLoaded`, `onDrawerClosed`). Clicks, long-press deletes, refresh and
 * scroll-to-bottom go the other way, as calls on the handler.
 */
package com.solvotec.ui.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import java.util.Collection;

import javax.inject.Inject;

public class ConversationScene extends MainBaseFragment
    implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    ConversationSceneAdapter, LegacySwipeRefreshLayout.OnRefreshListener {

  /**
   * Filled by `ConversationScene$$InjectAdapter`, together with the two fields below, before the
   * view is set up.
   */
  @Inject ConversationSceneHandler sceneHandler;
  @Inject Picasso picasso;
  @Inject TranslationHandler translationHandler;

  private ConversationAdapter adapter;
  private ListView listView;
  private EditText search;
  private View clearButton;
  private LegacySwipeRefreshLayout swipeRefreshLayout;

  public ConversationScene() {
    super(R.layout.scene_conversations);
  }

  /**
   * Hands the injected handler to `MainBaseFragment`, which works only through the
   * `BaseSceneHandler` type.
   */
  @Override protected BaseSceneHandler getBaseSceneHandler() {
    return sceneHandler;
  }

  @Override protected void setupView(View view) {
    listView = (ListView) view.findViewById(R.id.list);
    listView.setOnItemClickListener(this);
    listView.setOnItemLongClickListener(this);
    listView.setDivider(null);
    listView.setOnScrollListener(this);

    (swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container)).setOnRefreshListener(this);
    // The refresh spinner cycles through these four colours.
    swipeRefreshLayout.setColorScheme(R.color.yellow_primary_darker, R.color.green_primary_darker, R.color.purple_primary_darker,
        R.color.blue_primary_darker);
    setupHeaderView();
  }

  private void setupHeaderView() {
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    // Inflated with the list as parent so layout params resolve, but not attached; `addHeaderView`
    // attaches it as list position 0, shifting every conversation row down by one.
    View headerView = inflater.inflate(R.layout.chat_list_search, listView, false);
    listView.addHeaderView(headerView);

    search = (EditText) headerView.findViewById(R.id.search_input);
    search.clearFocus();
    search.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change re-runs the adapter's filter; Android's `Filter` does the filtering
        // asynchronously and publishes results later.
        adapter.getFilter().filter(s);
        // `INVISIBLE` rather than `GONE` keeps the button's space, so the input does not resize as
        // text appears or is cleared.
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
      }

      @Override public void afterTextChanged(Editable s) {
        // do nothing
      }
    });

    clearButton = headerView.findViewById(R.id.clear_btn);
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clearing the text triggers `onTextChanged` above, which resets the filter and hides this
        // button.
        search.setText(null);
      }
    });
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    search.setHint(translationHandler.translate("[[chat-inbox.search]]"));

    // Created here rather than in `setupView`, and passed this scene as its callback target.
    adapter = new ConversationAdapter(getActivity(), picasso, this);
    listView.setAdapter(adapter);
  }

  @Override public void debugMode(boolean enabled) {

  }

  @Override public void isLoading(boolean isLoading) {
    swipeRefreshLayout.setRefreshing(isLoading);
  }

  /**
   * `append` true adds a further page after the current rows; false swaps the whole list, as after
   * a refresh.
   */
  @Override public void conversationsLoaded(Collection<ConversationData> data, boolean append) {
    if (append) {
      adapter.addItems(data);
    } else {
      adapter.replaceItems(data);
    }
  }

  /**
   * Resets the search so the full list shows next time the drawer opens.
   */
  @Override public void onDrawerClosed() {
    search.setText(null);
    hideKeyboard();
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // `position` counts the header, but `parent.getAdapter()` returns the header-wrapping adapter,
    // so the lookup uses the same numbering.
    sceneHandler.onItemClicked(getConversationData(parent, position));
  }

  @Override public boolean onItemLongClick(final AdapterView<?> listView, View adapterView, final int i, long l) {
    PopupMenu popupMenu = new PopupMenu(adapterView.getContext(), adapterView);
    // Kept final so the click listener can match the tapped item by identity.
    final MenuItem deleteConversation = popupMenu.getMenu().add(translateText("[[chat-inbox.delete-conversation]]"));
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        if (item == deleteConversation) {
          sceneHandler.onDeleteConversationData(getConversationData(listView, i));
          return true;
        }
        return false;
      }
    });
    popupMenu.show();
    // Returning true consumes the long press so no ordinary item click follows it.
    return true;
  }

  @Override public void openProfile(ConversationData data) {
    sceneHandler.openProfile(data);
  }

  @Override public void onScrollStateChanged(AbsListView absListView, int i) {
    // do nothing
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Example: first visible 10, visible 5, total 15 gives 10 + 5 = 15, so the last row is on
    // screen. This fires on every scroll callback while the bottom is visible, so the handler may
    // receive repeated calls.
    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
      sceneHandler.loadMoreConversations();
    }
  }

  @Override public void onRefresh() {
    sceneHandler.onRefresh();
  }

  /**
   * The cast holds for conversation rows of the list adapter.
   */
  private ConversationData getConversationData(AdapterView<?> listView, int i) {
    return (ConversationData) listView.getAdapter().getItem(i);
  }

  private CharSequence translateText(String translate) {
    return translationHandler.translate(translate);
  }
}
