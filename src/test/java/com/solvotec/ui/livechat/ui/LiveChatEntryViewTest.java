/*
 * Checks LiveChatEntryView in two steps. First, Group.fromTopAndBottom picks a group from two
 * flags: the first says the entry joins a run above it, and the second says the run goes on below
 * it. Then one received message is bound twice, as a run's top and as its middle, and the test
 * reads the visibility of the entry's second child.
 */
package com.solvotec.ui.livechat.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.solvotec.ui.livechat.LiveChatMessage;
import com.squareup.picasso.Picasso;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Consecutive messages of one sender form a run, and only its first entry shows who sent it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatEntryViewTest {

  @Test public void runsAreGroupedAndOnlyTheirFirstEntryShowsTheSender() {
    // With neither flag the message stands alone; with only the second it starts a run; with both
    // it is inside one; with only the first it ends one.
    assertEquals(LiveChatEntryView.Group.SINGLE, LiveChatEntryView.Group.fromTopAndBottom(false, false));
    assertEquals(LiveChatEntryView.Group.TOP, LiveChatEntryView.Group.fromTopAndBottom(false, true));
    assertEquals(LiveChatEntryView.Group.MIDDLE, LiveChatEntryView.Group.fromTopAndBottom(true, true));
    assertEquals(LiveChatEntryView.Group.BOTTOM, LiveChatEntryView.Group.fromTopAndBottom(true, false));

    Context context = RuntimeEnvironment.getApplication();
    LiveChatEntryView entry = new LiveChatEntryView(context, null);
    LiveChatMessage message = LiveChatMessage.receivedMessage("1", "hi", "7", "Ann", null, new Date(), 0, 0);
    Picasso picasso = new Picasso.Builder(context).build();
    entry.bindTo(message, null, picasso, LiveChatEntryView.Group.TOP);
    // Child index 1 is the view this test takes as the sender's line: visible when the entry
    // starts a run, gone for the same message bound inside one.
    assertEquals(View.VISIBLE, entry.getChildAt(1).getVisibility());
    entry.bindTo(message, null, picasso, LiveChatEntryView.Group.MIDDLE);
    assertEquals(View.GONE, entry.getChildAt(1).getVisibility());
  }
}
