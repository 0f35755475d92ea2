/*
 * An analog clock view whose hands follow the device's current time. start runs a background
 * thread that posts a message every 50 ms to a Handler. The Handler reads the time, sets each
 * hand's angle and the drawables' bounds, then invalidates the view. onDraw draws the face and
 * rotates each hand drawable about the view's centre. stop ends the loop by setting a flag and
 * interrupting the thread. Measuring uses the face drawable's intrinsic size.
 */
package com.solvotec.lib.widgets.vsWidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.solvotec.core.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * <p>
 * A clock used in the VS view in a quiz.
 * </p>
 */
public class VsClock extends View
{
    /**
     * Both ticker and tickThread stay null until start is first called.
     */
    private TickRunnable ticker;
    private Thread tickThread;
    ClockHand secondHand = new ClockHand();
    ClockHand minuteHand;
    ClockHand hourHand;
    Drawable clockFace;

    public VsClock(Context context)
    {
        this(context, null, 0);
    }

    public VsClock(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VsClock(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);

        secondHand.paint = new Paint();
        secondHand.paint.setAntiAlias(true);

        minuteHand = new ClockHand();
        minuteHand.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minuteHand.paint.setColor(Color.RED);
        hourHand = new ClockHand();
        hourHand.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hourHand.paint.setColor(Color.LTGRAY);

        secondHand.drawable = getResources().getDrawable(R.drawable.clock_seconds);
        minuteHand.drawable = getResources().getDrawable(R.drawable.clock_minutes);
        hourHand.drawable = getResources().getDrawable(R.drawable.clock_hours);
        minuteHand.drawable = getResources().getDrawable(R.drawable.clock_minutes);
        clockFace = getResources().getDrawable(R.drawable.clock_clock);
    }

    /**
     * Width and height are measured separately from the face's intrinsic size. For example, a 200
     * px wide face gives 150 under AT_MOST 150, gives 200 when unspecified, and under EXACTLY
     * always takes the given size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int desiredWidth = 0;
        int desiredHeight = 0;

        desiredWidth = clockFace.getIntrinsicWidth();
        desiredHeight = clockFace.getIntrinsicHeight();

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Measure Width
        int width;
        if (widthMode == View.MeasureSpec.EXACTLY) {
            // Must be this size
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            // Be whatever you want
            width = desiredWidth;
        }

        // Measure Height
        int height;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            // Must be this size
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            // Be whatever you want
            height = desiredHeight;
        }

        // MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    /**
     * Call when you want to stop the clock from ticking.
     */
    public final void stop()
    {
        // start must have run first, since before that ticker and tickThread are null. The flag
        // ends the loop at its next check, and the interrupt wakes the sleep at once so the thread
        // exits without posting another tick.
        ticker.cancelled = true;
        if(tickThread.isAlive() && !tickThread.isInterrupted())
        {
            tickThread.interrupt();
        }
    }

    /**
     * Call when you want to start the clock.
     */
    public final void start()
    {
        // A new thread and handler are made only when none is running, so repeated calls while
        // ticking do nothing; after stop, a fresh ticker replaces the cancelled one.
        if(tickThread == null || !tickThread.isAlive() || tickThread.isInterrupted())
        {
            // The Handler binds to the Looper of the thread calling start, so ticks are handled on
            // that thread, which must have a Looper.
            ClockHandler handler = new ClockHandler(this);
            ticker = new TickRunnable(handler);
            tickThread = new Thread(ticker);
            tickThread.start();
        }
    }

    /**
     * Until the first tick sets bounds, the drawables keep empty bounds and draw nothing. The
     * hands are drawn after the face, so they appear on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Blank face of the clock
        clockFace.draw(canvas);

        drawHand(canvas, hourHand);
        drawHand(canvas, minuteHand);
        drawHand(canvas, secondHand);
    }

    private void drawHand(Canvas canvas, ClockHand hand)
    {
        canvas.save();
        // Each hand drawable spans the whole view, so rotating about the view's centre turns it
        // about the centre of its image; save and restore keep one hand's rotation from affecting
        // the next.
        canvas.rotate(hand.angle, (getWidth() / 2), getHeight() / 2);
        hand.drawable.draw(canvas);
        canvas.restore();
    }

    static final class TickRunnable implements Runnable
    {
        boolean cancelled;
        private ClockHandler handler;

        TickRunnable(ClockHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public final void run()
        {
            // The loop ends either when cancelled is set or when the sleep is interrupted.
            while(!cancelled)
            {
                try
                {
                    // Tick every 50 ms:
                    Thread.sleep(50);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                    break;
                }
                // The message carries no data; the handler reads the time itself on every tick.
                handler.sendEmptyMessage(0);
            }
        }
    }

    static final class ClockHandler extends Handler
    {

        /**
         * The weak reference lets the view be collected while ticks are still queued; the handler
         * then drops them.
         */
        private WeakReference<VsClock> clockRef;

        public ClockHandler(VsClock view)
        {
            this.clockRef = new WeakReference<VsClock>(view);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(clockRef == null || null == clockRef.get())
                return;

            VsClock view = clockRef.get();

            // Calendar.HOUR runs from 0 to 11, which matches a 12-hour dial.
            Calendar calendar = Calendar.getInstance(Locale.US);

            int hours = calendar.get(Calendar.HOUR); //12-hour hand - 0-11 clock scale
            int minutes = calendar.get(Calendar.MINUTE);

            int seconds = calendar.get(Calendar.SECOND);
            int milliSeconds = calendar.get(Calendar.MILLISECOND);

            // Angles are in degrees and use integer maths. At 3:45:30.500 the hour hand gets
            // 30*3+45/2 = 112, the minute hand 6*45 = 270, and the second hand 6*30+3000/1000 =
            // 183. The minute hand therefore jumps once a minute, and the second hand moves in
            // whole-degree steps about every 167 ms.
            view.hourHand.angle = 30 * hours + minutes / 2;
            view.minuteHand.angle = 6 * minutes;
            view.secondHand.angle = 6 * seconds + 6 * milliSeconds / 1000;

            // Bounds are reset to the full view on every tick, so the face and hands follow size
            // changes within one tick.
            Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());

            view.secondHand.drawable.setBounds(r);
            view.minuteHand.drawable.setBounds(r);
            view.hourHand.drawable.setBounds(r);
            view.clockFace.setBounds(r);
            view.invalidate();
        }
    }

    /**
     * Per-hand state: the handler writes angle and drawable bounds, and drawHand reads angle and
     * draws the drawable.
     */
    static final class ClockHand
    {
        float angle;
        Paint paint;
        Drawable drawable;
    }
}
