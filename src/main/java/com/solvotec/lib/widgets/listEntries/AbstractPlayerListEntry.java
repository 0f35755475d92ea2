/*
 * Builds one row of a player list. Every constructor inflates a shared item layout into this
 * RelativeLayout, and subclasses then put a player into its name, subtitle, picture and action
 * button. The protected setPlayer(T, int) fills those views and tints the button with one color.
 * Subclasses call it from their own public setPlayer and then set the button's label and click
 * handling. Fields such as player, source and playerId are written during binding and read later
 * by click listeners in this package, so a row must be bound before its button is tapped.
 */
package com.solvotec.lib.widgets.listEntries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import internal.ClassNameResolver;
import internal.OpponentData;
import internal.PlayerBase;
import internal.QuizPlayer;
import internal.ViewFinder;
import internal.ProfilePictureLoader;

public abstract class AbstractPlayerListEntry <T extends PlayerBase> extends RelativeLayout{

	protected Context context;
	protected QuizPlayer player;
	protected OpponentData source;
	protected String playerId;
	/**
	 * Looks up children of the inflated layout by id; each caller casts the result to the view
	 * type it expects at that id.
	 */
	protected ViewFinder vf = new ViewFinder();
	/**
	 * Public so code outside the row can store its index; GoogleFriendListEntry reads it when an
	 * invite click is recorded.
	 */
	public int position;

	public AbstractPlayerListEntry(Context context) {
	    this(context, null);
	}

	public AbstractPlayerListEntry(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public AbstractPlayerListEntry(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);

			// Inflating with this view as the root attaches the layout's children directly to the
			// row, which is why later lookups search from this.
			this.context = context;
    	final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.widget_friend_list_item, this);

	}

	

    /**
     * Does nothing here; each subclass overrides it with its own binding.
     */
    public void setPlayer(OpponentData source, T player, final Class<?> targetActivity, boolean isChallenge) {
    }

    /**
     * GONE also removes the line's space from the layout, unlike INVISIBLE.
     */
    public final void hideLine() {
    	ImageView line = (ImageView)vf.findView(this, R.id.line);
    	line.setVisibility(View.GONE);
    }
    public final void showLine() {
    	ImageView line = (ImageView)vf.findView(this, R.id.line);
    	line.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the resource to the inner background layout, not to this RelativeLayout.
     */
    public void setBackdrop(int backdrop) {
	    LinearLayout background = (LinearLayout)vf.findView(this, R.id.background);
	    background.setBackgroundResource(backdrop);
    }

	@Override
	public void setBackgroundColor(final int color) {
		final LinearLayout background = (LinearLayout)vf.findView(this, R.id.background);
    	background.setBackgroundColor(color);
	}

	@SuppressLint("NewApi")
	protected void setPlayer(T player, int color) {
		// Stored first because click listeners in subclasses read playerId when the button is
		// tapped.
		playerId = player.getId();
    	final TextView displayName = (TextView) vf.findView(this, R.id.display_name);
    	final TextView title = (TextView) vf.findView(this, R.id.title);
		
    	displayName.setText(player.getDisplayName());
    	title.setText(player.getSubtitle());
    	
    	final ProfilePicture profilePicture = (ProfilePicture) vf.findView(this, R.id.profile_picture);
    	profilePicture.setData(player.getId(), color);
    	final String imageUrl;
    	try {
    		// The picture size constant is looked up reflectively
    		final Class<?> profileSizeEnumClass = ClassNameResolver.resolveClass("o.\u010b");
    		imageUrl = player.getImageUrl((Enum<?>) profileSizeEnumClass.getField("\u02cf").get(null));
    	} catch (Throwable thrown) {
    		throw sneakyThrow(thrown);
    	}
    	ProfilePictureLoader.load(this.context, imageUrl, profilePicture);
    	
		// mutate() gives this row its own drawable state, so the color filter does not tint other
		// buttons that load the same resource.
		final Drawable background = context.getResources().getDrawable(R.drawable.button_background_small).mutate();
		// MULTIPLY scales each channel, so white parts of the drawable take exactly the given
		// color and darker parts stay darker.
		background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		final TextView button = (TextView) findViewById(R.id.button);
		// setBackground exists only from API 16; older devices fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {	    	
		    button.setBackgroundDrawable(background);  
		} else {    	
		    button.setBackground(background);
		}
		button.setTextColor(color);
	}

	// Rethrows any throwable unchanged, checked or not
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// Generics are erased at runtime, so the cast does nothing and the original throwable
		// leaves unwrapped. Callers write throw sneakyThrow(...) so that the compiler knows
		// control stops there.
		throw (E) thrown;
	}
}
