package com.solvotec.ui.singleplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.FriendHighScore;

import java.util.ArrayList;
import java.util.List;

/**
 * One round marker on the progress path. Child views are looked up in init or initAs, so those
 * must run before the other methods.
 */
public class ProgressWidget extends FrameLayout {

	/*
	 * Class constants
	 */
	private static final int WILDCARD_ROUND = 5;
	/**
	 * Round 0 hides the whole widget.
	 */
	public static final int NO_ROUND = 0;
	public static final String NO_FRIEND = "";
	/**
	 * Applied to the current size, e.g. 30px becomes 20.1px.
	 */
	public static final double PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE = 0.67;

	/*
	 * Instance variables
	 */
	public boolean isSquare;
	public int roundNumber, playerHighScore;
	/**
	 * Controls name visibility: 2 starts hidden, 3 fades out, and above 3 allows the high-score
	 * ring.
	 */
	private int progressWidgetIndex;
	/**
	 * These are static, so every init overwrites them for all instances.
	 */
	public static int screenWidthInPixels, widthOfWidget;
	/**
	 * setText applies its visibility rule only while this is false.
	 */
	private boolean hasInitProgressWidgetBefore;
	/**
	 * Field initializers run after the super constructor, so resources are already available here.
	 */
	public final int COLOR_WHITE = getResources().getColor(R.color.white);

	/*
	 * Sub-container
	 */
	public TextView text, roundSquare, roundCircle;
	public ImageView backgroundSquare, backgroundOuterSquare, backgroundCircle, backgroundOuterCircle,
		backgroundOuterSquareHighscore, backgroundOuterCircleHighscore;

    /*
     * Constants
     */
    public final int numberOfWidgetsVisible = 5;

	/*
	 * Constructors
	 */
	public ProgressWidget(Context context) {
		super(context);
		setUpLayout(context);
	}

	public ProgressWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpLayout(context);
	}

	public ProgressWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpLayout(context);
	}

	private void setUpLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated views become children of this layout and
		// findViewById can reach them.
		inflater.inflate(R.layout.widget_single_player_progress, this, true);		
	}

	/**
	 * Inits the progress widget.
	 */
	public void init(int roundNumber, String friends, int index) {

		text = (TextView) findViewById(R.id.namesOfFriends);

		this.roundNumber = roundNumber;
		this.progressWidgetIndex = index;

		// isSquare must be set before setFormat, setRound and setColor read it.
		setIsSquare();  // Check if this round should be a square
		// The screen width must be known before the widget width is computed.
		getScreenWidthInPixels();
		setProgressWidgetWidth();  // Calculates and sets the width of the progress widget
		setFormat(isSquare);
		setPathLine();  // For arrow
		// Runs after setFormat and setPathLine so that hiding overrides what they made visible.
		shouldHideWidget();  // Hides the widget if this is the default value

		roundSquare = (TextView) findViewById(R.id.sp_round_number_square);
		backgroundSquare = (ImageView) findViewById(R.id.sp_progress_background_square);
		backgroundOuterSquare = (ImageView) findViewById(R.id.sp_progress_background_outer_square);
		backgroundOuterSquareHighscore = (ImageView) findViewById(R.id.sp_progress_background_outer_square_highscore);
		backgroundOuterSquareHighscore.setColorFilter(COLOR_WHITE);

		roundCircle = (TextView) findViewById(R.id.sp_round_number_circle);
		backgroundCircle = (ImageView) findViewById(R.id.sp_progress_background_circle);
		backgroundOuterCircle = (ImageView) findViewById(R.id.sp_progress_background_outer_circle);
		backgroundOuterCircleHighscore = (ImageView) findViewById(R.id.sp_progress_background_outer_circle_highscore);
		backgroundOuterCircleHighscore.setColorFilter(COLOR_WHITE);

		// The views above must be found first. The flag is set last, so this first setText still
		// applies its visibility rule.
		setText(friends);
		setRound();
		setColor();
		setBackgroundColor();

		hasInitProgressWidgetBefore = true;
	}

	private void setPathLine() {
		if(roundNumber == 1) {
			(findViewById(R.id.pathLineLeft)).setVisibility(View.INVISIBLE);
		}
	}

	private void setIsSquare() {
		// Every fifth round is square, e.g. 5, 10, 15. Round 0 also yields true.
		isSquare = (roundNumber % WILDCARD_ROUND == 0);
	}

	/**
	 * Sets the layout parameters for the progress widget.
	 */
	private void setProgressWidgetWidth() {

		// Diving the screen into proper proportions for the progress widgets 
		widthOfWidget = screenWidthInPixels / numberOfWidgetsVisible;

		// Requires a RelativeLayout parent whose layout params are already set.
		RelativeLayout.LayoutParams paramLayout = (RelativeLayout.LayoutParams) this.getLayoutParams();
		paramLayout.width = widthOfWidget;
		this.setLayoutParams(paramLayout);
	}

	private void getScreenWidthInPixels() {
		screenWidthInPixels = getResources().getDisplayMetrics().widthPixels;
	}
	
	private void setRound() {
		if(isSquare) {
			roundSquare.setText(String.valueOf(roundNumber));
		} else {
			roundCircle.setText(String.valueOf(roundNumber));
		}
		// Shrink text size for the large numbers that wont fit in the circle or square
		if(roundNumber == 99 || roundNumber == 999) {
			// true shrinks roundSquare and false shrinks roundCircle. Only these four exact rounds
			// shrink.
			prepareShrinkingRoundNumber(true);
		}
		if(roundNumber == 100 || roundNumber == 1000) {
			prepareShrinkingRoundNumber(false);
		}
	}

	/**
	 * Prepares the given TextView for shrinking to a certain size
	 */
	private void prepareShrinkingRoundNumber(boolean isSquare) {

		// Each call compounds the shrink: 30px becomes 20.1px, then 13.47px. If the round views
		// are null, the trace is printed and the sizes stay unchanged.
		try {
			float currentTextSize;

			if(isSquare) {
				currentTextSize = roundSquare.getTextSize();
				roundSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (currentTextSize * PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE));
			} else {
				currentTextSize = roundCircle.getTextSize();
				roundCircle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (currentTextSize * PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE));
			}
		}
		catch(NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Animates the friend text.
	 */
	public void initFriendTextWithData(List<String> namesOfFriends) {

		// An empty list changes nothing and starts no animation. A null list throws.
		String textToDisplay = "";

		if(namesOfFriends.size() == 1) {
			textToDisplay = namesOfFriends.get(0);
			animateFriendText(textToDisplay);
		}
		if(namesOfFriends.size() > 1) {
			int firstElement = 0;
			// The first name is followed by the count of the remaining names, e.g. three names
			// give 2.
			textToDisplay = namesOfFriends.get(firstElement) + " and " + (namesOfFriends.size() - 1) + " Olí";
			animateFriendText(textToDisplay);
		}
	}

	/**
	 * Animates the friend text.
	 */
	private void animateFriendText(final String txt) {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.sp_matchscene_friends_name_appear_first_time_anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The new text appears only once the animation starts.
				text.setText(txt);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Nothing to do here
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Nothing to do here
			}
		});

		// Clearing first replaces any running animation, and reset makes this one start from the
		// beginning.
		anim.reset();
		text.clearAnimation();
		text.startAnimation(anim);	
	}

	/**
	 * Sets the text to display underneath the progress widget.
	 */
	public void setText(String txt) {
		text.setText(txt);
		// After the first init, only the text changes and visibility is left to the animations.
		if(!hasInitProgressWidgetBefore) {
			if(progressWidgetIndex == 2) {
				text.setVisibility(View.INVISIBLE);
			} else {
				text.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sets the color of the round indicator based on the current round.
	 */
	private void setColor() {
		int colorRes = R.color.red_primary;

		// This is a six-round cycle: 2 orange, 3 yellow, 4 green, 5 blue, 0 purple. Remainder 1
		// and negative rounds stay red.
		if(roundNumber % 6 == 0) {
			colorRes = R.color.purple_primary;
		} else
			if(roundNumber % 6 == 5) {
				colorRes = R.color.blue_primary;
			} else
				if(roundNumber % 6 == 4) {
					colorRes = R.color.green_primary;
				} else
					if(roundNumber % 6 == 3) {
						colorRes = R.color.yellow_primary;
					} else
						if(roundNumber % 6 == 2) {
							colorRes = R.color.orange_primary;
						}

		int color = getResources().getColor(colorRes);

		if(isSquare) {
			backgroundSquare.setColorFilter(color);
		} else {
			backgroundCircle.setColorFilter(color);
		}
	}

	private void setBackgroundColor() {
		// Touches the ring views, so init must have run first. In every other case both rings are
		// hidden.
		if(roundNumber == playerHighScore && progressWidgetIndex > 3) {
			if(isSquare) {
				backgroundOuterSquareHighscore.setVisibility(View.VISIBLE);
			} else {
				backgroundOuterCircleHighscore.setVisibility(View.VISIBLE);
			}
		} else {
			backgroundOuterSquareHighscore.setVisibility(View.INVISIBLE);
			backgroundOuterCircleHighscore.setVisibility(View.INVISIBLE);
		}
	}

	public void setPlayerHighScore(int playerHighScore) {
		this.playerHighScore = playerHighScore;
		setBackgroundColor();
	}

	/**
	 * Sets the format to be a square or circle depending on the round (isSquare set in init)
	 */
	private void setFormat(boolean isSquare) {
		RelativeLayout formatCircle = (RelativeLayout) findViewById(R.id.formatCircle);
		RelativeLayout formatSquare = (RelativeLayout) findViewById(R.id.formatSquare);
		if(isSquare) {
			formatCircle.setVisibility(View.INVISIBLE);
			formatSquare.setVisibility(View.VISIBLE);
		} else {
			formatSquare.setVisibility(View.INVISIBLE);
			formatCircle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides any and all views in the progress widget that capable of being hidden if roundNumber is the default value.
	 */
	private void shouldHideWidget() {
		if(roundNumber == NO_ROUND) {
			// INVISIBLE keeps the layout space, so neighbouring widgets hold their positions.
			this.setVisibility(View.INVISIBLE);
			(findViewById(R.id.pathLineLeft)).setVisibility(View.INVISIBLE);
			(findViewById(R.id.pathLineRight)).setVisibility(View.INVISIBLE);
			(findViewById(R.id.formatSquare)).setVisibility(View.INVISIBLE);
			(findViewById(R.id.formatCircle)).setVisibility(View.INVISIBLE);
			(findViewById(R.id.namesOfFriends)).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Changes the visibility of TextViews depending on what progress widget is before and after the animation.
	 */
	public void changeVisibiltyForNamesAfterAnimation() {
		// Index 3 hides its names at the end of the fade. Index 2 shows them at the start. All
		// other indices show them at once.
		if(progressWidgetIndex == 3) {

			Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sp_matchscene_friend_names_to_indicator_fade_out_anim);
			fadeOutAnimation.reset();
			fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// Nothing to do here
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					text.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					// Nothing to do here
				}
			});
			text.clearAnimation();
			text.startAnimation(fadeOutAnimation);

		} else if (progressWidgetIndex == 2) {
			
			Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sp_matchscene_friend_names_appear_from_indicator_anim);
			fadeInAnimation.reset();
			fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					text.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Nothing to do here
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					// Nothing to do here
				}
			});
			text.clearAnimation();
			text.startAnimation(fadeInAnimation);
		} else {
			text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Makes the progress widgets visible after the the animation plays when the score is updated in the game.
	 */
	private void setWidgetVisibleAfterAnimation() {
		this.setVisibility(View.VISIBLE);
		if(isSquare) {
			(findViewById(R.id.formatSquare)).setVisibility(View.VISIBLE);
		}
		else {
			(findViewById(R.id.formatCircle)).setVisibility(View.VISIBLE);
		}
		// Round 1 has no predecessor to connect to.
		if(roundNumber > 1) {  // No arrow to display for the first square
			(findViewById(R.id.pathLineLeft)).setVisibility(View.VISIBLE);
		}
		(findViewById(R.id.pathLineRight)).setVisibility(View.VISIBLE);
		changeVisibiltyForNamesAfterAnimation();
	}

	/**
	 * Fades out the indicator that marks the player's high score round.
	 */
	public void fadeOutHighScoreIndicator() {
		// Unlike setBackgroundColor, this does not check the index. Both rings are hidden when the
		// animation ends.
		if(roundNumber == playerHighScore) {

			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.sp_matchscene_highscore_indicator_fade_out_anim);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// Nothing to do here
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					backgroundOuterSquareHighscore.setVisibility(View.INVISIBLE);
					backgroundOuterCircleHighscore.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					// Nothing to do here
				}
			});
			animation.reset();
			if(isSquare) {
				backgroundOuterSquareHighscore.clearAnimation();
				backgroundOuterSquareHighscore.startAnimation(animation);
			} else {
				backgroundOuterCircleHighscore.clearAnimation();
				backgroundOuterCircleHighscore.startAnimation(animation);
			}
		}
	}

	/**
	 * Inits an additional progress widget to have the same data to display as the passed in progress widget.
	 */
	public void initAs(ProgressWidget progressWidgetToMimick) {

		// Copies only the round and text. The index, width and hasInitProgressWidgetBefore are not
		// copied or set, so setText reapplies its visibility rule on each call.
		text = (TextView) findViewById(R.id.namesOfFriends);

		this.roundNumber = progressWidgetToMimick.roundNumber;

		setIsSquare();  // Check if this round should be a square
		setFormat(isSquare);
		setPathLine();  // For arrow
		shouldHideWidget();  // Hides the widget if this is the default value

		// The widget being copied must already be initialised, or its text is null.
		setText(progressWidgetToMimick.text.getText().toString());
		setRound();
		setColor();
		setBackgroundColor();
		// Round 0 stays hidden by shouldHideWidget.
		if(roundNumber > NO_ROUND) {
			setWidgetVisibleAfterAnimation();
		}
	}

	/**
	 * Sets a progress widget to display data as if it is the next progress widget at the end of a round and sets friend's names.
	 * @param currentProgressWidget The current progress widget
	 * @param friends The list of friends to display above the current progress widget
	 */
	public void setNextProgressWidgetReady(ProgressWidget currentProgressWidget, List<FriendHighScore> friends) {
		int nextRound = currentProgressWidget.roundNumber + 1;
		// Reuses this widget's own index and clears the names through NO_FRIEND.
		this.init(nextRound, NO_FRIEND, progressWidgetIndex);
		if(friends != null) {
			List<String> namesOfFriend = new ArrayList<String>();
			for(FriendHighScore friend : friends) {
				// Only friends whose score equals the next round exactly are named. With none, the
				// text stays empty.
				if(friend.score == nextRound) {
					namesOfFriend.add(friend.name);
				}
			}
			this.initFriendTextWithData(namesOfFriend);
		}
	}

}
