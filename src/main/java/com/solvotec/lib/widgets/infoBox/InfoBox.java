/*
 * Shows a two-sided match header with a display name, title, score and profile picture for the
 * player and for the opponent, inflated from a layout into this frame. setPlayer chooses the side
 * by comparing the given enum with a constant read by reflection, fills that side's views, then
 * either shows the picture at once or dispatches a request when no cached file exists. A requested
 * picture arrives later through opponentProfilePicReceived, which reads playerId and the picture
 * fields that setPlayer stored, so a side must be set before its picture arrives. The view is
 * registered with DbCacheRegistry in the constructor and unregistered on detach. Two more methods
 * set the scores and the timer for staged screenshots.
 */
package com.solvotec.lib.widgets.infoBox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;
import com.solvotec.lib.widgets.timer.MatchTimer;

import java.io.File;

import o.ClassNameResolverAlt;
import o.CacheOperation;
import o.DbCacheRegistry;
import o.OpponentData;
import o.ProfilePictureLoader;

public class InfoBox extends FrameLayout
{
    /**
     * Assigned only on the player branch of setPlayer, and null until then.
     */
    private ProfilePicture playerPicture;

    private ProfilePicture opponentPicture;

    /**
     * The picture callback routes by this id: a matching id goes to playerPicture, and any other
     * id goes to opponentPicture.
     */
    private String playerId;

    public int playerScore = 0;

    public int opponentScore = 0;

    public Context context;

    public InfoBox(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this frame and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.widget_match_info_box, this, true);

        this.context = context;

        // Paired with the unregister call in onDetachedFromWindow.
        DbCacheRegistry.register(this);
    }

    public void setPlayer(final OpponentData data, final Enum side) throws Throwable
    {
        // Reads a static field from a resolved class and calls equals on side with it by
        // reflection; true selects the player's views.
        Object playerSide = ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null);
        boolean isPlayer;
        try
        {
            Object[] equalsArgs = {playerSide};
            isPlayer = (Boolean) ClassNameResolverAlt.resolve("o.\u027d").getMethod("equals", Object.class).invoke(side, equalsArgs);
        }
        catch (Throwable ex)
        {
            // Rethrows the cause of the reflective failure rather than the wrapper.
            throw ex.getCause();
        }

        ProfilePicture picture;
        TextView displayNameTV;
        TextView titleTV;
        if (isPlayer)
        {
            // Only the player side records an id, which is why every other id counts as the
            // opponent in the callback.
            this.playerId = data.id;
            displayNameTV = (TextView) findViewById(R.id.display_name_player);
            titleTV = (TextView) findViewById(R.id.title_player);
            picture = (ProfilePicture) findViewById(R.id.profile_picture_player);

            final TextView scoreTextView = (TextView) findViewById(R.id.score_player);
            // Each time a side is set, its score is reset to the zero string.
            scoreTextView.setText(context.getString(R.string.zero));
            this.playerPicture = picture;
        }
        else
        {
            displayNameTV = (TextView) findViewById(R.id.display_name_opponent);
            titleTV = (TextView) findViewById(R.id.title_opponent);
            picture = (ProfilePicture) findViewById(R.id.profile_picture_opponent);

            final TextView scoreTextView = (TextView) findViewById(R.id.score_opponent);
            scoreTextView.setText(context.getString(R.string.zero));
            Object config;
            try
            {
                // Calls a static no-argument method on another resolved class to get the instance
                // whose flag is tested below.
                config = ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ce", (Class<?>[]) null).invoke(null, (Object[]) null);
            }
            catch (Throwable ex)
            {
                throw ex.getCause();
            }
            // a flag on the resolved instance hides the opponent's score
            if (ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02be").getBoolean(config))
            {
                scoreTextView.setText("?");
            }
            this.opponentPicture = picture;
        }
        final String name = data.name;
        final String title = data.title;

        displayNameTV.setText(name);
        titleTV.setText(title);

        picture.trackClicks = true;

        // The side is recorded on data, and the same object is passed along in the dispatches
        // below.
        data.side = side;

        if (!data.pictureUrl.startsWith("file://"))
        {
            String actualUrl = !data.pictureUrl.startsWith("file://") ?
                                    data.pictureUrl :
                                    data.pictureUrl.replaceFirst("file://", "");
            File cacheDir = context.getCacheDir();
            String hash = String.valueOf((data.id + actualUrl).hashCode());
            File cachedFile = new File(cacheDir, hash);

            if (!cachedFile.exists())
            {
                // On a cache miss this dispatches a request and returns with the picture unset,
                // and the bitmap arrives later through opponentProfilePicReceived.
                DbCacheRegistry.dispatch("REQUEST_PROFILE_PIC", data, data.pictureUrl.startsWith("file://") ? data.pictureUrl.replaceFirst("file://", "") : data.pictureUrl);
                return;
            }
        }

        Bitmap profilePic = ProfilePictureLoader.load(context, data.id, data.pictureUrl.startsWith("file://") ? data.pictureUrl.replaceFirst("file://", "") :
                data.pictureUrl, data.pictureUrl.startsWith("file://"));

        picture.setPicture(profilePic, -1);
        // This is reached only when the picture was set here; on a cache miss the callback sends
        // the same event instead.
        DbCacheRegistry.dispatch("PROFILE_PIC_SET", data);
    }

    @CacheOperation(value = "PROFILE_PIC_RECEIVED")
    public void opponentProfilePicReceived(final OpponentData data, final Bitmap picture)
    {
        // post() queues the update on this view's UI thread, so this callback can be delivered
        // from any thread.
        post(new Runnable()
        {
            @Override
            public final void run()
            {
                // Requires setPlayer to have run for the matching side first, because the chosen
                // picture field is set only there.
                if (data.id.equals(playerId))
                {
                    playerPicture.setPicture(picture, -1);
                }
                else
                {
                    opponentPicture.setPicture(picture, -1);
                }
                DbCacheRegistry.dispatch("PROFILE_PIC_SET", data);
            }
        });
    }

    /**
     * Resolves the side the same way setPlayer does, writes the score, and colors it green when
     * scored is true and red otherwise.
     */
    public void setPlayerScoreForEmulatedScreenshot(final int score, final boolean scored, final Enum side) throws Throwable
    {
        Object playerSide = ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null);
        boolean isPlayer;
        try
        {
            Object[] equalsArgs = {playerSide};
            isPlayer = (Boolean) ClassNameResolverAlt.resolve("o.\u027d").getMethod("equals", Object.class).invoke(side, equalsArgs);
        }
        catch (Throwable ex)
        {
            throw ex.getCause();
        }

        TextView scoreTextView;
        if (isPlayer)
        {
            scoreTextView = (TextView) findViewById(R.id.score_player);
        }
        else
        {
            scoreTextView = (TextView) findViewById(R.id.score_opponent);
        }
        scoreTextView.setText(String.valueOf(score));

        if (scored)
        {
            scoreTextView.setTextColor(context.getResources().getColor(R.color.green));
        }
        else
        {
            scoreTextView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }


    public void setMatchTimerForEmulatedScreenshot(final int timePassed, final int timePassedAfter)
    {
        // Moves the timer to timePassed, starts it, then moves it to timePassedAfter.
        MatchTimer timer = (MatchTimer) findViewById(R.id.timer);
        timer.updateProgress(timePassed);
        timer.start();
        timer.updateProgress(timePassedAfter);

        // Divides by 1000 and rounds up, so 4200 gives ceil(4.2) = 5, which overwrites the timer's
        // number text.
        int timerInt = (int) Math.ceil((long)timePassedAfter / 1000F);
        timer.numberText.setText(String.valueOf(timerInt));
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Undoes the registration made in the constructor.
        DbCacheRegistry.unregister(this);
    }

}
