/*
 * Toggles friendship from ProfileFriendListEntry's button. It removes its own listener, flips the
 * button's look at once, and starts a RemoveFriendTask or AddFriendTask with the entry as
 * callback.
 */
package com.solvotec.lib.widgets.listEntries;

import android.view.View;
import android.widget.TextView;

import internal.AddFriendTask;
import internal.RemoveFriendTask;

final class ProfileFriendClickListener implements View.OnClickListener {
    private TextView button;
    private ProfileFriendListEntry entry;

    ProfileFriendClickListener(ProfileFriendListEntry profileFriendListEntry, TextView button) {
        entry = profileFriendListEntry;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // The button stays inert until setFriendStatus or setPendingState attaches a fresh
        // listener, which blocks repeated taps while a task runs.
        button.setOnClickListener(null);
        if (entry.isFriend) {
            // The button shows the new state before the task finishes.
            entry.updateButton(false);
            new RemoveFriendTask(entry, entry.source).execute(new String[]{entry.playerId});
            return;
        }
        entry.updateButton(true);
        new AddFriendTask(entry, entry.source, entry.currentPlayer).execute(new String[]{entry.playerId});
    }
}
