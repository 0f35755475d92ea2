/*
 * Draws an animated XP ring: a halo image with a purple arc for XP already earned in the level, a
 * lighter arc that sweeps in for newly gained XP, and leader-line labels for gained, completed and
 * remaining XP, all composited into one screen-wide bitmap shown in the level_halo ImageView.
 * setData (or setDataFinal, which first folds whole levels away) computes the angles, draws the
 * static parts and labels, and builds gainTimer. startProgress must then be called; each timer
 * tick runs drawProgress and then drawFade. When the gain fills the level, the end of the timer
 * fades the level label out and back in with the next level, fades the old arc, and re-enters
 * setData with the overflow. release cancels timers and animations, sets cancelled so later
 * callbacks skip drawing, and recycles every bitmap; it runs on detach and on finalize.
 */
package com.solvotec.lib.widgets.levelHalo;

import android.app.Activity;
import android.content.Context;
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
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.BitmapTinter;
import o.FontLoader;
import o.SoundSettings;
import o.XpLevelCalculator;
import o.XpSoundPlayer;

public class HaloWidget extends RelativeLayout
{
    /**
     * Cast to Activity for screen metrics and for finding level_label, so outside edit mode it
     * must be an Activity.
     */
    final Context context;
    private final float textSize;
    private final float smallTextSize;

    /**
     * Width of the halo drawable, also used as the height of the square working bitmaps.
     */
    private int haloSize;

    /**
     * Plain ring drawn under every frame; setData treats null here as already released.
     */
    Bitmap haloBitmap;
    /**
     * Halo tinted light purple, the source image for the gained-XP sweep.
     */
    private Bitmap lightBitmap;
    /**
     * Per-frame result of clipping lightBitmap to the swept wedge.
     */
    private Bitmap maskBitmap;
    /**
     * Accumulates the growing gain wedge across ticks; only the level-up path erases it.
     */
    Bitmap sweepBitmap;
    /**
     * Screen-wide composite pushed to the ImageView; it is haloSize + shadowHeight tall.
     */
    Bitmap outputBitmap;
    /**
     * Holds the labels, drawn once per setData and blended over the ring with rising alpha.
     */
    Bitmap fadeBitmap;

    private Canvas maskCanvas;
    private Canvas sweepCanvas;
    Canvas outputCanvas;
    private Canvas labelCanvas;

    /**
     * DST_IN keeps the destination only where the source is opaque, so drawing a wedge with it
     * cuts an image down to that wedge.
     */
    private Paint maskPaint;
    private Paint textPaint;
    Paint linePaint;
    /**
     * Shared by most ring drawing; fades change its alpha and must set it back to 255.
     */
    Paint arcPaint;

    /**
     * Pads the halo square by 2 px on every side so pie wedges reach past the ring's edge.
     */
    private RectF arcBounds;

    /**
     * Halo tinted purple and cut to the completed-XP wedge.
     */
    private Bitmap progressBitmap;

    int level;
    private String remainingText;
    private String completedText;
    /**
     * XP already in the level before the gain; drawProgress draws progressBitmap only while this
     * is above zero.
     */
    int completedXp;
    /**
     * Both angles are in degrees, clockwise from the top of the ring.
     */
    private float arcStartAngle;
    private float arcSweep;
    /**
     * X offset that centres the ring in the screen width.
     */
    float ringLeft;

    public XpSoundPlayer xpPlayer;
    public CountDownTimer gainTimer;
    CountDownTimer fadeTimer;
    long animationDuration;
    private XpSoundPlayer.Sound gainType;
    Animation.AnimationListener animationListener;
    /**
     * -1 when the gain stays within the level; otherwise the XP left after filling it, and
     * onFinish uses >= 0 to take the level-up path.
     */
    int overflowXp = 0;
    /**
     * Volume-style factor for each gain sound, stepping up on every pulse.
     */
    private float pulseScale = 1.0f;
    /**
     * Copy of the last frame of a filled level, faded out during level-up.
     */
    Bitmap snapshot;
    /**
     * Set by release; every timer and animation callback checks it before drawing.
     */
    boolean cancelled = false;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    // Longer gain animations use a longer gain sound
    private static XpSoundPlayer.Sound toGainType(long animationDuration)
    {
        // Thresholds are inclusive, e.g. 200 ms gives TINY and 700 ms gives MEDIUM.
        return animationDuration <= 200 ? XpSoundPlayer.Sound.XP_PROGRESS_GAIN_TINY :
            animationDuration <= 550 ? XpSoundPlayer.Sound.XP_PROGRESS_GAIN_SMALL :
                animationDuration <= 1000 ? XpSoundPlayer.Sound.XP_PROGRESS_GAIN_MEDIUM :
                    animationDuration <= 1650 ? XpSoundPlayer.Sound.XP_PROGRESS_GAIN_LARGE :
                        XpSoundPlayer.Sound.XP_PROGRESS_GAIN_FULL;
    }

    /**
     * Inflates the layout and sizes every working bitmap from the screen width and the halo
     * drawable; in the layout editor it uses a 720 px width and no sound player.
     */
    public HaloWidget(final Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_level_halo, this, true);

        int width;
        if (!isInEditMode())
        {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            xpPlayer = new XpSoundPlayer(context);
        }
        else
        {
            width = 720;
            xpPlayer = null;
        }

        // Scales dp to px by densityDpi / 160, e.g. at 320 dpi the small text is 6.5 * 2 = 13 px.
        smallTextSize = 6.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        textSize = 16.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        haloBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.end_game_level_halo);
        haloSize = haloBitmap.getWidth();

        // Extra rows below the ring in the output and label bitmaps, e.g. 18 px at 480 dpi.
        final int shadowHeight = Math.round(6.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));

        fadeBitmap = Bitmap.createBitmap(width, haloSize + shadowHeight, Bitmap.Config.ARGB_8888);
        lightBitmap = BitmapTinter.tint(haloBitmap, getResources().getColor(R.color.light_purple));
        sweepBitmap = Bitmap.createBitmap(haloSize, haloSize, Bitmap.Config.ARGB_8888);
        outputBitmap = Bitmap.createBitmap(width, haloSize + shadowHeight, Bitmap.Config.ARGB_8888);
        outputCanvas = new Canvas(outputBitmap);

        maskBitmap = Bitmap.createBitmap(haloSize, haloSize, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextSize(textSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3.0f);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        sweepCanvas = new Canvas(sweepBitmap);

        // drawArc measures from three o'clock; rotating by -90 about the centre makes angle 0 the
        // top, matching arcStartAngle.
        sweepCanvas.rotate(-90.0f, haloSize / 2.0f, haloSize / 2.0f);

        labelCanvas = new Canvas(fadeBitmap);

        arcBounds = new RectF(-2, -2, haloSize + 2, haloSize + 2);

        // E.g. a 720 px screen and a 300 px halo give 210.
        ringLeft = width / 2.0f - haloSize / 2.0f;
    }

    /**
     * Moves every fully filled level out before drawing, so setData sees a gain that ends inside
     * one level and no level-up animation runs. Example: level 3, completed 80, gained 50, total
     * 100: 130 >= 100, so level becomes 4, gained 50 - 20 = 30, completed 0, and total becomes
     * level 4's span; the loop ends once 30 is below that span.
     */
    public void setDataFinal(int level, int completedXp, int gainedXp, int totalXp)
    {
        // Carry gained XP over every completed level
        while ((completedXp + gainedXp) >= totalXp)
        {
            level++;
            gainedXp -= totalXp - completedXp;
            completedXp = 0;

            totalXp = XpLevelCalculator.totalXpForLevel(level + 1) - XpLevelCalculator.totalXpForLevel(level);
        }

        setData(level, completedXp, gainedXp, totalXp);
    }

    /**
     * Computes the arc angles and texts, draws the starting frame and labels, and builds gainTimer
     * without starting it.
     */
    public void setData(final int level, final int completedXp, int gainedXp, final int totalXp)
    {
        if (haloBitmap == null)
            return;

        // A gain that fills the level is clamped to the rest of the level and the excess kept,
        // e.g. completed 80, gained 50, total 100 gives gained 20 and overflowXp 30.
        if ((completedXp + gainedXp) >= totalXp)
        {
            overflowXp = gainedXp - (totalXp - completedXp);
            gainedXp = totalXp - completedXp;

            fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);

            fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            if (fadeOutAnimation != null)
            {
                // Level-up chain: the label fade-out plays the level-up sound; when it ends, the
                // level goes up, the label fades in, and fadeTimer fades the old ring.
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationStart(Animation animation)
                    {
                        xpPlayer.play(XpSoundPlayer.Sound.XP_PROGRESS_GAIN_LEVEL_UP, 1.0f);
                    }

                    public void onAnimationEnd(Animation animation)
                    {
                        if (!cancelled)
                        {
                            HaloWidget.this.level++;
                            TextView levelView = (TextView)((Activity)context).findViewById(R.id.level_label);
                            levelView.setText(String.valueOf(HaloWidget.this.level));
                            levelView.startAnimation(fadeInAnimation);

                            fadeTimer = new CountDownTimer(300, 25)
                            {
                                @Override
                                public final void onTick(long millisUntilFinished)
                                {
                                    if (!cancelled)
                                    {
                                        // Alpha falls linearly from 255 to 0 over 300 ms, e.g. 150
                                        // ms left gives round(127.5) = 128.
                                        int alpha = Math.round(((float)millisUntilFinished / (float)300) * 255);
                                        arcPaint.setAlpha(alpha);
                                        outputBitmap.eraseColor(Color.TRANSPARENT);
                                        outputCanvas.drawBitmap(haloBitmap, ringLeft, 0.0f, linePaint);
                                        // The snapshot is drawn over a plain ring, so the old arc
                                        // and labels fade away.
                                        outputCanvas.drawBitmap(snapshot, 0.0f, 0.0f, arcPaint);
                                        ((ImageView)findViewById(R.id.level_halo)).setImageBitmap(outputBitmap);
                                    }
                                    else
                                    {
                                        fadeTimer.cancel();
                                    }
                                }

                                @Override
                                public final void onFinish()
                                {
                                    if (!cancelled)
                                    {
                                        int alpha = Math.round(((float)0 / (float)300) * 255);
                                        arcPaint.setAlpha(alpha);
                                        outputBitmap.eraseColor(Color.TRANSPARENT);
                                        outputCanvas.drawBitmap(haloBitmap, ringLeft, 0.0f, linePaint);
                                        outputCanvas.drawBitmap(snapshot, 0.0f, 0.0f, arcPaint);
                                        ((ImageView)findViewById(R.id.level_halo)).setImageBitmap(outputBitmap);
                                        // arcPaint is shared, so full alpha is restored before any
                                        // later drawing.
                                        arcPaint.setAlpha(255);
                                        // Clears the old sweep and labels so the next level starts
                                        // empty.
                                        sweepBitmap.eraseColor(Color.TRANSPARENT);
                                        fadeBitmap.eraseColor(Color.TRANSPARENT);
                                        int levelStartXp = XpLevelCalculator.totalXpForLevel(HaloWidget.this.level);
                                        int nextTotalXp = XpLevelCalculator.totalXpForLevel(HaloWidget.this.level + 1) - levelStartXp;
                                        // The overflow becomes the new gain; if it fills this
                                        // level too, setData arms the same chain again.
                                        setData(HaloWidget.this.level, 0, overflowXp, nextTotalXp);
                                        startProgress();
                                    }
                                }
                            };
                            fadeTimer.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
            }
        }
        else
        {
            // -1 marks a gain that stays inside the level.
            overflowXp = -1;
        }

        this.level = level;
        this.completedXp = completedXp;

        // completedText holds the gained amount; remaining is 0 whenever the gain was clamped to
        // fill the level.
        completedText = String.valueOf(gainedXp);
        remainingText = String.valueOf(totalXp - completedXp - gainedXp);

        // E.g. completed 40, gained 30, total 200 gives a start angle of 72 and a sweep of 54
        // degrees.
        float gainProgress = (float)gainedXp / (float)totalXp;
        float completedProgress = (float)completedXp / (float)totalXp;

        arcStartAngle = completedProgress * 360.0f;
        arcSweep = gainProgress * 360.0f;

        // A tiny gain still gets at least a 1 degree sliver.
        if (arcSweep < 1.0f)
            arcSweep = 1.0f;

        Bitmap levelBitmap = Bitmap.createBitmap(haloSize << 1, haloSize, Bitmap.Config.ARGB_8888);

        Canvas maskCanvas = new Canvas(levelBitmap);

        maskCanvas.rotate(-90.0f, haloSize / 2.0f, haloSize / 2.0f);

        // Pie wedge from the top to arcStartAngle; with no completed XP it is empty and
        // progressBitmap ends fully clear.
        maskCanvas.drawArc(arcBounds, 0, arcStartAngle, true, arcPaint);

        progressBitmap = BitmapTinter.tint(haloBitmap, getResources().getColor(R.color.purple));
        Canvas tintCanvas = new Canvas(progressBitmap);
        // DST_IN cuts the purple ring down to the completed wedge.
        tintCanvas.drawBitmap(levelBitmap, 0.0f, 0.0f, maskPaint);

        levelBitmap.recycle();

        // Nothing is erased first, so this draws over whatever outputBitmap already holds.
        outputCanvas.drawBitmap(haloBitmap, ringLeft, 0.0f, arcPaint);
        outputCanvas.drawBitmap(progressBitmap, ringLeft, 0.0f, arcPaint);

        ((ImageView)findViewById(R.id.level_halo)).setImageBitmap(outputBitmap);

        if (!isInEditMode())
        {
            textPaint.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_MEDIUM));
            TextView levelView = (TextView)findViewById(R.id.level_label);
            levelView.setText(String.valueOf(level));
        }

        // 2.2 s for a full level, capped at 1 s, e.g. 15% gives 330 ms and a SMALL sound, and any
        // gain from about 45% up takes 1 s.
        animationDuration = (long)(2200.0f * gainProgress);
        animationDuration = Math.min(animationDuration, 1000);
        gainType = toGainType(animationDuration);

        // Middle of the gained arc, where the gained label's line starts.
        double a1 = arcStartAngle + 0.0f + arcSweep / 2.0f;

        PointF gainPoint = null;

        // X of the ring's centre, used to tell which half each label point lies on.
        float center = ringLeft + haloSize / 2;

        if (a1 > 0.0)
        {
            gainPoint = pointOnRing(a1);
            drawLabel(gainPoint, completedText, "XP GAINED", a1, Color.rgb(203, 184, 242), false);
        }

        if (arcStartAngle != 0.0f)
        {
            // Middle of the completed arc.
            double a2 = (0.0f + arcStartAngle) / 2.0;
            PointF arcPoint = pointOnRing(a2);

            boolean overlapping = false;

            Rect bounds = new Rect();

            // Clearance is the sum of |bottom + top| of the two strings' bounds.
            textPaint.getTextBounds(completedText, 0, completedText.length(), bounds);
            int lineBottom = Math.abs(bounds.bottom + bounds.top);
            textPaint.getTextBounds("COMPLETED XP", 0, "COMPLETED XP".length(), bounds);
            lineBottom += Math.abs(bounds.bottom + bounds.top);

            // Labels can only collide when both points lie on the same half; then, if the gain
            // point is not below the arc point plus the clearance, this label moves to the other
            // side.
            boolean swapSides = gainPoint != null &&
                ((gainPoint.x < center && arcPoint.x < center) ||
                    (gainPoint.x >= center && arcPoint.x >= center));

            if (gainPoint != null)
                overlapping = swapSides && gainPoint.y <= arcPoint.y + lineBottom;

            drawLabel(arcPoint, String.valueOf(completedXp), "COMPLETED XP", a2, Color.rgb(151, 114, 229), overlapping);
        }

        // A remaining label is drawn only while the gain leaves part of the ring open.
        if ((0.0f + arcStartAngle + arcSweep) < 360.0f)
        {
            String nextLevelText = "XP TO LEVEL " + (level + 1);
            // Middle of the open arc from the end of the gain to 360.
            double a2 = (0.0f + arcStartAngle + arcSweep + 360.0) / 2.0;
            PointF arcPoint = pointOnRing(a2);

            boolean overlapping = false;

            Rect bounds = new Rect();

            textPaint.getTextBounds(completedText, 0, completedText.length(), bounds);
            int lineBottom = Math.abs(bounds.bottom + bounds.top);
            textPaint.getTextBounds(nextLevelText, 0, nextLevelText.length(), bounds);
            lineBottom += Math.abs(bounds.bottom + bounds.top);

            boolean swapSides = gainPoint != null &&
                ((gainPoint.x < center && arcPoint.x < center) ||
                    (gainPoint.x >= center && arcPoint.x >= center));

            if (gainPoint != null)
                overlapping = swapSides && gainPoint.y <= arcPoint.y + lineBottom;

            drawLabel(arcPoint, remainingText, nextLevelText, a2, Color.rgb(255, 255, 255), overlapping);
        }

        final HaloWidget me = this;

        // Ticks every 25 ms over animationDuration; startProgress starts it.
        gainTimer = new CountDownTimer(animationDuration, 25)
        {
            public final void onTick(long millisUntilFinished)
            {
                if (cancelled)
                    cancel();
                else
                {
                    // drawProgress rebuilds the ring on an erased output first, and drawFade then
                    // lays the labels on top.
                    me.drawProgress(millisUntilFinished);
                    me.drawFade(millisUntilFinished);
                }
            }

            public final void onFinish()
            {
                if (cancelled)
                {
                    cancel();
                    return;
                }

                // For durations of 200 ms or more, stops the stream recorded in streamIds for this
                // gain sound while sounds are enabled, and plays the end sound.
                if (animationDuration >= 200)
                {
                    XpSoundPlayer player = xpPlayer;
                    XpSoundPlayer.Sound gainSound = toGainType(animationDuration);
                    if (SoundSettings.isEnabled())
                        player.stop(player.streamIds[gainSound.ordinal()]);
                    xpPlayer.play(XpSoundPlayer.Sound.XP_PROGRESS_GAIN_END, 1.0f);
                }

                // Draws the final frame at full sweep and full label alpha, since ticks can stop
                // short of zero.
                drawProgress(0);
                drawFade(0);

                // Later drawProgress calls skip the completed-XP overlay.
                HaloWidget.this.completedXp = 0;

                // Level-up path: starts the label fade-out chain, tells the listener through
                // onAnimationRepeat, and copies the finished frame for fadeTimer.
                if (overflowXp >= 0)
                {
                    TextView levelView = (TextView)((Activity)context).findViewById(R.id.level_label);
                    levelView.startAnimation(fadeOutAnimation);

                    if (animationListener != null)
                        animationListener.onAnimationRepeat(null);

                    snapshot = Bitmap.createBitmap(outputBitmap);
                }
                else
                {
                    // Last level: the listener gets onAnimationEnd once and is dropped, and the
                    // sound player is released.
                    if (animationListener != null)
                        animationListener.onAnimationEnd(null);

                    animationListener = null;

                    xpPlayer.release();
                }
            }
        };
    }

    public void setAnimationListener(Animation.AnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }

    /**
     * Does nothing until setData has built gainTimer; otherwise notifies the listener, plays a
     * gain sound and starts the timer. fadeTimer calls it again after each level-up.
     */
    public final void startProgress()
    {
        if (gainTimer != null)
        {
            if(animationListener != null)
            {
                animationListener.onAnimationStart(null);
            }

            pulse();

            gainTimer.start();
        }
    }

    /**
     * Plays the chosen gain sound, then raises the scale by 0.1 and resets it to 1.0 once it
     * reaches 1.6.
     */
    private void pulse()
    {
        xpPlayer.play(gainType, pulseScale);
        pulseScale += 0.1;
        if (pulseScale >= 1.6)
            pulseScale = 1.0f;
    }

    /**
     * Maps a clockwise angle from the top to a point on the ring's outer edge in output
     * coordinates, e.g. 90 gives (ringLeft + haloSize, haloSize / 2). Only y is clamped, to 10 dp
     * inside the top and bottom, so labels near the poles keep room for their text.
     */
    private PointF pointOnRing(double angle)
    {
        float halfWidth = haloSize / 2.0f;

        double rad = (angle - 90.0) * (Math.PI / 180.0);

        double x = ringLeft + halfWidth + halfWidth * Math.cos(rad);
        double y = halfWidth + halfWidth * Math.sin(rad);

        double padding = 10.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        if (y < padding)
            y = padding;
        else if (y > haloSize - padding)
            y = haloSize - padding;

        return new PointF((float)x, (float)y);
    }

    /**
     * Draws one label onto fadeBitmap: a line from the ring point to a dot 17.5 dp outside the
     * ring, the large title below the line and the small content above it, 6 dp beyond the dot.
     * Points past 180 degrees lie on the left half and get left-side labels, and swapSides flips
     * the side.
     */
    private void drawLabel(PointF point, String title, String content, double angle, int color, boolean swapSides)
    {
        Path circlePath = new Path();
        circlePath.setFillType(Path.FillType.EVEN_ODD);

        float lineEnd;
        float textStart;

        if (angle > 180.0)
        {
            if (!swapSides)
            {
                lineEnd = ringLeft - 17.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textStart = lineEnd - 6.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
            }
            else
            {
                lineEnd = ringLeft + haloSize + 17.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textStart = lineEnd + 6.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
            }
        }
        else
        {
            if (swapSides)
            {
                lineEnd = ringLeft - 17.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textStart = lineEnd - 6.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
            }
            else
            {
                lineEnd = ringLeft + haloSize + 17.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textStart = lineEnd + 6.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
            }
        }

        circlePath.moveTo(point.x, point.y);
        circlePath.lineTo(lineEnd, point.y);

        circlePath.addCircle(lineEnd, point.y, 1.5f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT), Path.Direction.CW);

        textPaint.setColor(color);
        linePaint.setColor(color);

        Rect bounds = new Rect();

        textPaint.getTextBounds(title, 0, title.length(), bounds);
        // Baseline one text height below the point, so the title hangs under the line.
        float textY = point.y + (bounds.bottom - bounds.top);

        labelCanvas.drawText(title, textStart, textY, textPaint);

        // textPaint is shared, so the size is set back to textSize after the caption.
        textPaint.setTextSize(smallTextSize);

        labelCanvas.drawText(content, textStart, point.y - 3.0f * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT), textPaint);

        textPaint.setTextSize(textSize);

        labelCanvas.drawPath(circlePath, linePaint);
    }

    /**
     * Blends the label bitmap over the output with alpha rising linearly, e.g. 250 ms left of 500
     * gives round(127.5) = 128; a zero duration gives full alpha.
     */
    public final void drawFade(float millisUntilFinished)
    {
        if (!cancelled)
        {
            int alpha = Math.round((animationDuration > 0 ? ((float)(animationDuration - millisUntilFinished) / (float)animationDuration) : 1.0f) * 255);
            arcPaint.setAlpha(alpha);
            outputCanvas.drawBitmap(fadeBitmap, 0.0f, 0.0f, arcPaint);
            arcPaint.setAlpha(255);
            ((ImageView)findViewById(R.id.level_halo)).setImageBitmap(outputBitmap);
        }
    }

    /**
     * Grows the gain wedge with ease-out: angle = sweep * t * (2 - t), e.g. a 54 degree sweep at t
     * = 0.5 gives floor(40.5) = 40. The light ring is cut to the wedge and the frame is rebuilt
     * from the plain ring, the gain and the completed arc.
     */
    public final void drawProgress(float millisUntilFinished)
    {
        if (!cancelled)
        {
            // A zero duration counts as finished, which avoids dividing by zero.
            float timePercent = animationDuration > 0 ? ((float)(animationDuration - millisUntilFinished) / (float)animationDuration) : 1.0f;
            float angle = FloatMath.floor(0.0f + -arcSweep * timePercent * (timePercent - 2.0f));

            // Drawn onto the wedges of earlier ticks, starting where the completed arc ends.
            sweepCanvas.drawArc(arcBounds, arcStartAngle, angle, true, arcPaint);

            // Cleared before each cut, since DST_IN removes only what the wedge does not cover.
            maskBitmap.eraseColor(Color.TRANSPARENT);
            maskCanvas.drawBitmap(lightBitmap, 0.0f, 0.0f, arcPaint);
            maskCanvas.drawBitmap(sweepBitmap, 0.0f, 0.0f, maskPaint);

            outputBitmap.eraseColor(Color.TRANSPARENT);
            outputCanvas.drawBitmap(haloBitmap, ringLeft, 0.0f, arcPaint);
            outputCanvas.drawBitmap(maskBitmap, ringLeft, 0.0f, arcPaint);

            // Drawn last so the completed arc stays above the sweep.
            if (completedXp > 0)
                outputCanvas.drawBitmap(progressBitmap, ringLeft, 0.0f, arcPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        release();
    }

    /**
     * Sets cancelled first so callbacks that still arrive skip drawing, then stops both timers and
     * both animations and recycles the bitmaps.
     */
    public final void release()
    {
        cancelled = true;

        if (fadeTimer != null)
            fadeTimer.cancel();

        if (gainTimer != null)
            gainTimer.cancel();

        if (fadeInAnimation != null)
            fadeInAnimation.cancel();

        if (fadeOutAnimation != null)
            fadeOutAnimation.cancel();

        recycleBitmaps();
    }

    /**
     * Each bitmap is recycled only if present and not yet recycled, so repeated calls pass over
     * them; nulling haloBitmap makes later setData calls return at once.
     */
    private void recycleBitmaps()
    {
        if (lightBitmap != null && !lightBitmap.isRecycled())
            lightBitmap.recycle();

        if (sweepBitmap != null && !sweepBitmap.isRecycled())
            sweepBitmap.recycle();

        if (outputBitmap != null && !outputBitmap.isRecycled())
            outputBitmap.recycle();

        if (maskBitmap != null && !maskBitmap.isRecycled())
            maskBitmap.recycle();

        if (fadeBitmap != null && !fadeBitmap.isRecycled())
            fadeBitmap.recycle();

        if (haloBitmap != null && !haloBitmap.isRecycled())
            haloBitmap.recycle();

        if (snapshot != null && !snapshot.isRecycled())
            snapshot.recycle();

        if (progressBitmap != null && !progressBitmap.isRecycled())
            progressBitmap.recycle();

        lightBitmap = null;
        sweepBitmap = null;
        outputBitmap = null;
        maskBitmap = null;
        fadeBitmap = null;
        haloBitmap = null;
        snapshot = null;
        progressBitmap = null;

        maskCanvas = null;
        sweepCanvas = null;
        outputCanvas = null;
        labelCanvas = null;
    }
}
