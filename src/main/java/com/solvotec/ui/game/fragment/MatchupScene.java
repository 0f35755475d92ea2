/*
 * Runs the animated match-up screen shown before a game: a logo ring pulses while a progress bar
 * fills, then the opponent's and player's wallpapers and cards slide in, and finally the ring
 * scales up and the host is told the match can start. The host activity is cast to
 * MatchupSceneHandler in onAttach and supplies ranks, titles, fees and coin counts. setMatchData,
 * setTournament and setQuickPlay store the data and mode that setupView and the wall methods read.
 * In tournament mode the ring shows a rotating prize view, and ten coin images per side fly along
 * curved paths into a central prize pile, updating the shown totals as player coins land. Animator
 * listeners chain each stage to the next, and several test mHandler so the chain stops once the
 * fragment is detached.
 */
package com.solvotec.ui.game.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.event.SceneEvent;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.widget.match.MatchOpponentCard;
import com.solvotec.ui.widget.match.MatchPlayerCard;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

public class MatchupScene extends BaseFragment implements MatchupSceneAdapter {

    /**
     * Timings in milliseconds for the ring, cards, progress bar and pulse; the ring's scale-out
     * waits RING_ANIMATE_OUT_START_DELAY after the opponent's slide-in ends.
     */
    public static final int RING_ANIMATE_OUT_DURATION = 600;
    public static final int RING_ANIMATE_OUT_START_DELAY = 4400;
    public static final int CARD_ANIMATION_DURATION = 300;
    public static final int CARD_ANIMATION_START_DELAY = 200;
    public static final int LOGO_PROGRESS_DURATION = 600;
    public static final int LOGO_PROGRESS_START_DELAY = 300;
    public static final int RING_PULSE_ANIMATION_DURATION = 1000;

    /**
     * Rotation and coin-path constants; the offsets are pixel distances added to the coin curve's
     * control points, and COIN_CURVE_ANIMATION_ZOFFSET also sets the flying coin's translationZ.
     */
    private static final int PRIZE_REWARD_RING_ROTATION_ANGLE = 360;
    private static final int PRIZE_REWARD_RING_ROTATE_ANIMATION_DURATION = 3000;
    private static final int COIN_CURVE_ANIMATION_XOFFSET = 100;
    private static final int COIN_CURVE_ANIMATION_YOFFSET = 300;
    private static final int COIN_CURVE_ANIMATION_ZOFFSET = 100;

    private GothamTextView tournamentTitle;
    private GothamTextView totalTournamentCoins;
    private float finalDestinationX;
    private float finalDestinationY;
    /**
     * Divisor for the player-coin totals shown while coins land; each landing player coin lowers
     * it by one, so with ten coins it runs from 10 down to 1 and the last update shows the full
     * amounts.
     */
    private int coinUpdateOffset = 10;
    /**
     * Counts gem animations started in newAnimation; it feeds their duration and their stacking
     * height.
     */
    private int j = 0;

    /**
     * Event names posted through SceneEvent when the player or opponent card finishes sliding in.
     */
    public static class MatchupSceneEvent {
        public static final String SHOW_PLAYER_WALL = "SHOW_PLAYER_WALL";
        public static final String SHOW_OPPONENT_WALL = "SHOW_OPPONENT_WALL";
    }

    /**
     * Host activity cast in onAttach and set to null in onDetach; listeners test it for null so
     * callbacks that arrive after detach skip handler calls.
     */
    private MatchupSceneHandler mHandler;
    private ImageView opponentWallpaper;
    private ImageView playerWallpaper;
    private MatchPlayerCard playerCard;
    private MatchOpponentCard opponentCard;
    private PlayerUi player;
    private Opponent opponent;
    private View progressView;
    private ImageView logoRing;
    /**
     * Set by setTournament; initViews and setupView branch on it, so it has to be set before the
     * view is built or the tournament views stay unbound.
     */
    private boolean isTournament;
    private ImageView playerTournamentCoinIcon;
    private ImageView opponentTournamentCoinIcon;
    private ImageView tournamentTotalPrizeCoins;
    private ObjectAnimator logoPulseAnimator;
    private ImageView solvotecLogo;
    private AnimatorListenerAdapter logoPulseAnimatorListener;
    private AnimatorListenerAdapter logoProgressAnimatorListener;
    private LinearLayout matchUpPrizeView;
    private RotateAnimation prizeCircleRotateAnimator;
    private ObjectAnimator coinAnimator;
    /**
     * Each new coin replaces these references, so only the most recently created coin animator is
     * held.
     */
    private ValueAnimator coinPathAnimatorforBelowLollipop;
    private RelativeLayout baseView;
    private long prevDelay = 0;

    /**
     * A coin's start delay is delay minus delayOffset times its index: with these values coin 1
     * waits 900 ms and coin 10 waits 0 ms, so the last coin created moves first.
     */
    private long delayOffset = 100;
    private long delay = 1000;
    /**
     * Entry fee as text from the handler, parsed as an integer wherever coin totals are computed.
     */
    private String tournamentFee;
    private boolean isQuickPlay;
    private ObjectAnimator logoAnimator;
    @Inject TranslationHandler translationHandler;
    @Inject AudioPlayer audioPlayer;
	@Inject Picasso picasso;
    @Inject Context context;

    /**
     * Passes the layout resource to BaseFragment; views are bound later in setupView.
     */
    public MatchupScene() {
        super(R.layout.scene_tournament_game_fragment_pre_match);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gem views animated by newAnimation; initViews creates the list empty.
     */
    private ArrayList<View> coinArray;
    private ViewPropertyAnimator gemAnimation;
    /**
     * Binds views, hides both cards until their slide-in starts, styles the ring and progress bar
     * for the mode, then starts the progress bar and pulse that drive the rest of the sequence.
     */
    @Override
    protected void setupView(View view) {
        initViews(view);
        playerCard.setAlpha(0);
        opponentCard.setAlpha(0);
        // Tournament mode hides the logo, shows the prize view and spins the ring; animateLogoRing
        // leaves this rotation running while the ring later grows.
        if (isTournament) {
            progressView.setBackgroundColor(getResources().getColor(R.color.yellow_bright));
            logoRing.setBackground(getResources().getDrawable(R.drawable.tournament_matchup_reward_ring_normal));
            solvotecLogo.setVisibility(View.GONE);
            matchUpPrizeView.setVisibility(View.VISIBLE);
            animateTournamentPrizeRewardRing();
        } else {
            progressView.setBackgroundColor(getResources().getColor(R.color.white));
            solvotecLogo.setVisibility(View.VISIBLE);
            matchUpPrizeView.setVisibility(View.INVISIBLE);
            logoRing.setBackground(getResources().getDrawable(R.drawable.match_logo_ring));
        }
        animateLogo();
    }

    /**
     * Finds the views common to both modes; tournament views are looked up only in tournament
     * mode, which also reads the title and fee through mHandler, so onAttach must already have
     * run.
     */
    private void initViews(View view) {
        playerCard = (MatchPlayerCard) view.findViewById(R.id.match_up_player_card);
        opponentCard = (MatchOpponentCard) view.findViewById(R.id.match_up_opponent_card);
        playerWallpaper = (ImageView) view.findViewById(R.id.match_up_player_wallpaper);
        opponentWallpaper = (ImageView) view.findViewById(R.id.match_up_opponent_wallpaper);
        logoRing = (ImageView) view.findViewById(R.id.match_up_logo_ring);
        progressView = view.findViewById(R.id.match_up_progress_view);
        solvotecLogo = (ImageView) view.findViewById(R.id.match_up_logo);
        matchUpPrizeView = (LinearLayout) view.findViewById(R.id.match_up_prize);
        if(isTournament){
            playerTournamentCoinIcon = (ImageView) view.findViewById(R.id.player_tournament_coin_img);
            tournamentTotalPrizeCoins = (ImageView) view.findViewById(R.id.tournament_total_prize_coins);
            opponentTournamentCoinIcon = (ImageView) view.findViewById(R.id.opponent_tournament_coin);
            totalTournamentCoins=(GothamTextView) view.findViewById(R.id.total_tournament_coins);
            tournamentTitle = (GothamTextView) view.findViewById(R.id.tournament_title);
            tournamentTitle.setVisibility(View.VISIBLE);
            String language = mHandler.getTournamentTitle(mHandler.getTopicSlug(),
                    getActivity().getResources().getConfiguration().locale.toString());
            tournamentTitle.setText(language);
            // Shrinks long titles: 23 or more characters use 15sp, 17 to 22 use 20sp, and shorter
            // titles keep the layout's size.
            if (tournamentTitle.length() >= 23) {
                tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else if (tournamentTitle.length() >= 17) {
                tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            // The root is cast to RelativeLayout because flying coins are added to it and
            // positioned by translation relative to it.
            baseView = (RelativeLayout) view;
            tournamentFee = mHandler.getEntryFee();
        }
        coinArray = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mHandler = (MatchupSceneHandler) activity;
            mHandler.onMatchUpSceneReady(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PreMatchHandler");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        audioPlayer.preLoad(AudioEvent.MATCH_UP_SWIPE_UP_DOWN);
        audioPlayer.preLoad(AudioEvent.MATCH_UP_PROGRESS_BAR);
        audioPlayer.preLoad(AudioEvent.MATCH_UP_CIRCLE_JERK);
        audioPlayer.preLoad(AudioEvent.MATCH_UP_CIRCLE_ENLARGE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (logoAnimator != null) logoAnimator.cancel();
        if (logoPulseAnimator != null) logoPulseAnimator.cancel();
        if (logoPulseAnimatorListener != null) logoPulseAnimatorListener = null;
        if (logoProgressAnimatorListener != null) logoProgressAnimatorListener = null;
        if(coinAnimator != null)   coinAnimator = null;
        if(prizeCircleRotateAnimator != null) prizeCircleRotateAnimator = null;
        if(coinPathAnimatorforBelowLollipop != null) coinPathAnimatorforBelowLollipop = null;
        mHandler.onRemovePreMatch();
        if(isTournament){
            mHandler.setPlayerTournamentCoinsToWallet(String.valueOf(mHandler.getPlayerTournamentCoins() - Integer.parseInt(tournamentFee)));
        }
        mHandler = null;
    }

    /**
     * Fills the opponent card for the mode, loads the wallpaper, then slides the wallpaper up from
     * one view height below and the card in sideways: from the left (negative width) in tournament
     * mode and from the right otherwise. When both finish, the ring scale-out starts if the host
     * is still attached.
     */
    public void showOpponentWall() {
        int width = opponentWallpaper.getWidth();
        int height = opponentWallpaper.getHeight();
        if (isTournament) {
            opponentCard.setPlayerForTournamentMatchUp(opponent,mHandler.shouldShowRank(),picasso,0,false);
        } else {
            opponentCard.setPlayerForNormalMatchUp(opponent,mHandler.shouldShowRank(),picasso,isQuickPlay);
        }
        // Picasso shows the placeholder at once and fit() waits until the view is measured before
        // loading the scaled image.
        picasso.load(opponent.getWallpaperUrl()).placeholder(R.drawable.default_wallpaper).fit().into(opponentWallpaper);
        ObjectAnimator wallPaperAnimator = getWallpaperAnimator(opponentWallpaper, height);
        ObjectAnimator playerCardAnimator = getCardAnimator(opponentCard, isTournament ? -width : width);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(wallPaperAnimator, playerCardAnimator);
        // The set's duration is applied to both child animators; the card animator's own start
        // delay still applies.
        animatorSet.setDuration(CARD_ANIMATION_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
           @Override
           public void onAnimationStart(Animator animator) {
               audioPlayer.playEvent(AudioEvent.MATCH_UP_SWIPE_UP_DOWN);
           }

           @Override
           public void onAnimationEnd(Animator animation) {
               if (mHandler != null) {
                   animateLogoRing();
               }
           }
       });

        animatorSet.start();
    }

    @Override
    public void backButtonPressed() {
        if(mHandler!=null) {
            mHandler.onPreMatchUserWant2Cancel();
        }
    }

    @Override
    public Activity getGameActivity() {
        return getActivity();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    /**
     * Mirrors showOpponentWall from the other side: the wallpaper drops from one height above and
     * the card enters from the right in tournament mode and from the left otherwise. In tournament
     * mode the card also shows the player's coin count, and when the slide ends ten coins fly from
     * each side toward the prize pile.
     */
    public void showPlayerWall() {
        int width = playerWallpaper.getWidth();
        int height = playerWallpaper.getHeight();
        if (isTournament) {
            playerCard.setPlayerForTournamentMatchUp(player,mHandler.shouldShowRank(),picasso,mHandler.getPlayerTournamentCoins(),true);
        } else {
            playerCard.setPlayerForNormalMatchUp(player,mHandler.shouldShowRank(),picasso,isQuickPlay);
        }
        picasso.load(player.getWallpaperUrl()).placeholder(R.drawable.default_wallpaper).fit().into(playerWallpaper);
        ObjectAnimator wallPaperAnimator = getWallpaperAnimator(playerWallpaper, -height);
        ObjectAnimator playerCardAnimator = getCardAnimator(playerCard, isTournament ? width : -width);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(wallPaperAnimator, playerCardAnimator);
        animatorSet.setDuration(CARD_ANIMATION_DURATION);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {
            }

            @Override public void onAnimationEnd(Animator animator) {
                if(isTournament) {
                    animateTournamentCoins(10,playerTournamentCoinIcon,true);
                    animateTournamentCoins(10,opponentTournamentCoinIcon,false);
                }
            }

            @Override public void onAnimationCancel(Animator animator) {
            }

            @Override public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Slides a card horizontally from the given offset to its laid-out position, swinging back
     * slightly first and overshooting at the end; alpha is raised only when it starts, so the card
     * stays invisible while it waits out its delay. On end it posts SHOW_PLAYER_WALL or
     * SHOW_OPPONENT_WALL depending on which card it moved.
     */
    private ObjectAnimator getCardAnimator(final View card, int from) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(card, View.TRANSLATION_X, from, 0);
        animator.setStartDelay(CARD_ANIMATION_START_DELAY);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.setDuration(CARD_ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                card.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                String sceneEvent = card.equals(playerCard) ? MatchupSceneEvent.SHOW_PLAYER_WALL : MatchupSceneEvent.SHOW_OPPONENT_WALL;
                SceneEvent.postSceneEvent(getActivity(), sceneEvent, MatchupScene.class);
            }

        });
        return animator;
    }

    /**
     * Slides a wallpaper vertically to rest, slowing down at the end. At start it mutates the
     * drawable so the tint applies to this instance only, tints it only while the fragment is
     * attached because getResources would otherwise throw, then makes the view visible.
     */
    private ObjectAnimator getWallpaperAnimator(final ImageView wallpaper, int from) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(wallpaper, View.TRANSLATION_Y, from, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animator) {
                wallpaper.getDrawable().mutate();
                if (isAdded())
                    wallpaper.setColorFilter(MatchupScene.this.getResources().getColor(R.color.black_transparent_50), PorterDuff.Mode.SRC_ATOP);
                wallpaper.setVisibility(View.VISIBLE);
            }


        });
        return animator;
    }

    /**
     * Scales the ring to 13 times its size over 600 ms after a 4400 ms delay; its listener stops
     * the pulse when scaling starts and at the end hands control to the host through
     * onPreMatchReady. The listener is kept in a field so onDetach can release it.
     */
    private void animateLogoRing() {
        // Only the non-tournament ring is cleared of view animations; the tournament prize ring
        // keeps rotating while it grows.
        if(!isTournament) {
            logoRing.clearAnimation();
        }
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 13);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 13);
        logoAnimator = ObjectAnimator.ofPropertyValuesHolder(logoRing, pvhX, pvhY);
        logoAnimator.setStartDelay(RING_ANIMATE_OUT_START_DELAY);
        logoAnimator.setDuration(RING_ANIMATE_OUT_DURATION);
        logoPulseAnimatorListener = getLogoListener();
        logoAnimator.addListener(logoPulseAnimatorListener);

        logoAnimator.start();
    }

    /**
     * Grows the progress bar horizontally from zero to full width over 600 ms after a 300 ms
     * delay; its listener then reveals both walls.
     */
    private ObjectAnimator getProgressIndicator() {
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(progressView, View.SCALE_X, 0, 1);
        progressAnimator.setStartDelay(LOGO_PROGRESS_START_DELAY);
        progressAnimator.setDuration(LOGO_PROGRESS_DURATION);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        logoProgressAnimatorListener = getLogoProgressAnimatorListener();
        progressAnimator.addListener(logoProgressAnimatorListener);
        return progressAnimator;
    }
   /**
    * Adds totalCoins coin images to baseView at the source icon's position and sends each along a
    * curved path to the centre of the prize pile. Positions are window coordinates made relative
    * to baseView; the destination adds half the size difference so a source-sized coin lands
    * centred, e.g. a 60 px pile and a 20 px coin give an offset of 20. Any exception ends the loop
    * without a trace.
    */
   public void animateTournamentCoins(int totalCoins, final ImageView sourceCoins, boolean isPlayer) {
       try {
           int[] locations1 = new int[2];
           int[] locations2 = new int[2];
           int[] locations3 = new int[2];
           float absoluteOffsetX = ((float)(tournamentTotalPrizeCoins.getWidth()-(sourceCoins.getWidth()))/2);
           float absoluteOffsetY = ((float)(tournamentTotalPrizeCoins.getHeight()-(sourceCoins.getHeight()))/2);
           sourceCoins.getLocationInWindow(locations1);
           tournamentTotalPrizeCoins.getLocationInWindow(locations2);
           baseView.getLocationInWindow(locations3);
           final float dx = (locations1[0] - locations3[0]) ;
           float dy = (locations1[1] - locations3[1]) ;
           final float destinationX = locations2[0] - locations3[0] + absoluteOffsetX;
           final float destinationY = locations2[1] - locations3[1] + absoluteOffsetY;
           final float endScaleX = (float)tournamentTotalPrizeCoins.getWidth()/sourceCoins.getWidth();
           final float endScaleY = (float)tournamentTotalPrizeCoins.getHeight()/sourceCoins.getHeight();
           // Stored for newAnimation, which sends gems to the same point.
           finalDestinationX=destinationX;
           finalDestinationY=destinationY;
           // The screen size gives the centre point used for the curve's second control point.
           Display display = getActivity().getWindowManager().getDefaultDisplay();
           Point size = new Point();
           display.getSize(size);
           int width = size.x;
           int height = size.y;
           RelativeLayout.LayoutParams rippleViewParams;
           // Indices start at 1 so animateCoin can pick out the first coin for the sound and
           // compute each coin's start delay.
           for (int index = 1; index <= totalCoins; index++) {
               ImageView targetCoins = new ImageView(context);
               // set layout/drawable/animation/start
               targetCoins.setImageDrawable(getResources().getDrawable(R.drawable.tournament_quiz_coin));
               rippleViewParams = new RelativeLayout.LayoutParams(sourceCoins.getWidth(), sourceCoins.getHeight());
               targetCoins.setLayoutParams(rippleViewParams);
               targetCoins.setTranslationX(dx);
               targetCoins.setTranslationY(dy);
               baseView.addView(targetCoins);
               animateCoin(isPlayer,dx,dy,destinationX,destinationY,endScaleX,endScaleY,targetCoins,width/2,height/2,index);
           }
       } catch (Exception exception) {
           // Silently ignored
       }
    }

    /**
     * Moves one coin along a cubic curve whose bend depends on the side: for the player the
     * control points are src plus (100, 100) and (1.5 × centre x, centre y − 300); for the
     * opponent src minus (200, 300) and (0.5 × centre x, centre y + 300). On a 1080×1920 screen
     * the second control point is (810, 660) or (270, 1260).
     */
    public void animateCoin(final boolean isPlayer,float srcX, float srcY, float destX,
                            float destY, float endScaleX, float endScaleY, final View targetCoins,int deviceWidthCentre,int deviceHeightCentre,final int numberOfCoin) {
        // From Lollipop on animate along the path directly, otherwise step along it with a ValueAnimator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Path path = new Path();
            path.moveTo(srcX, srcY);
            if(isPlayer) {
                path.cubicTo(srcX + COIN_CURVE_ANIMATION_XOFFSET, srcY + COIN_CURVE_ANIMATION_ZOFFSET, deviceWidthCentre + deviceWidthCentre / 2, deviceHeightCentre - COIN_CURVE_ANIMATION_YOFFSET, destX, destY);
            }else{
                path.cubicTo(srcX - COIN_CURVE_ANIMATION_XOFFSET * 2, srcY - COIN_CURVE_ANIMATION_YOFFSET, deviceWidthCentre - deviceWidthCentre / 2, deviceHeightCentre + COIN_CURVE_ANIMATION_YOFFSET, destX, destY);
            }
            // Animates the view's X and Y properties together along the path for one second.
            coinAnimator = ObjectAnimator.ofFloat(targetCoins, View.X, View.Y, path).setDuration(1000);
            // Higher indices start sooner: 1000 − 100 × index, so coin 1 waits 900 ms and coin 10
            // starts at once.
            coinAnimator.setStartDelay(delay - (delayOffset * numberOfCoin));
            coinAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Only coin 1 plays the sound, so it plays once per side.
                    if(numberOfCoin == 1) {
                        if(audioPlayer != null) {
                            audioPlayer.playEvent(AudioEvent.TOURNAMENT_COIN_ANIMATION);
                        }
                    }
                    // Raises the coin above baseView's other children in drawing order and in z so
                    // it draws over them.
                    targetCoins.bringToFront();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        targetCoins.setTranslationZ(COIN_CURVE_ANIMATION_ZOFFSET);
                    targetCoins.requestLayout();
                    targetCoins.invalidate();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hides the coin at once and removes it from baseView 300 ms later.
                    targetCoins.setVisibility(View.GONE);
                    baseView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseView.removeView(targetCoins);
                        }
                    }, 300);
                    // Only player coins update the totals; with fee 100 the first landing shows a
                    // pile of 200/10 = 20 and deducts 100/10 = 10 on each card, the next uses 9
                    // (22 and 11), and the tenth uses 1, showing 200 with the full fee deducted.
                    if(isPlayer) {
                        try {
                            totalTournamentCoins.setText(translationHandler.getFormatHelper().toTextWithAbbreviation(Integer.parseInt(tournamentFee) * 2 / coinUpdateOffset));
                            playerCard.setQuizCoinsAfterDeduction(String.valueOf(mHandler.getPlayerTournamentCoins() - (Integer.parseInt(tournamentFee) / coinUpdateOffset)));
                            opponentCard.setQuizCoinsAfterDeduction(String.valueOf(opponent.quizCoins - (Integer.parseInt(tournamentFee) / coinUpdateOffset)));
                            coinUpdateOffset = coinUpdateOffset - 1;
                        }catch(Exception e){
                            //Silent Catch
                        }
                    }
                }
                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            coinAnimator.start();
        } else {
            // For os version < 5 lollipop
            Path path = new Path();
            path.moveTo(srcX, srcY);
            if(isPlayer) {
                path.cubicTo(srcX + COIN_CURVE_ANIMATION_XOFFSET, srcY + COIN_CURVE_ANIMATION_ZOFFSET, deviceWidthCentre + deviceWidthCentre / 2, deviceHeightCentre - COIN_CURVE_ANIMATION_YOFFSET, destX, destY);
            }else{
                path.cubicTo(srcX - COIN_CURVE_ANIMATION_XOFFSET * 2, srcY - COIN_CURVE_ANIMATION_YOFFSET, deviceWidthCentre - deviceWidthCentre / 2, deviceHeightCentre + COIN_CURVE_ANIMATION_YOFFSET, destX, destY);
            }
            // Animates a fraction from 0 to 1 and maps it to a point on the path in the update
            // listener; this branch moves and removes coins but does not update the totals.
            coinPathAnimatorforBelowLollipop = ValueAnimator.ofFloat(0, 1);
            coinPathAnimatorforBelowLollipop.setDuration(1000);
            coinPathAnimatorforBelowLollipop.setStartDelay(delay - (delayOffset * numberOfCoin));
            coinPathAnimatorforBelowLollipop.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if(numberOfCoin == 1) {
                        if(audioPlayer != null) {
                            audioPlayer.playEvent(AudioEvent.TOURNAMENT_COIN_ANIMATION);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    targetCoins.setVisibility(View.GONE);
                    baseView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseView.removeView(targetCoins);
                        }
                    }, 300);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            coinPathAnimatorforBelowLollipop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                PathMeasure pathMeasure;
                float[] point = new float[2];
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = valueAnimator.getAnimatedFraction();
                    // A PathMeasure is rebuilt on each frame from the path; getPosTan writes the x
                    // and y at that fraction of the path's length into point, so at 0.5 the coin
                    // sits halfway along the curve.
                    pathMeasure = new PathMeasure(path, false);
                    pathMeasure.getPosTan(pathMeasure.getLength() * value, point, null);
                    // Sets translation rather than X and Y, so the path points act as offsets from
                    // the coin's layout position in baseView.
                    targetCoins.setTranslationX(point[0]);
                    targetCoins.setTranslationY(point[1]);
                }
            });
            coinPathAnimatorforBelowLollipop.start();
        }
    }

    /**
     * Stores player and opponent for the wall methods; the topic is not kept. The progress
     * listener reveals the walls only if opponent is set by then.
     */
    @Override public void setMatchData(PlayerUi player, Opponent opponent, TopicUi topicUi) {
        this.player = player;
        this.opponent = opponent;
    }

    /**
     * At start cancels the pulse and plays the enlarge sound; at end, if still attached, restores
     * the logo in tournament mode and tells the host the pre-match is ready.
     */
    private AnimatorListenerAdapter getLogoListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (logoPulseAnimator != null) { logoPulseAnimator.cancel(); }
                if (audioPlayer != null) {
                    audioPlayer.playEvent(AudioEvent.MATCH_UP_CIRCLE_ENLARGE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHandler != null) {
                    if(isTournament){
                        matchUpPrizeView.setVisibility(View.INVISIBLE);
                        solvotecLogo.setVisibility(View.VISIBLE);
                    }
                    mHandler.onPreMatchReady();
                }
            }
        };
    }

    /**
     * At start plays the progress sound and makes the bar visible; at end shows both walls, but
     * only when match data has arrived and the host is still attached, otherwise the sequence
     * stops here.
     */
    private AnimatorListenerAdapter getLogoProgressAnimatorListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (audioPlayer != null) {
                    audioPlayer.playEvent(AudioEvent.MATCH_UP_PROGRESS_BAR);
                }

                if (progressView != null) {
                    progressView.setAlpha(1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (opponent != null && mHandler != null) {
                    showOpponentWall();
                    showPlayerWall();
                }
            }
        };
    }

    /**
     * Builds the ring pulse once and reuses it, scaling between 0.9 and 1.1 over one second per
     * pass. Tournament mode plays it forward and back once; otherwise it reverses without end
     * until the ring scale-out cancels it.
     */
    private ObjectAnimator getLogoImageAnimator() {
        if (logoPulseAnimator == null) {
            PropertyValuesHolder logoImageScaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, .9f, 1.1f);
            PropertyValuesHolder logoImageScaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .9f, 1.1f);
            logoPulseAnimator = ObjectAnimator.ofPropertyValuesHolder(logoRing, logoImageScaleUpX, logoImageScaleUpY);
            logoPulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if(isTournament){
                logoPulseAnimator.setRepeatCount(1);
                logoPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            } else{
                logoPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                logoPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            }
            logoPulseAnimator.setDuration(RING_PULSE_ANIMATION_DURATION);

            logoPulseAnimator.addListener(new AnimatorListenerAdapter() {

                private int ringPulseCounter = 0;

                @Override public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);

                    // Repeat fires once per reversal, so the sound plays on every second reversal;
                    // with a single repeat in tournament mode the counter reaches only 1 and this
                    // sound never plays.
                    ringPulseCounter++;

                    // play sound only once for every two pulse rings
                    if (ringPulseCounter % 2 == 0 && audioPlayer != null) {
                        audioPlayer.playEvent(AudioEvent.MATCH_UP_CIRCLE_JERK);
                    }
                }
            });

        }

        return logoPulseAnimator;
    }

    /**
     * Starts the progress bar and the ring pulse together; the progress bar's end listener
     * continues the sequence.
     */
    private void animateLogo() {
        getProgressIndicator().start();
        getLogoImageAnimator().start();
    }

    /**
     * Spins the ring one full turn every three seconds about its centre, at constant speed and
     * without end; as a view animation it rotates only the drawing, separately from the property
     * animators that scale the same view.
     */
    private void animateTournamentPrizeRewardRing(){
        prizeCircleRotateAnimator = new RotateAnimation(0f, (float) PRIZE_REWARD_RING_ROTATION_ANGLE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        prizeCircleRotateAnimator.setDuration(PRIZE_REWARD_RING_ROTATE_ANIMATION_DURATION);
        prizeCircleRotateAnimator.setRepeatCount(Animation.INFINITE);
        prizeCircleRotateAnimator.setInterpolator(new LinearInterpolator());
        logoRing.startAnimation(prizeCircleRotateAnimator);
    }
    /**
     * Chunk start delay is 1500 − 50 × index, so index 1 waits 1450 ms and index 10 waits 1000 ms.
     */
    private long chunkAnimationDelay = 1500;
    private long chunkAnimationOffset = 50;

    /**
     * Moves a coin straight to the destination while scaling it to the end scale over 500 ms,
     * raising it above baseView's other children at start. isRemoveView decides whether the coin
     * is hidden and removed 300 ms after it arrives or left in place.
     */
    public ViewPropertyAnimator animateCoinsAsChunks(float destX, float destY, float endScaleX, float endScaleY,final View targetCoins,final int numberOfCoin ,final boolean isRemoveView){
        ViewPropertyAnimator animator = targetCoins.animate()
                .translationX(destX)
                .translationY(destY)
                .scaleX(endScaleX)
                .scaleY(endScaleY)
                .setDuration(500)
                .setStartDelay(chunkAnimationDelay-(chunkAnimationOffset*numberOfCoin))
                .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                targetCoins.bringToFront();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    targetCoins.setTranslationZ(COIN_CURVE_ANIMATION_ZOFFSET);
                targetCoins.requestLayout();
                targetCoins.invalidate();

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isRemoveView) {
                    targetCoins.setVisibility(View.GONE);
                    baseView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseView.removeView(targetCoins);
                        }
                    }, 300);
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

        return animator;
    }
    /**
     * Returns a random value from 10^(minDigit−1) inclusive up to 19 times that exclusive, e.g.
     * minDigit 3 gives 100 to 1899; below Lollipop it returns 10.
     */
    private long generateRandomNumber(int minDigit){
        long result=10;
        long min= (long) Math.pow(10,(minDigit-1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        result=ThreadLocalRandom.current().nextLong(min,(min*19));
        return result;
    }

    /**
     * Has to be called before the view is set up, since initViews and setupView branch on it.
     */
    public void setTournament(boolean isTournament){
        this.isTournament=isTournament;
    }

    /**
     * Chooses the card variant passed to setPlayerForNormalMatchUp; it has no effect in tournament
     * mode.
     */
    public void setQuickPlay(boolean quickPlay) {
        isQuickPlay = quickPlay;
    }

    /**
     * Sends every gem in coinArray to the stored final destination at natural scale after 300 ms.
     * All gems in one call share the duration (j × 1000) + 800 because j changes only in start
     * callbacks, which run after the loop; each start raises j, so gems get translationZ of j to
     * the ninth power (1, then 512, then 19683) and stack in start order. Each gem is hidden and
     * removed 300 ms after it arrives.
     */
    private void newAnimation(){
        for(final View gemView: coinArray) {
            gemView.animate()
                    .translationX(finalDestinationX)
                    .translationY(finalDestinationY)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration((j*1000)+800)
                    .setStartDelay(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            j=j+1;
                            gemView.bringToFront();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                gemView.setTranslationZ((float)Math.pow(j*j*j,3));
                            gemView.requestLayout();
                            gemView.invalidate();
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            gemView.setVisibility(View.GONE);
                            baseView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    baseView.removeView(gemView);
                                }
                            }, 300);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .start();
        }
    }

}
