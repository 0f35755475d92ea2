/*
 * Handles a tap on FriendListEntry's "Add" button. It starts an AddFriendTask for the entry's id,
 * then either shows a toast for a private profile or turns the same button into "Challenge" backed
 * by FriendChallengeClickListener.
 */
package com.solvotec.lib.widgets.listEntries;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotec.core.R;

import internal.AddFriendTask;

final class FriendAddClickListener implements View.OnClickListener {
    private TextView button;
    private FriendListEntry entry;

    FriendAddClickListener(FriendListEntry friendListEntry, TextView button) {
        entry = friendListEntry;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Reads source, player and playerId, which FriendListEntry.bindPlayer sets, so the entry
        // must be bound before a tap.
        new AddFriendTask(entry, entry.source, entry.player).execute(new String[]{entry.playerId});
        // For a private profile the button keeps this listener, so another tap starts another
        // task.
        if (entry.player.isPrivate)
            Toast.makeText(entry.context, entry.context.getString(R.string.private_profile_add_message), Toast.LENGTH_LONG).show();
        else {
            button.setText("Challenge");
            button.setOnClickListener(new FriendChallengeClickListener(entry));
        }
    }
}
