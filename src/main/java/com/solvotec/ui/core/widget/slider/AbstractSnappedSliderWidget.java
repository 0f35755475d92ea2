/*
 * Shows a slider whose button rests on one of the evenly spaced steps drawn by a SliderLine, and
 * keeps the chosen step index in SharedPreferences. Construction inflates the layouts, asks the
 * subclass for a starting step, then replaces it with any stored value. placeSliderButton caches
 * the step x positions and creates the SnappedSliderController, handing it this widget as its
 * listener, which then receives onTouch, onValueChange and onUntouch. While dragging, the button
 * jumps onto a step when within 20 dp of it; on release it snaps to the nearest step and the
 * listener receives the index.
 */
package com.solvotec.ui.core.widget.slider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.misc.ViewHelper;

abstract public class AbstractSnappedSliderWidget extends FrameLayout implements
        SnappedSliderController.SliderButtonEventListener {
    private static final String LOGTAG = "AbstractSnappedSliderWidget";
    /**
     * Scale applied to the button's normal size while a finger is on it; onUntouch returns it to
     * factor 1.
     */
    private static float HAPTIC_FEEDBACK_RESIZE_FACTOR = 1.15f;
    /**
     * A dragged position within this distance of a step, converted to pixels at use, makes the
     * button jump onto that step.
     */
    private static int SNAP_PROXIMITY_DP = 20;
    /**
     * -1 marks it unset, so init takes the index returned by initSlider.
     */
    protected int defaultPosition = -1;
    private SharedPreferences sharedPreferences;
    /**
     * Pixel x of each step centre inside the SliderLine, refreshed on every setSliderButtonMargin
     * call and null before the first one.
     */
    private Float[] stepXPosPixel;
    /**
     * Unscaled button sizes that modifySliderButtonSize multiplies; the runnable posted from init
     * fills them in.
     */
    private int normalSliderButtonOuterCircleWidth;
    private int normalSliderButtonOuterCircleHeight;
    private int normalSliderButtonInnerCircleWidth;
    private int normalSliderButtonInnerCircleHeight;
    /**
     * Index of the selected step; saveSettings stores it as the next default.
     */
    protected int currentPosition;
    private View stepButtonSliderView;
    protected SliderLine sliderLine;
    private View sliderButtonOuterCircle;
    private View sliderButtonInnerCircle;
    /**
     * Created only in setupSnappedSliderController, so it stays null until placeSliderButton runs.
     */
    private SnappedSliderController controller;
    private SnappedSliderChangeListener listener;


    /**
     * Called from init after sliderLine is found and before the button views exist; the returned
     * index becomes defaultPosition unless one is already set, and a stored preference still
     * overrides it.
     */
    abstract protected int initSlider();

    /**
     * Name of the SharedPreferences file holding this slider's saved step, so each subclass keeps
     * its own value.
     */
    abstract protected String preferenceName();

    public AbstractSnappedSliderWidget(Context context) {
        super(context);
        beginSetup();
    }

    public AbstractSnappedSliderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        beginSetup();
    }

    public AbstractSnappedSliderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        beginSetup();
    }

    /**
     * Skipped in the layout editor's edit mode, so nothing is inflated or read there. init must
     * come first because it sets the fallback that the preference read uses.
     */
    private void beginSetup() {
        if (!isInEditMode()) {
            Log.d(LOGTAG, "beginSetup");
            init();
            restorePrevSettings();
        }
    }

    private void restorePrevSettings() {
        this.sharedPreferences = getContext().getSharedPreferences(
                preferenceName(),
                Context.MODE_PRIVATE);

        defaultPosition = getIntValue("defaultPosition", defaultPosition);

        currentPosition = defaultPosition;
        if (listener != null) {
            listener.onValueChanged(currentPosition);
        }
    }

    /**
     * Writes under the key restorePrevSettings reads, so this step becomes the starting one next
     * time; apply writes in the background.
     */
    public void saveSettings() {
        setIntValue("defaultPosition", currentPosition);
    }

    private int getIntValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    private void setIntValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * The value is a 0–1 fraction of the first-to-last step span. Inside the snap distance the
     * button moves onto the step and the rubberband ends exactly at it, e.g. step 2 of 4 gives 2 /
     * 3 ≈ 0.667; outside it only the rubberband follows the raw fraction.
     */
    @Override
    public void onValueChange(float newValue) {
        Integer snapPosition = snapToPosition(newValue);
        if (snapPosition == null) {
            setRubberbandEnd(newValue); // newValue is percent 0-1
        } else {
            setSliderButtonMargin(snapPosition);

            float newPercentage = (float) snapPosition / (stepXPosPixel.length - 1); // 0-1
            setRubberbandEnd(newPercentage);
        }
    }

    @Override
    public void onTouch() {
        modifySliderButtonSize(HAPTIC_FEEDBACK_RESIZE_FACTOR);
    }

    /**
     * Snapping sets leftMargin from the step position; the factor 1 resize afterwards adds no
     * horizontal shift of its own.
     */
    @Override
    public void onUntouch(float progress) {
        snapToClosestPosition(progress);
        modifySliderButtonSize(1f);
    }


    /**
     * Unlike onValueChange this ignores the snap distance, always takes the nearest step, commits
     * it to currentPosition and reports it.
     */
    private void snapToClosestPosition(float progress) {
        int position = findClosesPosition(progress);

        // Absolute position of button
        setSliderButtonMargin(position);

        setRubberbandEnd((float) position / (stepXPosPixel.length - 1));

        currentPosition = position;
        if (listener != null) {
            listener.onValueChanged(position);
        }
    }

    /**
     * The outer circle is re-centred vertically and moved left by half its growth so it grows
     * around its centre: a 40 px button at 1.15 becomes 46 px and leftMargin drops by 3. Only the
     * outer circle's margins change.
     */
    private void modifySliderButtonSize(float factor) {
        // Move
        float yCoord = Math.round(sliderLine.getStepYPosition() + sliderLine.getTop());

        LayoutParams paramsOuter = (LayoutParams) sliderButtonOuterCircle.getLayoutParams();
        paramsOuter.width = (int) (normalSliderButtonOuterCircleWidth * factor);
        paramsOuter.height = (int) (normalSliderButtonOuterCircleHeight * factor);
        paramsOuter.topMargin = (int) yCoord - paramsOuter.height / 2;
        // A compound assignment with a float result truncates back to int.
        paramsOuter.leftMargin -= (paramsOuter.width - normalSliderButtonOuterCircleWidth) / 2f;
        sliderButtonOuterCircle.setLayoutParams(paramsOuter);

        LayoutParams paramsInner = (LayoutParams) sliderButtonInnerCircle.getLayoutParams();
        paramsInner.width = (int) (normalSliderButtonInnerCircleWidth * factor);
        paramsInner.height = (int) (normalSliderButtonInnerCircleHeight * factor);
        sliderButtonInnerCircle.setLayoutParams(paramsInner);
        sliderButtonOuterCircle.requestLayout();
    }

    /**
     * Returns the first step within the snap distance, or null: with steps at 50, 150, 250 px, a
     * 40 px distance and position 170, it returns 1.
     */
    private Integer snapToPosition(float progress) {
        int snapProximityPixel = MetricsUtilities.convertDpToPixel(SNAP_PROXIMITY_DP);
        int currentPixelPos = valueToPixel(progress);

        for (int i = 0; i < stepXPosPixel.length; i++) {
            if (Math.abs(stepXPosPixel[i] - currentPixelPos) <= snapProximityPixel) {
                return i;
            }
        }
        return null;
    }

    /**
     * Strict less-than keeps the lower index on a tie, e.g. 100 between steps at 50 and 150 gives
     * 0; the 99999 start only has to exceed any on-screen distance.
     */
    private int findClosesPosition(float progress) {
        int currentPixelPos = valueToPixel(progress);

        int bestPos = 0;
        float nearestNeighbor = 99999;
        for (int i = 0; i < stepXPosPixel.length; i++) {
            if (Math.abs(stepXPosPixel[i] - currentPixelPos) < nearestNeighbor) {
                nearestNeighbor = Math.abs(stepXPosPixel[i] - currentPixelPos);
                bestPos = i;
            }
        }
        return bestPos;
    }

    /**
     * Linear map onto the step span, truncated: first 50, last 350, progress 0.5 gives 200.
     */
    private int valueToPixel(float progress) {
        return (int) ((stepXPosPixel[stepXPosPixel.length - 1] - stepXPosPixel[0]) * progress
                + stepXPosPixel[0]);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        stepButtonSliderView = inflater.inflate(R.layout.widget_step_button_slider, this, true);

        sliderLine = (SliderLine) stepButtonSliderView.findViewById(R.id.sliderLine);

        int pos = initSlider();
        if (defaultPosition < 0) {
            defaultPosition = pos;
        }

        inflater.inflate(R.layout.widget_step_indicator, (ViewGroup) stepButtonSliderView, true);
        sliderButtonOuterCircle = stepButtonSliderView.findViewById(R.id
                .stepIndicator);
        sliderButtonInnerCircle = stepButtonSliderView.findViewById(R.id
                .stepIndicatorInnerCircle);

        // These reads come before any layout pass; the posted runnable reads all four sizes again
        // once the view's queue runs it.
        normalSliderButtonOuterCircleWidth = sliderButtonOuterCircle.getWidth();
        normalSliderButtonOuterCircleHeight = sliderButtonOuterCircle.getHeight();
        stepButtonSliderView.post(new Runnable() {
            @Override
            public void run() {
                normalSliderButtonOuterCircleWidth = sliderButtonOuterCircle.getWidth();
                normalSliderButtonOuterCircleHeight = sliderButtonOuterCircle.getHeight();
                normalSliderButtonInnerCircleWidth = sliderButtonInnerCircle.getWidth();
                normalSliderButtonInnerCircleHeight = sliderButtonInnerCircle.getHeight();
            }
        });
    }

    public void setListener(SnappedSliderChangeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String value) {
        ViewHelper.build(stepButtonSliderView).setText(R.id.title, value);
    }

    /**
     * setSliderButtonMargin must come first because it fills stepXPosPixel, which the division and
     * the controller bounds read. Each call builds a new controller and replaces the touch
     * listener.
     */
    protected void placeSliderButton(int startPos) {
        setSliderButtonMargin(startPos);

        setRubberbandEnd((float) startPos / (stepXPosPixel.length - 1));
        setupSnappedSliderController();
    }

    private void setupSnappedSliderController() {
        // Bounds that put the button's centre on the first and last step, e.g. steps at 60 and 340
        // with a 40 px button give 40 and 320.
        int minMargin = Math.round(stepXPosPixel[0]) - sliderButtonOuterCircle.getWidth() / 2;
        int maxMargin = Math.round(stepXPosPixel[stepXPosPixel.length - 1])
                - sliderButtonOuterCircle.getWidth() / 2;

        controller = new SnappedSliderController(
                sliderButtonOuterCircle,
                minMargin,
                maxMargin,
                this,
                sliderLine);
        sliderButtonOuterCircle.setOnTouchListener(controller);

    }

    /**
     * Invalidating makes SliderLine redraw with the new end.
     */
    private void setRubberbandEnd(float endPos) {
        sliderLine.rubberbandEnd(endPos);
        sliderLine.invalidate();
    }

    /**
     * Re-reads the step positions on every call, so a change in SliderLine's width is picked up.
     */
    private void setSliderButtonMargin(int position) {
        stepXPosPixel = sliderLine.getStepXPositions();

        // Move
        float yCoord = Math.round(sliderLine.getStepYPosition() + sliderLine.getTop());

        LayoutParams params = (LayoutParams) sliderButtonOuterCircle.getLayoutParams();
        params.leftMargin = Math.round(stepXPosPixel[position])
                - sliderButtonOuterCircle.getWidth() / 2;
        params.topMargin = (int) yCoord - sliderButtonOuterCircle.getHeight() / 2;
        sliderButtonOuterCircle.setLayoutParams(params);
        // controller is null on the first call from placeSliderButton, which creates it right
        // after.
        if (controller != null) {
            controller.recalibrateLeftMargin();
        }
    }
}
