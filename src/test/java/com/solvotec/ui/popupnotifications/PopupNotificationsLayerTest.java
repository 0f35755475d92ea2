/*
 * Builds a real activity and hands a PopupNotificationsLayer a proxy handler that records the name
 * of each method called on it. The tests drive the layer through showNotificationCard,
 * removeNotificationCard and hide. Assertions read the layer's RecyclerView and count the recorded
 * calls with Collections.frequency. setUp calls onActivityCreated right after construction, and
 * every test then expects the content frame's last child to be that RecyclerView.
 */
package com.solvotec.ui.popupnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The popup layer: the newest card on top, shown while it holds a card, and back closes them all;
 * a tournament reward card claims its reward once; a daily challenge reward is reported on close.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupNotificationsLayerTest {

    /**
     * One entry per handler call, repeats included, so a count of 1 shows that a call was not made
     * twice.
     */
    private final List<String> handlerCalls = new ArrayList<>();
    /**
     * Filled by each NoMoreLifePopup's close listener; hide's test counts it.
     */
    private final List<NoMoreLifePopup> closed = new ArrayList<>();
    private Activity activity;
    private PopupNotificationsLayer layer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every method returns null. For onHideLayer, the proxy calls onClosePopup on each card in
        // the list it gets, so hiding the layer reaches the cards' close listeners.
        PopupNotificationsListHandler handler = (PopupNotificationsListHandler) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PopupNotificationsListHandler.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        handlerCalls.add(method.getName());
                        if (method.getName().equals("onHideLayer")) {
                            for (Object card : (List<?>) args[0]) {
                                ((PopupNotification) card).onClosePopup();
                            }
                        }
                        return null;
                    }
                });
        layer = new PopupNotificationsLayer(activity, new Picasso.Builder(activity).build(), handler);
        layer.onActivityCreated();
    }

    private NoMoreLifePopup card() {
        return new NoMoreLifePopup(new NoMoreLifePopup.Listener() {
            @Override
            public void onClose(NoMoreLifePopup popup) {
                closed.add(popup);
            }
        });
    }

    /**
     * Takes the last child of android.R.id.content, so nothing may be added to the content frame
     * after the layer.
     */
    private RecyclerView layerView() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (RecyclerView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void theNewestCardIsOnTopAndTheLayerShowsWhileItHoldsCards() {
        assertEquals(View.GONE, layerView().getVisibility());
        NoMoreLifePopup first = card();
        NoMoreLifePopup second = card();
        layer.showNotificationCard(first);
        layer.showNotificationCard(second);

        PopupNotificationsLayerAdapter adapter = (PopupNotificationsLayerAdapter) layerView().getAdapter();
        // first was shown before second, yet second is at index 0.
        assertSame(second, adapter.getVisibleNotifications().get(0));
        assertEquals(View.VISIBLE, layerView().getVisibility());
        // Two cards were shown but the layer was announced only once.
        assertEquals(1, Collections.frequency(handlerCalls, "onShowLayer"));

        layer.removeNotificationCard(second);
        // Removing the top card leaves first, so the layer stays visible; it hides only when its
        // last card goes.
        assertEquals(View.VISIBLE, layerView().getVisibility());
        layer.removeNotificationCard(first);
        assertEquals(View.GONE, layerView().getVisibility());
    }

    @Test
    public void hideClosesEveryCardAndIsFalseWhenNothingShows() {
        layer.showNotificationCard(card());
        layer.showNotificationCard(card());

        // Two cards were showing, so hide answers true, and both reach their close listeners
        // through the proxy's onHideLayer.
        assertTrue(layer.hide());
        assertEquals(2, closed.size());
        assertEquals(View.GONE, layerView().getVisibility());
        // With nothing left, hide answers false.
        assertFalse(layer.hide());
    }

    @Test
    public void aTournamentRewardIsClaimedOnceHoweverOftenItsCardBinds() {
        layer.showNotificationCard(new TournamentRewardClaimPopup("Science", "Science Cup", "100", "10", "50", null,
                layer.getPopupNotificationsListHandler(), "me", null, null, null, activity, null, null));
        RecyclerView.Adapter adapter = layerView().getAdapter();
        // One view holder is bound to the same position twice, as a RecyclerView may rebind a
        // card.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(layerView(), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(1, Collections.frequency(handlerCalls, "onTournamentRewardClaim"));
    }

    @Test
    public void aDailyChallengeRewardWithNoRewardsConfigIsStillReportedOnClose() {
        // The second argument, a null rewards config, is the case under test; closing the card
        // through hide must still reach the handler once.
        layer.showNotificationCard(new DailyChallengeRewardClaimPopup(layer.getPopupNotificationsListHandler(), null));
        layer.hide();
        assertEquals(1, Collections.frequency(handlerCalls, "updateDailyChallengeRewards"));
    }
}
