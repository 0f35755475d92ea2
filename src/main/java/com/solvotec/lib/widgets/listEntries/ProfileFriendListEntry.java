/*
 * Builds a profile row with a friend toggle button that is always tinted green. setPlayer stores
 * the friend flag, source and player, fills the views itself without the base setPlayer, and
 * attaches ProfileFriendClickListener. updateButton draws either a filled white-text "Friend" or
 * an outlined green "Add". The FriendStatusCallback methods set isFriend, redraw the button and
 * reattach a listener, which re-arms the button after a tap cleared it.
 */
package com.solvotec.lib.widgets.listEntries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import internal.ClassNameResolver;
import internal.FriendStatusCallback;
import internal.OpponentData;
import internal.ProfilePictureLoader;
import internal.QuizPlayer;

public class ProfileFriendListEntry extends AbstractPlayerListEntry<QuizPlayer> implements FriendStatusCallback {
	
	/**
	 * Holds the state the button shows; the click listener reads it to choose between removing and
	 * adding.
	 */
	boolean isFriend;
	/**
	 * Passed to AddFriendTask; the base player field is not set by this class.
	 */
	QuizPlayer currentPlayer;

	public ProfileFriendListEntry(Context context) {
		super(context);
	}

	@Override
	public void setPlayer(final OpponentData source, final QuizPlayer player, 
			final Class<?> targetActivity, boolean isFriend) {
		
		// The fourth parameter here is the friend flag, not a challenge flag.
		this.isFriend = isFriend;
		this.source = source;
		this.currentPlayer = player;
    	final int color = context.getResources().getColor(R.color.green);
		
		final TextView displayName = (TextView) vf.findView(this, R.id.display_name);
		final TextView title = (TextView) vf.findView(this, R.id.title);
		
    	displayName.setText(player.displayName);
    	title.setText(player.title);
    	
    	final ProfilePicture profilePicture = (ProfilePicture) vf.findView(this, R.id.profile_picture);
    	profilePicture.setData(player.id, color);
    	final String imageUrl;
    	try {
    		// The picture size constant is looked up reflectively
    		final Class<?> profileSizeEnumClass = ClassNameResolver.resolveClass("o.\u010b");
    		imageUrl = player.getImageUrl((Enum<?>) profileSizeEnumClass.getField("\u02cf").get(null));
    	} catch (Throwable thrown) {
    		throw sneakyThrow(thrown);
    	}
    	ProfilePictureLoader.load(this.context, imageUrl, profilePicture);
    	final TextView button = (TextView) vf.findView(this, R.id.button);
    	// The listener is attached before updateButton so the button is live as soon as it is
    	// drawn.
    	button.setOnClickListener(new ProfileFriendClickListener(this, button));
    	updateButton(isFriend);
    	
		// Assigned last, which is fine because the listener reads playerId only when tapped.
		playerId = player.id;
	}
	
	@Override
	public final void setFriendStatus(boolean isFriend) {
		this.isFriend = isFriend;
		
		updateButton(isFriend);
    	final TextView button = (TextView) vf.findView(this, R.id.button);
    	button.setOnClickListener(new ProfileFriendClickListener(ProfileFriendListEntry.this, button));
	}
	
	@Override
	public final void setPendingState(boolean isPending) {
		// Example: isPending true sets isFriend false and shows "Add", while isPending false shows
		// "Friend".
		this.isFriend = !isPending;
		
		updateButton(!isPending);
    	final TextView button = (TextView) vf.findView(this, R.id.button);
    	button.setOnClickListener(new ProfileFriendClickListener(this, button));
	}
	
	final void updateButton(boolean isFriendNow) {
		// Finds the button with findViewById rather than the ViewFinder.
		final TextView button = (TextView) findViewById(R.id.button);
		final Drawable background;
		final int color = context.getResources().getColor(R.color.green);
		// true uses the full button background with white text, and false uses the small
		// background, mutated, with green text.
		if (isFriendNow) {
			background = context.getResources().getDrawable(R.drawable.button_background);
			button.setText("Friend");
			button.setTextColor(Color.WHITE);
		} else {
			background = context.getResources().getDrawable(R.drawable.button_background_small).mutate();
			button.setText("Add");
			button.setTextColor(color);
		}
		
		// Both branches are tinted green, so only the drawable and the text color differ.
		background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		button.setBackgroundDrawable(background);
	}

	// Rethrows any throwable unchanged, checked or not
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
