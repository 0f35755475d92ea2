/*
 * Keeps a list of popup cards shared with its RecyclerView adapter and shows a half-transparent
 * full-screen list over the activity's content whenever that list is non-empty. onActivityCreated
 * registers with the list handler and adds the view once; cards can arrive before that, and the
 * view then gets the right visibility when it is created. The handler hears onShowLayer when a
 * card arrives on an empty list, and onHideLayer with the cards before hide asks the adapter to
 * remove them.
 */
package com.solvotec.ui.popupnotifications;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The layer over the activity's content that shows the queued popup cards, newest on top. It is
 * shown while it holds a card; the list handler hears when it shows and hides.
 */
@Singleton
public class PopupNotificationsLayer implements PopupNotificationsListAdapter {

    private final Activity activity;
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    /**
     * The same list object is given to the adapter; this class reads it but changes it only
     * through adapter calls.
     */
    private final List<PopupNotification> cards = new ArrayList<>();
    private final PopupNotificationsLayerAdapter adapter;
    private RecyclerView layerView;

    @Inject
    public PopupNotificationsLayer(Activity activity, Picasso picasso, PopupNotificationsListHandler popupNotificationsListHandler) {
        this.activity = activity;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.adapter = new PopupNotificationsLayerAdapter(activity, cards, picasso);
    }

    /**
     * Puts the layer over the activity's content, once its views exist.
     */
    public void onActivityCreated() {
        // Runs on every call, even when the view already exists, so the handler gets this layer
        // again after each activity creation.
        popupNotificationsListHandler.onCreate(this);
        // The guard keeps a repeated call from adding a second view to the content.
        if (layerView == null) {
            layerView = new RecyclerView(activity);
            layerView.setLayoutManager(new LinearLayoutManager(activity));
            layerView.setAdapter(adapter);
            // Alpha 128 of 255 gives a half-transparent black backdrop.
            layerView.setBackgroundColor(Color.argb(128, 0, 0, 0));
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(layerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Cards queued before the view existed become visible here.
        layerView.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public PopupNotificationsListHandler getPopupNotificationsListHandler() {
        return popupNotificationsListHandler;
    }

    @Override
    public void showNotificationCard(PopupNotification popupNotification) {
        // Taken before the add so it reflects the state before this card; a second card while one
        // is shown does not fire onShowLayer.
        boolean wasShown = isShown();
        adapter.addCardToHead(popupNotification);
        if (layerView != null) {
            layerView.setVisibility(View.VISIBLE);
            // Position 0 is the head, where the new card was added.
            layerView.scrollToPosition(0);
        }
        if (!wasShown) {
            popupNotificationsListHandler.onShowLayer();
        }
    }

    @Override
    public void removeNotificationCard(PopupNotification popupNotification) {
        adapter.removeCard(popupNotification);
        // The view is hidden when the last card goes; this path makes no onHideLayer call.
        if (adapter.isEmpty() && layerView != null) {
            layerView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes every card and hides the layer. False when there was nothing to hide.
     */
    @Override
    public boolean hide() {
        // An empty layer returns false and leaves the handler uncalled.
        if (cards.isEmpty()) {
            return false;
        }
        // The handler receives the list before the adapter removes the cards, so it can still see
        // which were open.
        popupNotificationsListHandler.onHideLayer(cards);
        adapter.removeAllNotifications();
        if (layerView != null) {
            layerView.setVisibility(View.GONE);
        }
        return true;
    }

    private boolean isShown() {
        return !cards.isEmpty();
    }
}
