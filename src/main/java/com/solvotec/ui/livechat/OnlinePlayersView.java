/*
 * Strip showing a player count label, a row of clickable profile pictures and a see-all button. It
 * inflates its layout into itself and routes every click through one onClick to an optional
 * Listener. onClick tells the button apart from avatars by identity and by type.
 * setProfilePictures defers building the row with post so that it runs on the view's message
 * queue, and it adds only as many avatars as fit in the group's measured width.
 */
package com.solvotec.ui.livechat;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.Iterator;

public class OnlinePlayersView extends LinearLayout implements View.OnClickListener {
    private TextView playerCountLabel;
    private LinearLayout playersGroup;
    private Button seeAllButton;
    private Listener listener;

    public OnlinePlayersView(Context context) {
        super(context);
        init();
    }

    public OnlinePlayersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnlinePlayersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public OnlinePlayersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Attaching the layout to this view makes its views children of this one, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_chat_players, this, true);

        playerCountLabel = (TextView) findViewById(R.id.player_count_label);
        playersGroup = (LinearLayout) findViewById(R.id.players_group);

        seeAllButton = (Button) findViewById(R.id.see_all);
        seeAllButton.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
        seeAllButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener == null) return;

        if (v == seeAllButton) {
            listener.onSeeAllClicked();
        } else if (v instanceof ProfilePicture) {
            // The tag holds the entry id that was set when the avatar was built.
            listener.onPlayerClicked((String)v.getTag());
        }
    }

    public void setLabel(CharSequence label) {
        playerCountLabel.setText(label);
    }

    public static class Entry {
        public String id;
        public String url;
        public int color;
    }

    public void setProfilePictures(final Collection<Entry> entries, final Picasso picasso) {
        // The build is deferred to the view's message queue, which lets a layout pass run first
        // when the strip has just been made visible.
        post(new Runnable() {
            @Override
            public void run() {
                internalSetProfilePicture(entries, picasso);
            }
        });
    }

    private void internalSetProfilePicture(Collection<Entry> entries, Picasso picasso) {
        final int containerWidth = playersGroup.getMeasuredWidth();
        // Previous avatars are removed first, so each call replaces the row rather than adding to
        // it.
        playersGroup.removeAllViews();

        final int profilePictureWidth =
                getResources().getDimensionPixelSize(R.dimen.live_chat_profile_picture_width_height);
        final int margin =
                getResources().getDimensionPixelSize(R.dimen.live_chat_message_margin_start);

        // One params object is shared by all avatars; each avatar is square with a right margin.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(profilePictureWidth,
                profilePictureWidth);
        params.rightMargin = margin;

        // Counts the whole picture-plus-margin slots that fit the width. Example: a width of 300
        // px with 40 px pictures and 10 px margins gives 6. A zero width gives no avatars.
        final int maxCount = containerWidth / (profilePictureWidth + margin);
        final int entryCount = entries.size();

        Iterator<Entry> it = entries.iterator();
        // Stops at the smaller of the fit count and the entry count, so the iterator never moves
        // past its end; entries beyond the limit are not shown.
        for (int i = 0, l = Math.min(maxCount, entryCount); i < l; i++) {
            Entry entry = it.next();
            ProfilePicture view = new ProfilePicture(getContext());
            view.setLayoutParams(params);
            view.setPicture(picasso, entry.url, entry.color);
            view.setTag(entry.id);
            view.setOnClickListener(this);
            playersGroup.addView(view);
        }
    }

    public interface Listener {
        void onSeeAllClicked();
        void onPlayerClicked(String id);
    }
}
