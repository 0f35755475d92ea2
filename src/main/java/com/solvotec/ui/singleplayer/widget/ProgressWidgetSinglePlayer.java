/*
 * Shows one round of the single-player progress track: the round number in a circle, or in a
 * square on every fifth round, tinted from a cycle of six colours, with path lines to its
 * neighbours, a friends' names label and an optional high-score ring. init sets the round and then
 * derives, in order, the shape, width, visibility, text, colour and ring. initAs copies the round
 * and label of another widget, and setNextProgressWidgetReady shows the round after another
 * widget's. Those two, setPlayerHighScore and fadeOutHighScoreIndicator use views that init looks
 * up, so init must have run on this instance first. The width is a fifth of the screen and sits in
 * static fields that every instance shares.
 */
package com.solvotec.ui.singleplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.singleplayer.R;

import java.util.List;

import app.events.FollowerScore;

public class ProgressWidgetSinglePlayer extends FrameLayout {
  /**
   * Each round divisible by this is drawn as a square. For example, 10 % 5 == 0, so round 10 is a
   * square.
   */
  private static final int WILDCARD_ROUND = 5;
  /**
   * Friend name that setNextProgressWidgetReady passes to init before any follower text is
   * animated in.
   */
  public static final String NO_FRIEND = "";
  /**
   * A round of this value makes shouldHideWidget hide the widget and each of its parts.
   */
  public static final int NO_ROUND = 0;
  // factor applied to the round number's text size when it gains a digit
  public static final double PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE = 0.67;
  /**
   * These statics are shared by all instances and overwritten on every init.
   */
  public static int screenWidthInPixels;
  public static int widthOfWidget;
  public final int COLOR_WHITE = getResources().getColor(R.color.white);
  /**
   * Width divisor: on a screen 1080 px wide, each widget gets 1080 / 5 = 216 px.
   */
  public final int numberOfWidgetsVisible = 5;
  /**
   * Position of this widget in the track. Index 2 and index 3 get their own label handling, and
   * the high-score ring only shows above a cut-off index.
   */
  private int progressWidgetIndex;
  public int roundNumber;
  public TextView text;
  public TextView roundSquare;
  public ImageView backgroundSquare;
  public TextView roundCircle;
  public boolean isSquare;
  public ImageView backgroundCircle;
  /**
   * Round number compared with roundNumber to decide the ring. It stays 0 until setPlayerHighScore
   * is called.
   */
  public int playerHighScore;
  /**
   * Tint chosen by setColor and returned by getColor.
   */
  private int color_2;
  public ImageView backgroundOuterSquare;
  public ImageView backgroundOuterSquareHighscore;
  public ImageView backgroundOuterCircle;
  public ImageView backgroundOuterCircleHighscore;
  /**
   * Stays false until the first init finishes. setText applies its index-based label visibility
   * only while this is false.
   */
  private boolean hasInitProgressWidgetBefore;

  public ProgressWidgetSinglePlayer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflateLayout(context);
  }

  public ProgressWidgetSinglePlayer(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflateLayout(context);
  }

  public ProgressWidgetSinglePlayer(Context context) {
    super(context);

    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attaching to this view lets findViewById reach the inflated children.
    li.inflate(R.layout.widget_progress_single_player, this, true);
  }

  public void init(int round, String friendName, int progressIndex) {
    // Looked up first because setWidgetVisibleAfterAnimation, reached below, animates this label.
    text = (TextView) findViewById(R.id.namesOfFriends);

    roundNumber = round;
    this.progressWidgetIndex = progressIndex;
    // isSquare must be set before setFormat, setRound and setColor read it, and the screen width
    // must be read before the widget's width is set.
    setIsSquare();
    getScreenWidthInPixels();
    setProgressWidgetWidth();
    setFormat(isSquare);
    setPathLine();
    shouldHideWidget();
    // Re-shows a widget that has a real round but is currently hidden, for example one that an
    // earlier init with round 0 hid.
    if (roundNumber > 0 && getVisibility() != View.VISIBLE) {
      setWidgetVisibleAfterAnimation();
    }

    roundSquare = (TextView) findViewById(R.id.sp_round_number_square);
    backgroundSquare = (ImageView) findViewById(R.id.sp_progress_background_square);
    backgroundOuterSquare = (ImageView) findViewById(R.id.sp_progress_background_outer_square);
    backgroundOuterSquareHighscore =
        (ImageView) findViewById(R.id.sp_progress_background_outer_square_highscore);
    // The high-score rings of both shapes are tinted white whichever shape is shown.
    backgroundOuterSquareHighscore.setColorFilter(COLOR_WHITE);
    roundCircle = (TextView) findViewById(R.id.round_number_circle);
    backgroundCircle = (ImageView) findViewById(R.id.progress_background_circle);
    backgroundOuterCircle = (ImageView) findViewById(R.id.progress_background_outer_circle);
    backgroundOuterCircleHighscore =
        (ImageView) findViewById(R.id.progress_background_outer_circle_highscore);
    backgroundOuterCircleHighscore.setColorFilter(COLOR_WHITE);

    // These steps use the views looked up just above, so they must come after those lookups.
    setText(friendName);
    setRound();
    setColor();
    setBackgroundColor();

    // Set last, so the setText call above still applied the first-time visibility for the index.
    hasInitProgressWidgetBefore = true;
  }

  private void setPathLine() {
    // Round 1 has no earlier round, so its left connector is hidden. Only
    // setWidgetVisibleAfterAnimation shows it again, and only for rounds above 1.
    if (roundNumber == 1) {
      ImageView line = (ImageView) findViewById(R.id.pathLineLeft);
      line.setVisibility(View.INVISIBLE);
    }
  }

  private void setIsSquare() {
    // Round 0 also counts as square, because 0 % 5 == 0, though shouldHideWidget then hides it.
    isSquare = roundNumber % WILDCARD_ROUND == 0;
  }

  private void setProgressWidgetWidth() {
    widthOfWidget = screenWidthInPixels / numberOfWidgetsVisible;
    // The cast requires the parent to give this view RelativeLayout.LayoutParams, otherwise it
    // throws ClassCastException.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
    params.width = widthOfWidget;
    this.setLayoutParams(params);
  }

  private void getScreenWidthInPixels() {
    Resources resources = getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // Stored in the static field rather than returned, and read by setProgressWidgetWidth right
    // after.
    screenWidthInPixels = metrics.widthPixels;
  }

  private void setRound() {
    // The number goes into the view of the shape being shown.
    if (isSquare) {
      String round = String.valueOf(roundNumber);
      roundSquare.setText(round);
    } else {
      String round = String.valueOf(roundNumber);
      roundCircle.setText(round);
    }

    // Rounds 99 and 999 shrink the square view's text and rounds 100 and 1000 shrink the circle
    // view's text, whatever shape is shown. Each call scales the current size again.
    if (roundNumber == 99 || roundNumber == 999) {
      prepareShrinkingRoundNumber(true);
    }

    if (roundNumber == 100 || roundNumber == 1000) {
      prepareShrinkingRoundNumber(false);
    }
  }

  private void prepareShrinkingRoundNumber(boolean isSquare) {
    try {

      float textSize;
      double percentedTextSize;
      if (isSquare) {
        textSize = roundSquare.getTextSize();
        // getTextSize returns pixels, so the new size is set in pixels too. For example, 30 px
        // becomes 30 × 0.67 = 20.1 px.
        percentedTextSize = PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE * textSize;
        roundSquare.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) percentedTextSize);
      } else {
        textSize = roundCircle.getTextSize();
        percentedTextSize = PERCENT_OF_ORIGINAL_ROUND_TEXT_SIZE * textSize;
        roundCircle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) percentedTextSize);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  public void initFriendTextWithData(FollowerScore followerScore, TranslationHandler
      translationHandler) {
    // A count of 1 shows only the name. A count of 3 gives 2 extra friends and shows the name
    // followed by the plural key translated with 2. A count of 0 or less leaves the label
    // unchanged.
    if (followerScore.count == 1) {
      animateFriendText(followerScore.follower.name);
    } else if (followerScore.count > 1) {
      int extraFriendsNumber = followerScore.count - 1;
      String others =
          (extraFriendsNumber == 1 ? translationHandler.translate("[[single-player-match-scene.other]]", extraFriendsNumber) :
          translationHandler.translate("[[single-player-match-scene.others]]", extraFriendsNumber));
      animateFriendText(followerScore.follower.name + " " + others);
    }
  }

  private void animateFriendText(final String txt) {
    Animation anim = AnimationUtils.loadAnimation(getContext(),
        R.anim.sp_matchscene_friends_name_appear_first_time_anim);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        // The label text changes when the animation starts, so the new name appears with it.
        text.setText(txt);
      }

      @Override public void onAnimationEnd(Animation animation) {
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
    anim.reset();
    // Cancels any animation still running on the label before the new one starts.
    text.clearAnimation();
    text.startAnimation(anim);
  }

  public void setText(String text) {
    this.text.setText(text);
    // After the first init, the label's visibility is left to
    // changeVisibiltyForNamesAfterAnimation. Before that, index 2 starts hidden and every other
    // index starts shown.
    if (!hasInitProgressWidgetBefore) {
      if (progressWidgetIndex == 2) {
        this.text.setVisibility(View.INVISIBLE);
      } else {
        this.text.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setColor() {
    // Cycle of six: round 7 gives 1 and red, round 8 gives orange, round 11 gives blue, round 12
    // gives 0 and purple. Any remainder not listed, including negative ones, falls to red.
    int modulo = roundNumber % 6;
    if (modulo == 0) {
      color_2 = getResources().getColor(R.color.purple_primary);
    } else if (modulo == 5) {
      color_2 = getResources().getColor(R.color.blue_primary);
    } else if (modulo == 4) {
      color_2 = getResources().getColor(R.color.green_primary);
    } else if (modulo == 3) {
      color_2 = getResources().getColor(R.color.yellow_primary);
    } else if (modulo == 2) {
      color_2 = getResources().getColor(R.color.orange_primary);
    } else {
      color_2 = getResources().getColor(R.color.red_primary);
    }
    // Only the shape being shown is tinted.
    if (isSquare) {
      backgroundSquare.setColorFilter(color_2);
    } else {
      backgroundCircle.setColorFilter(color_2);
    }
  }

  /**
   * Returns 0 until setColor has run.
   */
  public int getColor() {
    return color_2;
  }

  private void setBackgroundColor() {
    // The cut-off index drops from 3 to 2 when the high score is 2. For example, with a high score
    // of 2, the widget for round 2 at index 3 shows the ring.
    int numberOfWidgetsToCutOff = 3;
    if (playerHighScore == 2) {
      numberOfWidgetsToCutOff = 2;
    }
    // the highscore ring is only shown on widgets past the cut-off index
    boolean roundIsHighscore =
        (roundNumber == playerHighScore
            && progressWidgetIndex > numberOfWidgetsToCutOff);
    if (roundIsHighscore) {
      if (isSquare) {
        backgroundOuterSquareHighscore.setVisibility(View.VISIBLE);
      } else {
        backgroundOuterCircleHighscore.setVisibility(View.VISIBLE);
      }
    } else {
      // Both rings are hidden, so a ring left over from an earlier round or shape never stays
      // visible.
      backgroundOuterSquareHighscore.setVisibility(View.INVISIBLE);
      backgroundOuterCircleHighscore.setVisibility(View.INVISIBLE);
    }
  }

  public void setPlayerHighScore(int playerHighScore) {
    // The ring is re-evaluated at once, so init must already have found the ring views.
    this.playerHighScore = playerHighScore;
    setBackgroundColor();
  }

  /**
   * The parameter shadows the field, and callers pass the field.
   */
  private void setFormat(boolean isSquare) {
    RelativeLayout circleBackground = (RelativeLayout) findViewById(R.id.formatCircle);
    RelativeLayout squareBackground = (RelativeLayout) findViewById(R.id.formatSquare);

    if (isSquare) {
      circleBackground.setVisibility(View.INVISIBLE);
      squareBackground.setVisibility(View.VISIBLE);
    } else {
      squareBackground.setVisibility(View.INVISIBLE);
      circleBackground.setVisibility(View.VISIBLE);
    }
  }

  private void shouldHideWidget() {
    // Only round 0 hides the widget. For other rounds nothing is changed here, and showing the
    // widget again is up to setWidgetVisibleAfterAnimation.
    if (roundNumber == NO_ROUND) {
      setVisibility(View.INVISIBLE);

      ImageView lineLeft = (ImageView) findViewById(R.id.pathLineLeft);
      ImageView lineRight = (ImageView) findViewById(R.id.pathLineRight);
      RelativeLayout square = (RelativeLayout) findViewById(R.id.formatSquare);
      RelativeLayout circle = (RelativeLayout) findViewById(R.id.formatCircle);
      TextView text = (TextView) findViewById(R.id.namesOfFriends);

      lineLeft.setVisibility(View.INVISIBLE);
      lineRight.setVisibility(View.INVISIBLE);
      square.setVisibility(View.INVISIBLE);
      circle.setVisibility(View.INVISIBLE);
      text.setVisibility(View.INVISIBLE);
    }
  }

  public void changeVisibiltyForNamesAfterAnimation() {
    // Index 3 fades its label out and hides it at the end. Index 2 shows its label when the
    // animation starts and animates it in. Every other index shows its label at once.
    if (progressWidgetIndex == 3) {
      Animation anim = AnimationUtils.loadAnimation(getContext(),
          R.anim.sp_matchscene_friend_names_to_indicator_fade_out_anim);
      anim.reset();
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          text.setVisibility(INVISIBLE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
      text.clearAnimation();
      text.startAnimation(anim);
    } else if (progressWidgetIndex == 2) {
      Animation anim = AnimationUtils.loadAnimation(getContext(),
          R.anim.sp_matchscene_friend_names_appear_from_indicator_anim);
      anim.reset();
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
          text.setVisibility(VISIBLE);
        }

        @Override public void onAnimationEnd(Animation animation) {
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
      text.clearAnimation();
      text.startAnimation(anim);
    } else {
      text.setVisibility(VISIBLE);
    }
  }

  private void setWidgetVisibleAfterAnimation() {
    // Shows the widget and its shape container, shows the left line only after round 1 and always
    // shows the right line, then handles the label by index.
    setVisibility(View.VISIBLE);

    if (isSquare) {
      ((RelativeLayout) findViewById(R.id.formatSquare)).setVisibility(View.VISIBLE);
    } else {
      ((RelativeLayout) findViewById(R.id.formatCircle)).setVisibility(View.VISIBLE);
    }
    if (roundNumber > 1) {
      ImageView lineLeft = (ImageView) findViewById(R.id.pathLineLeft);
      lineLeft.setVisibility(View.VISIBLE);
    }

    ImageView lineRight = (ImageView) findViewById(R.id.pathLineRight);
    lineRight.setVisibility(View.VISIBLE);
    changeVisibiltyForNamesAfterAnimation();
  }

  public void fadeOutHighScoreIndicator() {
    // Runs only when this widget's round equals the high score.
    if (roundNumber == playerHighScore) {
      Animation anim = AnimationUtils.loadAnimation(getContext(),
          R.anim.sp_matchscene_highscore_indicator_fade_out_anim);
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        // Both rings are hidden at the end, though only the ring of the shape being shown was
        // animated.
        @Override public void onAnimationEnd(Animation animation) {
          backgroundOuterSquareHighscore.setVisibility(INVISIBLE);
          backgroundOuterCircleHighscore.setVisibility(INVISIBLE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
      anim.reset();
      if (isSquare) {
        backgroundOuterSquareHighscore.clearAnimation();
        backgroundOuterSquareHighscore.startAnimation(anim);
      } else {
        backgroundOuterCircleHighscore.clearAnimation();
        backgroundOuterCircleHighscore.startAnimation(anim);
      }
    }
  }

  /**
   * Copies the round and the label text from another widget but keeps this widget's own index,
   * high score and width. It relies on an earlier init for the round, background and ring views.
   */
  public void initAs(final ProgressWidgetSinglePlayer singlePlayerProgressWidget) {
    text = (TextView) findViewById(R.id.namesOfFriends);

    roundNumber = singlePlayerProgressWidget.roundNumber;
    setIsSquare();
    setFormat(isSquare);
    setPathLine();
    shouldHideWidget();

    setText(singlePlayerProgressWidget.text.getText().toString());
    setRound();
    setColor();
    setBackgroundColor();
    // Unlike init, it re-shows the widget for any positive round whatever the current visibility.
    if (roundNumber > 0) {
      setWidgetVisibleAfterAnimation();
    }
  }

  public void setNextProgressWidgetReady(ProgressWidgetSinglePlayer progressWidgetSinglePlayer,
      List<FollowerScore> friendsData, TranslationHandler translationHandler) {
    // Shows the round after the given widget's round. For example, if that widget shows round 14,
    // this one is set up as round 15 at its own index.
    int indexToUse = progressWidgetSinglePlayer.roundNumber + 1;

    init(indexToUse, NO_FRIEND, progressWidgetIndex);
    if (friendsData != null) {
      for (FollowerScore friend : friendsData) {
        // Each friend whose score matches restarts the label animation, so when several match, the
        // last one's text stays.
        if (friend.score == indexToUse) {
          initFriendTextWithData(friend, translationHandler);
        }
      }
    }
  }
}
