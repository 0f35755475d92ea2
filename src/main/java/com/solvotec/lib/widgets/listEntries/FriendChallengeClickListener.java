/*
 * Handles a challenge tap. It fetches a shared instance through a static no-argument method of a
 * class resolved by name, then stores a new OpponentData built from the entry's player in a field
 * of that instance. Finally it starts the entry's targetActivity with the enter and exit
 * transition. The opponent is handed over through that field, not through intent extras.
 */
package com.solvotec.lib.widgets.listEntries;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvotec.core.R;

import internal.ClassNameResolverAlt;
import internal.OpponentData;

final class FriendChallengeClickListener implements View.OnClickListener {
    private FriendListEntry entry;

    FriendChallengeClickListener(FriendListEntry friendListEntry) {
        entry = friendListEntry;
    }

    @Override
    public final void onClick(View view) {
        try {
            Object instance;
            try {
                // Shared instance obtained through a reflective static getter
                instance = ClassNameResolverAlt.resolveClass("o.\u14a5").getMethod("\u02ce", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable thrown) {
                // Rethrows the cause, so that an exception thrown inside the getter itself
                // surfaces in place of the reflection wrapper.
                throw thrown.getCause();
            }
            // Built from entry.player, which FriendListEntry.bindPlayer stores.
            OpponentData opponent = new OpponentData(entry.player);
            // The class is resolved again by the same name to set the opponent field on the
            // instance fetched above.
            ClassNameResolverAlt.resolveClass("o.\u14a5").getField("\u02bd").set(instance, opponent);
            Intent intent = new Intent(entry.getContext(), entry.targetActivity);
            entry.getContext().startActivity(intent);
            ((Activity) entry.context).overridePendingTransition(R.anim.enter, R.anim.exit);
        } catch (Throwable thrown) {
            // Any reflection or start failure is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
