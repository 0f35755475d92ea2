/*
 * Builds a NotificationsScene from its inflated layout and edits its adapter the way the handler
 * does. The checks use the card count and type lookups after each step. A second test builds a
 * comment notification card by hand and clicks its right container. That test passes only if the
 * click throws nothing.
 */
package com.solvotec.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.DividerCard;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.notification.NotificationGenericCard;
import com.solvotec.ui.card.notification.entity.NotificationGenericUi;
import com.solvotec.ui.core.card.BaseCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card edits NotificationsHandler asks of the notifications scene, and a tap on a
 * notification card.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSceneTest {

  @Test public void cardsAreFoundRemovedAndReplacedByTypeAndIdentity() {
    Context context = RuntimeEnvironment.getApplication();
    NotificationsScene scene = new NotificationsScene();
    scene.setupView(LayoutInflater.from(context).inflate(R.layout.scene_notifications, null));
    LoadingCard first = new LoadingCard(context);
    LoadingCard second = new LoadingCard(context);
    DividerCard divider = new DividerCard(context);

    // The adapter now holds three cards: the divider at the top, then first and second.
    scene.addCards(new BaseCardView[]{first, second});
    scene.addCardAtTop(divider);
    assertTrue(scene.hasCardOfType(DividerCard.class));

    // Only the divider goes, so the two loading cards are left.
    scene.removeFirstCardOfType(DividerCard.class);
    assertFalse(scene.hasCardOfType(DividerCard.class));
    assertEquals(2, scene.getItemCount());

    // The divider, removed above, comes back in second's slot. Removing first then leaves the
    // divider alone, so the count is 1 and a divider is found again.
    scene.replaceCardInAdapter(second, divider);
    scene.removeCardFromAdapter(first);
    assertEquals(1, scene.getItemCount());
    assertTrue(scene.hasCardOfType(DividerCard.class));
    // A card that is not shown is left alone.
    scene.removeCardFromAdapter(first);
    assertEquals(1, scene.getItemCount());
  }

  @Test public void aTapBesideACommentNotificationWithNoAttachmentDoesNotCrash() {
    // Not the application, which would inject the card through the activity's graph.
    Context context = new ContextWrapper(RuntimeEnvironment.getApplication());
    // A null image URI with the COMMENT content type is the case under test: the card has no
    // attachment to open.
    NotificationGenericUi data = NotificationGenericUi.build().setImageUri(null);
    data.notificationContentType = NotificationGenericUi.NotificationContentType.COMMENT;
    NotificationGenericCard card = new NotificationGenericCard(context, data);
    NotificationGenericCard.ViewHolder holder = card.createViewHolder(context, new FrameLayout(context), 0);
    card.processCardView(holder);
    // This test has no assertion; it fails only if the click throws.
    holder.itemView.findViewById(R.id.llRightContainer).performClick();
  }
}
