/*
 * Builds a friend row whose button either challenges or adds. setPlayer picks green for a
 * challenge and black otherwise, and setNewFriend always uses orange. Both go through bindPlayer,
 * which stores targetActivity, player and source for the click listeners before the base binding
 * runs. As a FriendStatusCallback, setFriendStatus(false) resets the button to a black "Add".
 */
package com.solvotec.lib.widgets.listEntries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvotec.core.R;

import internal.FriendStatusCallback;
import internal.OpponentData;
import internal.QuizPlayer;

public class FriendListEntry extends AbstractPlayerListEntry<QuizPlayer> implements FriendStatusCallback{
	
	/**
	 * Package-private so FriendChallengeClickListener can read it when starting the activity.
	 */
	Class<?> targetActivity;

	public FriendListEntry(Context context) {
		super(context);
	}

    public FriendListEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendListEntry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public void setPlayer(OpponentData source, QuizPlayer player, 
			final Class<?> targetActivity, boolean isChallenge) {	
		final int color = isChallenge ? context.getResources().getColor(R.color.green) : Color.BLACK;
		bindPlayer(source, player, targetActivity, isChallenge, color);
	}

	private void bindPlayer(OpponentData source, QuizPlayer player,
			final Class<?> targetActivity, boolean isChallenge, final int color) {
		// These fields are stored before the listeners are attached, and the listeners read them
		// at tap time.
		this.targetActivity = targetActivity;
		this.player = player;
		this.source = source;
		
		super.setPlayer(player, color);
		final TextView button = (TextView) this.vf.findView(this, R.id.button);
		// isChallenge true gives "Challenge" with a challenge listener, and false gives "Add" with
		// an add listener that can later switch the button to challenge.
		if(isChallenge) {
			button.setText("Challenge");

			button.setOnClickListener(new FriendChallengeClickListener(FriendListEntry.this));
		}
		else {
			button.setText("Add");
			button.setOnClickListener(new FriendAddClickListener(FriendListEntry.this, button));
		}
	}
	
	public void setNewFriend(OpponentData source, QuizPlayer player,
			final Class<?> targetActivity, boolean isChallenge) {
		// Only the color differs from setPlayer; isChallenge still chooses the label and listener.
		final int color = getResources().getColor(R.color.orange);
		
		bindPlayer(source, player, targetActivity, isChallenge, color);
		
	}
	
	@Override
	public final void setFriendStatus(boolean isFriend) {
		// A true status leaves the button exactly as it is.
		if (!isFriend) {
			TextView button = (TextView) vf.findView(this, R.id.button);
			Drawable background = context.getResources().getDrawable(R.drawable.button_background_small).mutate();
			background.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
			button.setBackgroundDrawable(background);
			button.setTextColor(Color.BLACK);
			button.setText("Add");
	    	button.setOnClickListener(new FriendAddClickListener(FriendListEntry.this, button));
		}
	}

	@Override
	public final void setPendingState(boolean isPending) {
	}
}
