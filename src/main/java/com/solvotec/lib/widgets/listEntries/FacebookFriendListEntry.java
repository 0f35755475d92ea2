/*
 * Builds a row for a FacebookFriend. It shows the name and picture, hides the subtitle, and makes
 * the button either an inert "Invited" label or an action whose tap records an event with the
 * friend. Each constructor also moves the name view after inflation. setPlayer(friend, color)
 * delegates with isWidget false, and the four-argument override does nothing, so callers bind
 * through the color-taking overloads.
 */
package com.solvotec.lib.widgets.listEntries;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import internal.ClassNameResolver;
import internal.DbCacheRegistry;
import internal.FacebookFriend;
import internal.OpponentData;
import internal.ProfilePictureLoader;

public class FacebookFriendListEntry extends AbstractPlayerListEntry<FacebookFriend> {

	public FacebookFriendListEntry(Context context) {
		super(context);
		alignDisplayName();
	}

	/**
	 * Changes the existing layout params in place and adds both bottom alignment and vertical
	 * centering. The constructors call it right after inflation, before the row is first laid out.
	 */
	private void alignDisplayName() {
		TextView displayName = (TextView) vf.findView(this, R.id.display_name);
		RelativeLayout.LayoutParams lp = (LayoutParams) displayName.getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
	}

	public FacebookFriendListEntry(Context context, AttributeSet attrs) {
		super(context, attrs);
		alignDisplayName();
	}

	public FacebookFriendListEntry(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		alignDisplayName();
	}

	@Override
	public void setPlayer(final OpponentData source, FacebookFriend player, 
			final Class<?> targetActivity, boolean isChallenge) {
	}

	public void setPlayer(final FacebookFriend player, int color, boolean isWidget) {
		playerId = player.id;
		final TextView displayName = (TextView) vf.findView(this, R.id.display_name);
		final TextView title = (TextView) vf.findView(this, R.id.title);

		displayName.setText(player.displayName);
		title.setVisibility(View.GONE);

		final ProfilePicture profilePicture = (ProfilePicture) vf.findView(this, R.id.profile_picture);
		// The picture is made non-focusable and non-clickable so that it neither takes focus nor
		// consumes touches inside the row.
		profilePicture.setFocusable(false);
		profilePicture.setFocusableInTouchMode(false);
		profilePicture.setClickable(false);

		profilePicture.setData(player.id, color);
		final String imageUrl;
		try {
			// The picture size constant is looked up reflectively
			final Class<?> profileSizeEnumClass = ClassNameResolver.resolveClass("o.\u010b");
			imageUrl = player.getImageUrl((Enum<?>) profileSizeEnumClass.getField("\u02cf").get(null));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
		ProfilePictureLoader.load(context, imageUrl, profilePicture);

		final TextView button = (TextView) vf.findView(this, R.id.button);
		final Drawable background = context.getResources().getDrawable(R.drawable.button_background_small).mutate();
		String s;
		if (player.invited) {
			s = "Invited";
			// Clearing the listener also drops any listener that an earlier bind of this same view
			// attached.
			button.setOnClickListener(null);
		} else {
			// Example: isWidget true with canChallenge true gives "Challenge", isWidget true with
			// canChallenge false gives "Add", and isWidget false gives "Invite", which is always
			// the case through setPlayer(player, color).
			s = isWidget ? player.canChallenge ? "Challenge" : "Add" : "Invite";
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// playerId is read from the field when the tap happens, so a row that has
					// since been rebound records its current id.
					DbCacheRegistry.record("FACEBOOK_INVITE_CLICKED", playerId, player);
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


	@Override
	public void setPlayer(FacebookFriend player, int color) {
		setPlayer(player, color, false);
	}

	// Rethrows any throwable unchanged, checked or not
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}

}
