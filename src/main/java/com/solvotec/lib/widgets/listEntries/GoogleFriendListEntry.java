/*
 * Builds a row for a GoogleFriend. It shows the name and the friend's image URL in the picture,
 * hides the subtitle, and makes the button either an inert "Invited" label or an "Invite" action.
 * Tapping that action records an event with the friend and the row's position. The four-argument
 * setPlayer does nothing, so callers bind through setPlayer(friend, color).
 */
package com.solvotec.lib.widgets.listEntries;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import internal.ClassNameResolver;
import internal.DbCacheRegistry;
import internal.GoogleFriend;
import internal.OpponentData;
import internal.ProfilePictureLoader;

public class GoogleFriendListEntry extends AbstractPlayerListEntry<GoogleFriend> {

	public GoogleFriendListEntry(Context context) {
		super(context);
	}

	@Override
	public void setPlayer(OpponentData source, GoogleFriend player, 
			final Class<?> targetActivity, boolean isChallenge) {
	}

	@Override
	public void setPlayer(final GoogleFriend player, int color) {
		playerId = player.id;
		final TextView displayName = (TextView) vf.findView(this, R.id.display_name);
		final TextView title = (TextView) vf.findView(this, R.id.title);
		
    	displayName.setText(player.displayName);
    	title.setVisibility(View.GONE);
    	
    	final ProfilePicture profilePicture = (ProfilePicture) vf.findView(this, R.id.profile_picture);
    	// The picture neither takes focus nor consumes touches inside the row.
    	profilePicture.setFocusable(false);
    	profilePicture.setFocusableInTouchMode(false);
    	profilePicture.setClickable(false);
    	
    	profilePicture.setData(player.id, color);
    	try {
    		// The size constant is looked up but the plain image url is used
    		ClassNameResolver.resolveClass("o.\u010b").getField("\u02cf").get(null);
    	} catch (Throwable thrown) {
    		throw sneakyThrow(thrown);
    	}
		// Unlike the other rows, the URL comes straight from the friend's field, with no size
		// argument.
		final String imageUrl = player.imageUrl;
    	ProfilePictureLoader.load(this.context, imageUrl, profilePicture);
    	
    	final TextView button = (TextView) vf.findView(this, R.id.button);
		final Drawable background = context.getResources().getDrawable(R.drawable.button_background_small).mutate();
		final String s;
		if (player.invited) {
			s = "Invited";
			// Clearing the listener drops any listener that an earlier bind of this same view
			// attached.
			button.setOnClickListener(null);
		} else {
			s = "Invite";
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// position is read when the tap happens, so the value recorded is whatever the
					// field holds at that moment.
					DbCacheRegistry.record("GOOGLE_INVITE_CLICKED", player, position);
				}
			});
		}
		button.setTextColor(color);
		background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		button.setText(s);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {	    	
		    button.setBackgroundDrawable(background);  
		} else {    	
		    button.setBackground(background);
		}
	}

	// Rethrows any throwable unchanged, checked or not
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
	
}
