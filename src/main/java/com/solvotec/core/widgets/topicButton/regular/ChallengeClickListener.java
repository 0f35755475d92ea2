/*
 * Opens the challenge screen from a topic drawer's button. Each click reads the drawer's tag at
 * that moment and passes it to a static method of a class resolved by name. It then starts the
 * activity from the drawer's context with the enter and exit animations. Any throwable from these
 * steps leaves onClick unchanged through rethrow.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvotec.core.R;

import o.ChallengeActivity;
import o.ClassNameResolverAlt;

final class ChallengeClickListener implements View.OnClickListener
{
    private TopicDrawer drawer;

    ChallengeClickListener(TopicDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            String s = drawer.tag;
            // Calls a static method of a class resolved by name with the topic tag
            try
            {
                Object[] args = {s};
                ClassNameResolverAlt.loadClass("o.\u039e").getMethod("\u02ca", String.class).invoke(null, args);
            }
            catch (Throwable e)
            {
                // Unwraps the invocation wrapper so the invoked method's own exception propagates,
                // and no activity is started when it throws.
                throw e.getCause();
            }
            Intent intent = new Intent(drawer.context, ChallengeActivity.class);
            drawer.context.startActivity(intent);
            ((Activity)drawer.context).overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
