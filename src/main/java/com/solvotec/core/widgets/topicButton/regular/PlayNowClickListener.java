/*
 * Starts the real-time play screen from a topic drawer's button. Each click first passes the
 * drawer's current tag to a static method of a class resolved by name. It then launches the
 * activity with a boolean extra and the enter and exit animations. Throwables pass out of onClick
 * unchanged.
 */
package com.solvotec.core.widgets.topicButton.regular;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvotec.core.R;

import o.ClassNameResolverAlt;
import o.RealTimeActivity;

final class PlayNowClickListener implements View.OnClickListener
{
    private TopicDrawer drawer;

    PlayNowClickListener(TopicDrawer drawer)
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
                throw e.getCause();
            }
            Intent intent = new Intent(drawer.context, RealTimeActivity.class);
            // Keyed is_real_time and set to true on every launch from this listener.
            intent.putExtra("is_real_time", true);
            drawer.context.startActivity(intent);
            ((Activity)drawer.context).overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        catch (Throwable thrown)
        {
            // Checked exceptions leave through rethrow because onClick declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
