/*
 * Draws an animated experience-point ring. setXpLevel supplies a map from level to XP threshold;
 * setData or setDataFinal computes the earned and reward arcs, draws labels and builds a countdown
 * timer, and startAnimation plays it, each tick growing the reward wedge with ease-out timing and
 * fading the labels in. Frames are composited off screen into one full-width bitmap shown in the
 * inflated level_halo ImageView. When a reward fills the level, the level label fades out and back
 * in incremented, the ring fades to empty, and the leftover XP animates as a new segment. cleanUp
 * sets a flag the callbacks check, then frees the bitmaps.
 */
package com.solvotec.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.misc.ColorUtilities;
import com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool;
import com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool.XPAudioEvent;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.FontManager.FontName;

import java.util.Map;

import javax.inject.Inject;

public class HaloWidget extends RelativeLayout
{
    private static final String LOGTAG = HaloWidget.class.getSimpleName();
    /**
     * Shorter animations end without stopping the progress sound or playing the end sound; see
     * onFinish.
     */
    private static final long DURATION_MIN_FOR_GAIN_END = 200L;
    /**
     * Cap on animationDuration in milliseconds, so a reward worth most of a level still animates
     * in one second at most.
     */
    private static final long DURATION_MAX = 1000L;
    /**
     * Pixel sizes are computed from dp in the constructor, which is why they are instance fields
     * rather than static.
     */
    private final float SMALL_FONT_SIZE;
    private final float LARGE_FONT_SIZE;
    private static final float START_ANGLE = 0.0F;
    /**
     * Length of the ring fade-out between levels in milliseconds; also the divisor that turns
     * remaining time into alpha.
     */
    private static final float FADE_ANIMATION_TIME = 300F;
    /**
     * Tick period in milliseconds for both countdown timers.
     */
    private static final int UPDATE_INTERVAL = 25;
    /**
     * Time a reward covering a whole level would take before the DURATION_MAX cap; it is scaled by
     * the reward's share of the level.
     */
    private static final long DURATION_FOR_FULL_CIRCLE = 2200L;

    /**
     * Filled by injectHandlers through the context's Injector; used for the label strings.
     */
    @Inject
    TranslationHandler translationHandler;
    @Inject
    HaloWidgetSoundPool soundPool;

    private final Context context;
    /**
     * mainCanvas draws into mainBitmap, the full-width frame shown in the ImageView; tempCanvas
     * into temp, where the tinted ring is clipped to the reward wedge; xpRewardMaskCanvas into
     * xpRewardMask, which holds that wedge; pathsAndLabelsCanvas into pathsAndLabelsBitmap, which
     * holds leader lines and text drawn once per setData.
     */
    private Canvas mainCanvas;
    private Canvas tempCanvas;
    private Canvas xpRewardMaskCanvas;
    private Canvas pathsAndLabelsCanvas;
    private Paint textPaint;
    private Paint paint;
    private Paint maskPaint;
    private Paint pathPaint;
    /**
     * countDownTimer runs the arc for one segment; fadeOutTimer fades the ring between levels.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer fadeOutTimer;
    private Animation.AnimationListener animationListener;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private Bitmap xpRewardHaloBitmap;
    private Bitmap xpRewardMask;
    private Bitmap mainBitmap;
    private Bitmap temp;
    private Bitmap pathsAndLabelsBitmap;
    private Bitmap haloBackground;
    /**
     * The halo tinted red_primary and clipped to the arc of XP held before the reward.
     */
    private Bitmap currentXpLevelBackground;
    /**
     * Snapshot of the finished frame taken at level up, faded out by fadeOutHalo.
     */
    private Bitmap levelUpCopyBitmap;
    /**
     * Ring bounds grown 2px past the bitmap on each side so pie wedges drawn with it cover the
     * ring's outer edge.
     */
    private RectF oval;
    private int haloDiameter;
    /**
     * Left x of the halo inside the full-width bitmaps, centering it horizontally.
     */
    private float haloPosition;
    private int currentXp;
    /**
     * Degrees clockwise from the top where the earned arc ends and the reward arc starts.
     */
    private float midwayAngle;
    private float rewardAngleSweep;
    private String xpRequiredForNextLevel;
    private int level;
    private String xpReward;
    private Map<Integer, Integer> xpLevel;
    /**
     * XP left after filling the current level: -1 means no level up, 0 or more means the level-up
     * sequence runs and then animates this remainder.
     */
    private int levelUpXp = 0;
    /**
     * Pitch for the next progress sound; kept across startAnimation calls so successive gains rise
     * in pitch.
     */
    private float xpGainSoundPitch = 1.0F;
    private long animationDuration;
    private XPAudioEvent audioEvent;
    // so that when the view is destroyed, we don't continue to run
    private boolean clearAllFlagEnabled = false;

    public HaloWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout holding the level_halo image and level_label text into this view.
        inflater.inflate(R.layout.widget_level_halo, this, true);
        injectHandlers();

        int widthScreenPixels = 720;
        // In the layout editor the context is not an Activity, so the 720px default width is kept.
        if (!isInEditMode())
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthScreenPixels = displayMetrics.widthPixels;
        }

        SMALL_FONT_SIZE = convertDpToPixel(8.0F);
        LARGE_FONT_SIZE = convertDpToPixel(18.0F);
        haloBackground = BitmapFactory.decodeResource(getResources(), R.drawable.end_game_level_halo);
        // The ring's size comes from the background drawable's width and is used for both sides of
        // the square work bitmaps.
        haloDiameter = haloBackground.getWidth();
        int paddingPixels = Math.round(convertDpToPixel(6.0F));
        // The 6dp of extra height gives label text room below the ring.
        pathsAndLabelsBitmap = Bitmap.createBitmap(widthScreenPixels, haloDiameter + paddingPixels, Bitmap.Config.ARGB_8888);
        xpRewardHaloBitmap = ColorUtilities.colorBitmap(haloBackground, getResources().getColor(
                R.color.red_primary_lighter), false);
        xpRewardMask = Bitmap.createBitmap(haloDiameter, haloDiameter, Bitmap.Config.ARGB_8888);
        mainBitmap = Bitmap.createBitmap(widthScreenPixels, haloDiameter + paddingPixels, Bitmap.Config.ARGB_8888);
        mainCanvas = new Canvas(mainBitmap);
        temp = Bitmap.createBitmap(haloDiameter, haloDiameter, Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(temp);
        maskPaint = new Paint(1);
        maskPaint.setStyle(Paint.Style.FILL);
        // DST_IN keeps only destination pixels where the drawn source is opaque, so drawing a
        // wedge bitmap with maskPaint clips whatever is already on the canvas to that wedge.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint = new Paint(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1.0F);
        textPaint.setTextSize(LARGE_FONT_SIZE);
        pathPaint = new Paint(1);
        pathPaint.setStrokeWidth(3.0F);
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        xpRewardMaskCanvas = new Canvas(xpRewardMask);
        // Rotating -90 degrees about the ring's center makes angle 0 point up, so arcs start at
        // twelve o'clock and sweep clockwise.
        xpRewardMaskCanvas.rotate(-90.0F, haloDiameter / 2F, haloDiameter / 2F);
        pathsAndLabelsCanvas = new Canvas(pathsAndLabelsBitmap);
        oval = new RectF(-2.0F, -2.0F, haloDiameter + 2, haloDiameter + 2);
        // Example: a 720px screen and a 300px diameter give 210px.
        haloPosition = widthScreenPixels / 2F - haloDiameter / 2F;
    }

    private void injectHandlers()
    {
        // Injection runs only while the fields are unset and the context implements Injector;
        // otherwise both fields stay as they are.
        if (translationHandler == null &&  context instanceof Injector)
        {
            ((Injector) context).inject(this);
        }
    }

    private void createTimer()
    {
        // Counts down animationDuration in 25ms steps; each tick receives the milliseconds
        // remaining, which animateArc and drawLabels turn into elapsed progress.
        countDownTimer = new CountDownTimer(animationDuration, UPDATE_INTERVAL) {
            public void onTick(long l)
            {
                // cleanUp may have recycled the bitmaps, so a late tick stops the timer instead of
                // drawing.
                if (clearAllFlagEnabled)
                {
                    cancel();
                    return;
                }
                // animateArc erases and redraws mainBitmap, so it must run before drawLabels,
                // which paints the labels on top.
                animateArc(l);
                drawLabels(l);
            }

            public void onFinish()
            {
                if (clearAllFlagEnabled)
                {
                    cancel();
                    return;
                }

                Log.d("halo widget", "halo animation end");
                // Let's assume shorter animations don't sound good with the crescendo
                if (animationDuration >= DURATION_MIN_FOR_GAIN_END)
                {
                    // Stops the same sound event startAnimation played, chosen again from the same
                    // duration.
                    soundPool.stop(audioEventForDuration(animationDuration));
                    soundPool.play(HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_END);
                }

                // next, the animation: we want it to be in its last frame
                animateArc(0.0F);
                drawLabels(0.0F);
                //  if not level up, we clean up, else trigger XP level complete animation
                currentXp = 0; // in case we do levelUp level

                // Zero also takes this branch, so a reward that exactly fills the level still
                // fades on to the next level.
                if (levelUpXp >= 0)
                {
                    TextView levelText = (TextView) ((Activity) context).findViewById(R.id.level_label);
                    // Fading out the level label starts the level-up chain: its listener plays the
                    // level-up sound, then increments the level, fades the label back in and calls
                    // startLevelUpSequence.
                    levelText.startAnimation(fadeOutAnimation);

                    if (animationListener != null)
                    {
                        // The caller's listener gets onAnimationRepeat at each level boundary and
                        // onAnimationEnd only after the last segment.
                        animationListener.onAnimationRepeat(null);
                    }
                    // Copies the finished frame before fadeOutHalo starts erasing mainBitmap.
                    levelUpCopyBitmap = Bitmap.createBitmap(mainBitmap);
                    return;
                }

                if (animationListener != null)
                {
                    animationListener.onAnimationEnd(null);
                    animationListener = null;
                }
                // Releases the sound pool only once the whole chain, including any level ups, has
                // finished.
                recycle();
            }
        };
    }

    /**
     * Applies the reward without level-up animations by walking whole levels off the reward, then
     * shows only the final partial level. Example: level 3 with 80 of 100 XP and 150 to reward
     * leaves 130 after reaching level 4; if level 4 spans 200 XP the loop stops and setData(4, 0,
     * 130, 200) runs. setXpLevel must be called first, with entries for each level reached and the
     * one after it.
     */
    public void setDataFinal(int initialLevel, int initialXpLevel, int xpToReward, int xpInLevel)
    {
        while (initialXpLevel + xpToReward >= xpInLevel)
        {
            xpToReward -= (xpInLevel - initialXpLevel);
            initialXpLevel = 0;
            initialLevel++;
            // The new level's span is the gap between its threshold and the next one in the map.
            xpInLevel = (xpLevel.get(initialLevel + 1) - xpLevel.get(initialLevel));
        }

        // The loop leaves initialXpLevel + xpToReward below xpInLevel, so setData takes its
        // no-level-up branch.
        setData(initialLevel, initialXpLevel, xpToReward, xpInLevel);
    }

    public void setXpLevel(Map<Integer, Integer> xpLevel)
    {
        this.xpLevel = xpLevel;
    }

    /**
     * Builds everything one animation segment needs: the level-up split, angles, the static
     * earned-arc layer, labels, duration, sound event and a fresh timer. startAnimation must be
     * called afterwards to play it.
     */
    public void setData(int level, int startXp, int xpToReward, int xpInLevel)
    {
        Log.d(LOGTAG, "Halowidget setData");

        // After cleanUp has released the bitmaps, setData does nothing.
        if (haloBackground == null)
        {
            return;
        }
        //  first we check if it is level up
        if (startXp + xpToReward >= xpInLevel)
        {
            // Example: 150 of 200 XP plus a reward of 80 gives extraLevelXp 50, so this segment
            // animates 50 and levelUpXp keeps 30 for the next level.
            int extraLevelXp = xpInLevel - startXp;
            //  the first part of the animation will happen until previous level xp is complete
            levelUpXp = xpToReward - extraLevelXp;
            xpToReward = extraLevelXp;
            initializeLevelAnimations();

        }
        else
        {
            //  no level up case
            levelUpXp = -1;
        }

        this.level = level;
        currentXp = startXp;
        xpReward = String.valueOf(xpToReward);
        // XP still missing after this segment; 0 when the level is filled.
        xpRequiredForNextLevel = String.valueOf(xpInLevel - startXp - xpToReward);
        float fullLevelRatio = (float) xpToReward / (float) xpInLevel;
        // Example: 30 of 200 XP gives 54 degrees; a reward of 50 gives a ratio of 0.25 and a
        // 90-degree sweep.
        midwayAngle = START_ANGLE + 360F * ((float) startXp / (float) xpInLevel);
        rewardAngleSweep = fullLevelRatio * 360F;

        // A sweep under one degree is raised to one so a tiny reward still shows.
        if (rewardAngleSweep < 1.0D)
        {
            rewardAngleSweep = 1.0F;
        }
        Bitmap xpStatusPattern = Bitmap.createBitmap(haloDiameter * 2, haloDiameter, Bitmap.Config.ARGB_8888);
        Canvas canvasWrapper = new Canvas(xpStatusPattern);
        // Draws a pie from the top to midwayAngle, used below as a mask for the tinted halo.
        canvasWrapper.rotate(-90F, haloDiameter / 2F, haloDiameter / 2F);
        canvasWrapper.drawArc(oval, START_ANGLE, midwayAngle, true, paint);
        currentXpLevelBackground = ColorUtilities.colorBitmap(haloBackground, getResources().getColor(R.color.red_primary), false);
        // DST_IN leaves the red_primary halo only inside that pie.
        new Canvas(currentXpLevelBackground).drawBitmap(xpStatusPattern, 0F, 0F, maskPaint);
        xpStatusPattern.recycle();
        // First static frame: the plain ring plus the earned arc, shown before the timer starts.
        mainCanvas.drawBitmap(haloBackground, haloPosition, 0F, paint);
        mainCanvas.drawBitmap(currentXpLevelBackground, haloPosition, 0F, paint);
        ((ImageView) findViewById(R.id.level_halo)).setImageBitmap(mainBitmap);

        if (!isInEditMode())
        {
            textPaint.setTypeface(FontManager.getTypeface(context, FontName.GOTHAM_MEDIUM));
            ((TextView) findViewById(R.id.level_label)).setText(String.valueOf(level));
        }

        animationDuration = DURATION_FOR_FULL_CIRCLE;
        // Compound assignment truncates to long: 2200 times 0.25 gives 550ms, and a ratio above
        // about 0.45 reaches the 1000ms cap.
        animationDuration *= fullLevelRatio;
        animationDuration = Math.min(animationDuration, DURATION_MAX);
        // Chosen once here so startAnimation and onFinish refer to the same event.
        audioEvent = audioEventForDuration(animationDuration);
        // Labels are drawn once into pathsAndLabelsBitmap; ticks only redraw that bitmap with
        // changing alpha.
        makeLabels();
        // A new timer for each call, since each segment has its own duration.
        createTimer();
    }

    private void initializeLevelAnimations()
    {
        // Called only when setData detects a level up; the fade-out listener below links the label
        // animation to the next segment.
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        if (fadeOutAnimation != null)
        {
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation)
                {
                    if (!clearAllFlagEnabled)
                    {
                        //  level is incremented
                        level++;
                        //  after the animation we force a clean state for halo
                        TextView levelText = (TextView) ((Activity) context).findViewById(R.id.level_label);
                        levelText.setText(String.valueOf(level));
                        levelText.startAnimation(fadeInAnimation);
                        // Starts fading the ring itself; its finish runs setData and
                        // startAnimation for the remainder.
                        startLevelUpSequence();
                    }
                }

                public void onAnimationRepeat(Animation animation)
                {
                }

                public void onAnimationStart(Animation animation)
                {
                    soundPool.play(HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_LEVEL_UP);
                }
            });
        }
    }

    /**
     * The listener receives onAnimationStart at each startAnimation, onAnimationRepeat at each
     * level up and onAnimationEnd once at the end, always with a null animation; it is dropped
     * after onAnimationEnd.
     */
    public void setAnimationListener(Animation.AnimationListener listener)
    {
        this.animationListener = listener;
    }

    public void startAnimation()
    {
        // Does nothing until setData has built a timer, or after renderFinal has cleared it.
        if (countDownTimer != null)
        {
            if (animationListener != null)
            {
                animationListener.onAnimationStart(null);
            }
            playProgressSound();
            countDownTimer.start();
        }
    }

    public void renderFinal()
    {
        // Zero remaining time means elapsed equals the full duration, so the arc and labels are
        // drawn complete at once; with the timer dropped, a later startAnimation does nothing.
        animateArc(0.0F);
        drawLabels(0.0F);
        recycle();
        countDownTimer = null;
    }

    /**
     * Buckets an animation length into a progress sound: for example 550ms gives SMALL and 551ms
     * gives MEDIUM.
     */
    private XPAudioEvent audioEventForDuration(long duration)
    {
        XPAudioEvent audioEvent;
        if (duration <= 200L)
        {
            audioEvent = HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_TINY;
        }
        else if (duration <= 550L)
        {
            audioEvent = HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_SMALL;
        }
        else if (duration <= 1000L)
        {
            audioEvent = HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_MEDIUM;
        }
        else if (duration <= 1650L)
        {
            audioEvent = HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_LARGE;
        }
        else
        {
            audioEvent = HaloWidgetSoundPool.XPAudioEvent.XP_PROGRESS_GAIN_FULL;
        }
        return audioEvent;
    }

    private void playProgressSound()
    {
        soundPool.play(audioEvent, xpGainSoundPitch);
        // Each call raises the pitch for the next one by 0.1, wrapping back to 1.0 once it reaches
        // 1.6.
        xpGainSoundPitch += 0.1D;
        if (xpGainSoundPitch >= 1.6D)
        {
            xpGainSoundPitch = 1.0F;
        }
    }

    private void startLevelUpSequence()
    {
        // Fades the frozen level-up frame over 300ms, then clears the reward mask and labels and
        // starts the next segment from 0 XP with the leftover levelUpXp; if that remainder fills
        // another level, setData sets up another level up.
        fadeOutTimer = new CountDownTimer((long) FADE_ANIMATION_TIME, UPDATE_INTERVAL) {
            public void onTick(long l)
            {
                if (!clearAllFlagEnabled)
                {
                    fadeOutHalo(l);
                }
                else
                {
                    fadeOutTimer.cancel();
                }
            }

            public void onFinish()
            {
                if (!clearAllFlagEnabled)
                {
                    fadeOutHalo(0L);
                    //  now we reset canvases
                    paint.setAlpha(255);
                    // The reward wedge accumulates in xpRewardMask across ticks, so it must be
                    // emptied before the new level's arc starts.
                    xpRewardMask.eraseColor(Color.TRANSPARENT);
                    pathsAndLabelsBitmap.eraseColor(Color.TRANSPARENT);
                    // level was already incremented by the fade-out listener, so this is the span
                    // of the new level.
                    int xpInLevel = xpLevel.get(level + 1) - xpLevel.get(level);
                    setData(level, 0, levelUpXp, xpInLevel);
                    startAnimation();
                }
            }
        };
        fadeOutTimer.start();
    }

    private void fadeOutHalo(long millisUntilFinished)
    {
        // Alpha follows remaining time: 150ms left of 300 gives round(127.5) = 128.
        int alpha = Math.round((float) millisUntilFinished / FADE_ANIMATION_TIME * 255F);
        paint.setAlpha(alpha);
        mainBitmap.eraseColor(Color.TRANSPARENT);
        mainCanvas.drawBitmap(haloBackground, haloPosition, 0F, pathPaint);
        // The snapshot covers the whole full-width bitmap, so it is drawn at 0,0 rather than at
        // haloPosition.
        mainCanvas.drawBitmap(levelUpCopyBitmap, 0F, 0F, paint);
        ((ImageView) findViewById(R.id.level_halo)).setImageBitmap(mainBitmap);
    }

    private PointF calculateLabelPos(double degrees)
    {
        // Converts an angle measured clockwise from the top into a point on the ring's outer edge;
        // subtracting 90 degrees maps the top to the standard angle -90. Example: 90 degrees gives
        // 0 radians, so x is the right edge and y the middle.
        float midwayPoint = haloDiameter / 2F;
        double angleInRadians = (degrees - 90.0D) * (Math.PI / 180D);
        double x = midwayPoint + haloPosition + midwayPoint * Math.cos(angleInRadians);
        double y = midwayPoint + midwayPoint * Math.sin(angleInRadians);
        double minDistance = convertDpToPixel(10F);

        // y is clamped to 10dp from the top and bottom so text placed there stays inside the
        // bitmap.
        if (y < minDistance)
        {
            y = minDistance;
        }
        else if (y > haloDiameter - minDistance)
        {
            y = haloDiameter - minDistance;
        }
        return new PointF((float) x, (float) y);
    }

    private void drawPathAndLabel(PointF labelPos, CharSequence mainText, CharSequence secondaryText, double angle, int color, boolean stacked)
    {
        // Draws a leader line from the ring point to a dot 17.5dp beyond the ring, with the large
        // main text below the line and the small secondary text 3dp above it. Angles over 180
        // degrees lie on the left half, so the label goes left with right-aligned text; stacked
        // sends it to the other side.
        Path labelPath = new Path();
        float batxx;
        float smallTextX;
        float verticalMargin = 3F;
        labelPath.setFillType(Path.FillType.EVEN_ODD);
        if (angle > 180.0D)
        {
            if (stacked)
            {
                batxx = haloPosition + haloDiameter + convertDpToPixel(17.5F);
                textPaint.setTextAlign(Paint.Align.LEFT);
                smallTextX = batxx + convertDpToPixel(6.0F);
            }
            else
            {
                batxx = haloPosition - convertDpToPixel(17.5F);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                smallTextX = batxx - convertDpToPixel(6.0F);
            }
        }
        else
        {
            //  label stacked (at opposite size)
            if (stacked)
            {
                batxx = haloPosition - convertDpToPixel(17.5F);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                smallTextX = batxx - convertDpToPixel(6.0F);
            }
            else
            {
                batxx = haloPosition + haloDiameter + convertDpToPixel(17.5F);
                textPaint.setTextAlign(Paint.Align.LEFT);
                smallTextX = batxx + convertDpToPixel(6.0F);
            }
        }
        labelPath.moveTo(labelPos.x, labelPos.y);
        labelPath.lineTo(batxx, labelPos.y);
        labelPath.addCircle(batxx, labelPos.y, convertDpToPixel(1.5F), Path.Direction.CW);
        textPaint.setColor(color);
        pathPaint.setColor(color);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(mainText.toString(), 0, mainText.length(), textBounds);
        // The text's height moves the main text's baseline below the line.
        float textY = labelPos.y + (textBounds.bottom - textBounds.top);
        pathsAndLabelsCanvas.drawText(mainText.toString(), smallTextX, textY, textPaint);
        textPaint.setTextSize(SMALL_FONT_SIZE);
        textPaint.setTypeface(FontManager.getTypeface(context, FontName.GOTHAM_MEDIUM));
        pathsAndLabelsCanvas.drawText(secondaryText.toString(), smallTextX, labelPos.y - convertDpToPixel(verticalMargin), textPaint);
        // textPaint ends at the large size and bold typeface, and the next call draws its main
        // text with that state.
        textPaint.setTextSize(LARGE_FONT_SIZE);
        textPaint.setTypeface(FontManager.getTypeface(context, FontName.GOTHAM_BOLD));
        pathsAndLabelsCanvas.drawPath(labelPath, pathPaint);
    }

    private void makeLabels()
    {
        // Places up to three labels: reward XP at the middle of the reward arc, earned XP at the
        // middle of the earned arc when there is any, and XP to the next level at the middle of
        // the remaining arc when the reward does not close the ring. A later label on the same
        // side as the reward label and not far enough below it moves to the other side.
        float centerX = haloDiameter / 2 + haloPosition;
        int redPrimary = getResources().getColor(R.color.red_primary);
        int redPrimaryLighter = getResources().getColor(R.color.red_primary_lighter);
        int white = getResources().getColor(R.color.white);
        

        PointF gainedXpPoint = null;
        // Example: midwayAngle 54 and a 90-degree sweep put the reward label at 99 degrees.
        double gainedXpAngle = START_ANGLE + midwayAngle + rewardAngleSweep / 2F;

        if (gainedXpAngle > 0.0D)
        {
            gainedXpPoint = calculateLabelPos(gainedXpAngle);
            CharSequence message = translationHandler.translate(R.string.xp_gained);
            drawPathAndLabel(gainedXpPoint, xpReward, message,
                    gainedXpAngle, redPrimaryLighter, false);
        }

        double currentXpAngle = 0D;
        // No earned XP means no earned arc, so its label is skipped.
        if (midwayAngle != START_ANGLE)
        {
            CharSequence message = translationHandler.translate(R.string.xp_completed);
            currentXpAngle = (START_ANGLE + midwayAngle) / 2D;
            PointF currentXpPoint = calculateLabelPos(currentXpAngle);
            Rect rect = new Rect();
            textPaint.getTextBounds(xpReward, 0, xpReward.length(), rect);
            // Rough vertical space of the label's two lines, from the text bounds of the reward
            // string and the message.
            int height = Math.abs(rect.bottom + rect.top);
            textPaint.getTextBounds(message.toString(), 0, message.length(), rect);
            height += Math.abs(rect.bottom + rect.top);

            boolean stacked = false;
            if (gainedXpPoint != null)
            {
                //  both points are left (so the label is stacked)
                if (gainedXpPoint.x < centerX && currentXpPoint.x < centerX)
                {
                    stacked = true;
                }
                //  both points are right (so the label is stacked)
                else if (gainedXpPoint.x >= centerX && currentXpPoint.x >= centerX)
                {
                    stacked = true;
                }
                //  instead of having negative rotation for the rect, we stack label under the first one
                stacked &= gainedXpPoint.y <= currentXpPoint.y + height;
            }

            drawPathAndLabel(currentXpPoint, String.valueOf(currentXp), message, currentXpAngle, redPrimary, stacked);
        }

        //  if there is space to draw level complete label
        if (START_ANGLE + midwayAngle + rewardAngleSweep < 360.0D)
        {
            String message = translationHandler.translate(R.string.xp_to_next, level + 1);
            double levelAngle = START_ANGLE + midwayAngle + rewardAngleSweep;
            // Middle of the remaining arc: with the reward ending at 144 degrees this is 252, on
            // the left half.
            double stackSpace = (levelAngle + 360D) / 2D;
            PointF levelPoint = calculateLabelPos(stackSpace);
            Rect rect = new Rect();
            textPaint.getTextBounds(xpReward, 0, xpReward.length(), rect);
            int height = Math.abs(rect.bottom + rect.top);

            textPaint.getTextBounds(message, 0, message.length(), rect);
            height += Math.abs(rect.bottom + rect.top);

            boolean stackAfterGainedXpPoint = false;
            if (gainedXpPoint != null)
            {
                //  both points are left (so the label is stacked)
                if (gainedXpPoint.x < centerX && levelPoint.x < centerX)
                {
                    stackAfterGainedXpPoint = true;
                }

                //  both points are right (so the label is stacked)
                else if (gainedXpPoint.x >= centerX && levelPoint.x >= centerX)
                {
                    stackAfterGainedXpPoint = true;
                }
                //  instead of having negative rotation for the rect, we stack label under the first one
                stackAfterGainedXpPoint &= gainedXpPoint.y <= levelPoint.y + height;
            }

            drawPathAndLabel(levelPoint, xpRequiredForNextLevel, message, stackSpace,
                    white, stackAfterGainedXpPoint);
        }
    }

    private void drawLabels(float millisUntilFinished)
    {
        if (!clearAllFlagEnabled)
        {
            // Fades the labels in as the segment progresses: 275ms left of 550 gives alpha 128,
            // and 0 left gives 255.
            int alpha = Math.round((animationDuration - millisUntilFinished) / animationDuration * 255F);
            paint.setAlpha(alpha);
            mainCanvas.drawBitmap(pathsAndLabelsBitmap, 0F, 0F, paint);
            // Restored at once because paint is shared with the arc drawing.
            paint.setAlpha(255);
            ((ImageView) findViewById(R.id.level_halo)).setImageBitmap(mainBitmap);
        }
    }

    //  function to animate the arc representing the rewarded xp with an easeOutQuad progression (starts fast, ends slow)
    private void animateArc(float millisUntilFinished)
    {
        if (!clearAllFlagEnabled)
        {
            // Easing runs on elapsed time: with 550ms, a 90-degree sweep and 275ms elapsed, t =
            // 0.5 gives 67.5, floored to 67 degrees.
            float angle = (float) Math.floor(easeOutQuad(animationDuration - millisUntilFinished, 0.0F, rewardAngleSweep, animationDuration));
            // The wedge is drawn from midwayAngle onto xpRewardMask without erasing, each tick
            // covering the previous one.
            xpRewardMaskCanvas.drawArc(oval, START_ANGLE + midwayAngle, angle, true, paint);
            temp.eraseColor(Color.TRANSPARENT);
            tempCanvas.drawBitmap(xpRewardHaloBitmap, 0F, 0F, paint);
            // maskPaint's DST_IN keeps the tinted ring only inside the wedge.
            tempCanvas.drawBitmap(xpRewardMask, 0F, 0F, maskPaint);
            mainBitmap.eraseColor(Color.TRANSPARENT);
            mainCanvas.drawBitmap(haloBackground, haloPosition, 0F, paint);
            mainCanvas.drawBitmap(temp, haloPosition, 0F, paint);
            // The earned arc is laid over the reward layer only when the segment began with XP;
            // after a level up the new level starts at 0.
            if (currentXp > 0)
            {
                mainCanvas.drawBitmap(currentXpLevelBackground, haloPosition, 0F, paint);
            }
        }
    }

    private void recycle()
    {
        // Releases only the sound pool; the bitmaps are freed in cleanUp.
        soundPool.release();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // After detaching, timers and animations are stopped and bitmaps freed, so setData then
        // returns early because the background bitmap is gone.
        super.onDetachedFromWindow();
        cleanUp();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        // cleanUp can run here a second time; the null and isRecycled checks skip what is already
        // freed.
        cleanUp();
    }

    public void cleanUp()
    {
        Log.d(LOGTAG, "cleanUp");
        // Set first so any tick or animation callback already queued sees it and draws nothing.
        clearAllFlagEnabled = true;
        if (fadeOutTimer != null)
        {
            fadeOutTimer.cancel();
        }
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if (fadeInAnimation != null)
        {
            fadeInAnimation.cancel();
        }
        if (fadeOutAnimation != null)
        {
            fadeOutAnimation.cancel();
        }

        releaseBitmapsAndCanvases();
    }

    private void releaseBitmapsAndCanvases()
    {
        if (xpRewardHaloBitmap != null && !xpRewardHaloBitmap.isRecycled())
        {
            xpRewardHaloBitmap.recycle();
        }

        if (xpRewardMask != null && !xpRewardMask.isRecycled())
        {
            xpRewardMask.recycle();
        }

        if (mainBitmap != null && !mainBitmap.isRecycled())
        {
            mainBitmap.recycle();
        }

        if (temp != null && !temp.isRecycled())
        {
            temp.recycle();
        }

        if (pathsAndLabelsBitmap != null && !pathsAndLabelsBitmap.isRecycled())
        {
            pathsAndLabelsBitmap.recycle();
        }

        if (haloBackground != null && !haloBackground.isRecycled())
        {
            haloBackground.recycle();
        }

        if (levelUpCopyBitmap != null && !levelUpCopyBitmap.isRecycled())
        {
            levelUpCopyBitmap.recycle();
        }

        if (currentXpLevelBackground != null && !currentXpLevelBackground.isRecycled())
        {
            currentXpLevelBackground.recycle();
        }

        // Clearing the references lets later null checks in cleanUp and setData see that nothing
        // is left to use.
        xpRewardHaloBitmap = null;
        xpRewardMask = null;
        mainBitmap = null;
        temp = null;
        pathsAndLabelsBitmap = null;
        haloBackground = null;
        levelUpCopyBitmap = null;
        currentXpLevelBackground = null;
        tempCanvas = null;
        xpRewardMaskCanvas = null;
        mainCanvas = null;
        pathsAndLabelsCanvas = null;
    }

    public float convertDpToPixel(float dp)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp;
        // Screens at least 600dp wide get doubled sizes. Example: 6dp at 320dpi gives 12px on a
        // narrower screen and 24px on a wide one.
        float screenWidth = metrics.widthPixels / metrics.density;

        if (screenWidth >= 600F)
        {
            px *= 2F;
        }

        px *= metrics.densityDpi / 160F;
        return px;
    }

    private float easeOutQuad(float time, float startValue, float changeInValue, float duration)
    {
        // Quadratic ease-out: c times t times (2 - t) plus b, with t the elapsed fraction, so the
        // value rises fast and slows to b + c at t = 1.
        time /= duration;
        return -changeInValue * time * (time - 2F) + startValue;
    }
}
