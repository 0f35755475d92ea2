/*
 * A two-thumb range slider: it inflates a slider layout, places a min button and a max button over
 * a SliderLine, and restores their starting fractions (0 to 1) from SharedPreferences whose name
 * the subclass supplies. Each button gets a DualSliderController in a runnable posted to run after
 * layout. Controllers report movement through onValueChange, which limits the other button's
 * margin, moves the rubber band and passes the fraction to the listener. By default the listener
 * is the widget itself, whose onMinValueChanged and onMaxValueChanged map fractions onto the
 * subclass's getMinValue..getMaxValue range. saveSettings writes the last reported fractions back.
 */
package com.solvotec.ui.core.widget.slider;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.typeface.GothamTextView;

public abstract class AbstractDualSliderWidget extends FrameLayout implements DualSliderChangeListener, DualSliderController.SliderButtonEventListener {
    private static final String LOGTAG = AbstractDualSliderWidget.class.getSimpleName();

    public static final String F_MIN_VALUE = "fMinValue";
    public static final String F_MAX_VALUE = "fMaxValue";

    private static final int SLIDER_BUTTON_SIZE_DP = 36;

    private DualSliderChangeListener listener;
    protected float fMinValue = 0f;
    protected float fMaxValue = 1f;

    /**
     * Integer values in the subclass range, derived from the most recent fractions by
     * onMinValueChanged and onMaxValueChanged.
     */
    protected int minEffectiveValue;
    protected int maxEffectiveValue;

    private SliderLine sliderLine;
    private View stepButtonSliderView;

    /**
     * Cleared the first time the matching button reports a fraction of exactly 1.
     */
    protected boolean initMinPhase = true;
    protected boolean initMaxPhase = true;

    /**
     * Set only by onValueChange. These are the values that saveSettings persists.
     */
    private float currentMinValue;
    private float currentMaxValue;

    /**
     * Re-read from the slider line on every placement. Entry 0 maps to fraction 0, and the span
     * from entry 0 to entry 1 maps to fraction 1.
     */
    private Float[] stepXPosPixel;
    /**
     * Unscaled button sizes that both buttons share. Each button's posted runnable records them
     * after layout, and modifySliderButtonSize scales from them.
     */
    private float normalSliderButtonTextSize;
    private int normalSliderButtonOuterCircleWidth;
    private int normalSliderButtonOuterCircleHeight;
    private int normalSliderButtonInnerCircleWidth;
    private int normalSliderButtonInnerCircleHeight;

    /**
     * Enlarges a button by 12% while it is touched. For example, a 72 px circle becomes 80 px,
     * since 80.64 is truncated.
     */
    private static float HAPTIC_FEEDBACK_RESIZE_FACTOR = 1.12f;

    private SliderButton sliderButtonMin = new SliderButton();
    private SliderButton sliderButtonMax = new SliderButton();

    private SharedPreferences sharedPreferences;

    public AbstractDualSliderWidget(Context context) {
        super(context);
        beginSetup();
    }

    public AbstractDualSliderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        beginSetup();
    }

    public AbstractDualSliderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        beginSetup();
    }

    /**
     * The order matters here: preferences are restored before initLine seeds the initial values
     * from them, and the line layout must exist before the buttons are added to it. In the layout
     * editor preview, only a green background is shown.
     */
    private void beginSetup() {
        if (!isInEditMode()) {
            Log.d(LOGTAG, "beginSetup");
            restorePrevSettings();
            setValueChangeListener(this);
            initLine();
            initSliderButton(sliderButtonMin);
            initSliderButton(sliderButtonMax);
            // Posted after the two button runnables on the same view, so it runs after them and
            // both controllers already exist.
            post(new Runnable() {
                @Override
                public void run() {
                    resetBoundariesAndTextSizes();
                }
            });
        } else {
            setBackgroundColor(Color.GREEN);
        }
    }

    private void restorePrevSettings() {
        // Each subclass names its own file, so each one keeps a separate saved pair. Absent keys
        // fall back to 0 and 1.
        sharedPreferences = getContext().getSharedPreferences(preferenceName(), Context.MODE_PRIVATE);
        fMinValue = getFloatValue(F_MIN_VALUE, fMinValue);
        fMaxValue = getFloatValue(F_MAX_VALUE, fMaxValue);
    }

    /**
     * Each value is written with its own apply, which persists asynchronously.
     */
    public void saveSettings(){
        setFloatValue(F_MIN_VALUE, currentMinValue);
        setFloatValue(F_MAX_VALUE, currentMaxValue);
    }

    private float getFloatValue(String fieldName, float defaultValue) {
        return sharedPreferences.getFloat(fieldName, defaultValue);
    }

    private void setFloatValue(String fieldName, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(fieldName, value);
        editor.apply();
    }

    /**
     * Set the current minimal initial value
     *
     * @param value - value between 0 and 1
     */
    protected void setInitialMinValue(float value) {
        sliderButtonMin.initialValue = value;
    }

    /**
     * Set the current maximal initial value
     *
     * @param value - value between 0 and 1
     */
    protected void setInitialMaxValue(float value) {
        sliderButtonMax.initialValue = value;
    }

    /**
     * Sets a listener on the value change events
     *
     * @param listener
     */
    public void setValueChangeListener(DualSliderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Defines how the views inside the slider will be changed dynamically on the slider button movement.
     *
     * @param proportion value between 0 and 1
     * @param button SliderButton that has been moved
     */
    @Override
    public void onValueChange(float proportion, SliderButton button) {
        // When the max button moves, the min button may not move past the max button's current
        // left margin. The return means the min branch is never checked in that case.
        if (button.equals(sliderButtonMax)) {
            sliderButtonMin.controller.setMaxLeftMargin(button.controller.getLeftMargin());
            setRubberbandEnd(proportion);
            if (listener != null) {
                listener.onMaxValueChanged(proportion);
            }
            currentMaxValue = proportion;
            return;
        }

        if (button.equals(sliderButtonMin)) {
            // This mirrors the max case: the max button may not move left of the min button's
            // margin.
            sliderButtonMax.controller.setMinLeftMargin(button.controller.getLeftMargin());
            setRubberbandStart(proportion);
            if (listener != null) {
                listener.onMinValueChanged(proportion);
            }
            currentMinValue = proportion;
        }
    }

    /**
     * Just a trick to set the touched Slider Button on the top of others
     */
    @Override
    public void onTouch(SliderButton sliderButton) {
        // Bringing the button to the front makes the touched thumb draw above the other one where
        // they overlap.
        modifySliderButtonSize(sliderButton, HAPTIC_FEEDBACK_RESIZE_FACTOR);
        sliderButton.sliderButtonView.bringToFront();
    }

    /**
     * Place the Slider Button back to its normal size
     */
    @Override
    public void onUntouch(float proportion, SliderButton sliderButton) {
        modifySliderButtonSize(sliderButton, 1f);
        // On release, the symbol is shown again for any button whose infinity flag is set.
        if (sliderButton.infinity) {
            if (sliderButton.equals(sliderButtonMin)) {
                showMinButtonInfinitySymbol(true);
            }
            if (sliderButton.equals(sliderButtonMax)) {
                showMaxButtonInfinitySymbol(true);
            }
        }
    }

    private void modifySliderButtonSize(SliderButton sliderButton, float factor) {
        // The vertical centre of the line in this widget's coordinates: the step y within the line
        // plus the line's top.
        float yOfCenterOfSlider = Math.round(sliderLine.getStepYPosition() + sliderLine.getTop());

        // Change size of outer circle
        FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) sliderButton.sliderButtonOuterCircle.getLayoutParams();
        layoutParameters.width = (int) (normalSliderButtonOuterCircleWidth * factor);
        layoutParameters.height = (int) (normalSliderButtonOuterCircleHeight * factor);
        // Keeps the resized circle vertically centred on the line.
        layoutParameters.topMargin = (int) yOfCenterOfSlider - layoutParameters.height / 2;
        // Shifts left by half the extra width from the normal-size margin that the controller
        // holds. For example, growing from 108 to 120 px moves the circle 6 px left, and the
        // normal size puts it back.
        layoutParameters.leftMargin = (int) (sliderButton.controller.getLeftMargin() - (((float) layoutParameters.width - normalSliderButtonOuterCircleWidth) / 2));
        sliderButton.sliderButtonOuterCircle.setLayoutParams(layoutParameters);

        // Change size of inner circle
        layoutParameters = (FrameLayout.LayoutParams) sliderButton.sliderButtonInnerCircle.getLayoutParams();
        // Only the inner circle's size changes here. Its position comes from its place inside the
        // inflated button layout.
        layoutParameters.width = (int) (normalSliderButtonInnerCircleWidth * factor);
        layoutParameters.height = (int) (normalSliderButtonInnerCircleHeight * factor);
        sliderButton.sliderButtonInnerCircle.setLayoutParams(layoutParameters);

        // Change size of text inside the inner circle
        sliderButton.sliderButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSliderButtonTextSize * factor);

        sliderButton.sliderButtonOuterCircle.requestLayout();
    }

    /**
     * Defines the text which is shown in the min Slider Button.
     *
     * @param text
     */
    public void setMinButtonText(String text) {
        sliderButtonMin.sliderButtonText.setText(text);
    }

    /**
     * Defines the text which is shown in the max Slider Button.
     *
     * @param text
     */
    public void setMaxButtonText(String text) {
        sliderButtonMax.sliderButtonText.setText(text);
    }

    /**
     * Shows the infinity symbol in the min Slider Button.
     */
    protected void showMinButtonInfinitySymbol(boolean show) {
        sliderButtonMin.infinity = show;
        showInfinitySymbol(sliderButtonMin, show);
    }

    /**
     * Shows the infinity symbol in the max Slider Button.
     */
    protected void showMaxButtonInfinitySymbol(boolean show) {
        sliderButtonMax.infinity = show;
        showInfinitySymbol(sliderButtonMax, show);
    }

    /**
     * Returns the currently present minimal value (as specified within {@link AbstractDualSliderWidget#getMinValue()})
     *
     * @return min value of range
     */
    protected abstract int getMinValue();

    /**
     * Returns the currently present maximal value (as specified within {@link AbstractDualSliderWidget#getMaxValue()})
     *
     * @return max value of range
     */
    protected abstract int getMaxValue();

    /**
     * Initializes the visual properties of the slider
     *
     * @param sliderLine
     */
    protected abstract void initSlider(SliderLine sliderLine);

    /**
     * Name of the preferences to store the min and max start values
     *
     * @return name of shared preference file
     */
    protected abstract String preferenceName();

    /**
     * Creates and positions the min and max slider buttons.
     *
     * @param sliderButton
     */
    private void initSliderButton(final SliderButton sliderButton) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it gets explicit 36 dp square layout params when it is
        // added to the widget.
        View newButton = inflater.inflate(R.layout.widget_step_indicator_larger, null, false);
        FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(MetricsUtilities.convertDpToPixel(SLIDER_BUTTON_SIZE_DP), MetricsUtilities.convertDpToPixel(SLIDER_BUTTON_SIZE_DP));
        ((ViewGroup) stepButtonSliderView).addView(newButton, layoutParameters);
        sliderButton.sliderButtonOuterCircle = newButton;
        sliderButton.sliderButtonInnerCircle = newButton.findViewById(R.id.stepIndicatorInnerCircle);
        sliderButton.sliderButtonView = newButton;
        sliderButton.sliderButtonText = (GothamTextView) newButton.findViewById(R.id.slider_button_text);
        sliderButton.sliderButtonInfinityImage = (ImageView) newButton.findViewById(R.id.slider_button_infinity);

        // Circle size and step positions are known only after layout, so placement and measuring
        // are deferred.
        stepButtonSliderView.post(new Runnable() {
            @Override
            public void run() {
                // This also creates the button's controller, and onValueChange and the line touch
                // handler depend on it.
                placeSliderButton(sliderButton, sliderButton.initialValue);

                normalSliderButtonOuterCircleWidth = sliderButton.sliderButtonOuterCircle.getWidth();
                normalSliderButtonOuterCircleHeight = sliderButton.sliderButtonOuterCircle.getHeight();
                normalSliderButtonInnerCircleWidth = sliderButton.sliderButtonInnerCircle.getWidth();
                normalSliderButtonInnerCircleHeight = sliderButton.sliderButtonInnerCircle.getHeight();
                normalSliderButtonTextSize = sliderButton.sliderButtonText.getTextSize();

                // Reports the restored fraction so the button text or infinity symbol is correct
                // before any drag.
                if (sliderButton.equals(sliderButtonMin) && listener != null) {
                    listener.onMinValueChanged(sliderButton.initialValue);
                }
                if (sliderButton.equals(sliderButtonMax) && listener != null) {
                    listener.onMaxValueChanged(sliderButton.initialValue);
                }
            }
        });
    }

    private void resetBoundariesAndTextSizes() {
        sliderButtonMin.controller.calcValue();
        sliderButtonMax.controller.calcValue();

        // The max button's symbol is first hidden, then shown again only if its infinity flag is
        // set. The min button is not reset here.
        showInfinitySymbol(sliderButtonMax, false);

        if (sliderButtonMax.infinity) {
            showInfinitySymbol(sliderButtonMax, true);
        } else {
            showInfinitySymbol(sliderButtonMax, false);
        }
    }

    private void showInfinitySymbol(SliderButton sliderButton, boolean show) {
        if (show) {
            sliderButton.sliderButtonText.setVisibility(View.INVISIBLE);
            sliderButton.sliderButtonInfinityImage.setVisibility(View.VISIBLE);
        } else {
            sliderButton.sliderButtonText.setVisibility(View.VISIBLE);
            sliderButton.sliderButtonInfinityImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates the slider layout and sets up the slider line.
     */
    private void initLine() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns the root, so stepButtonSliderView is this
        // widget itself.
        stepButtonSliderView = inflater.inflate(R.layout.widget_dual_button_slider, this, true);

        sliderLine = (SliderLine) stepButtonSliderView.findViewById(R.id.sliderLine);
        // Two steps, whose span is the full 0 to 1 fraction range used by setSliderButtonMargin.
        sliderLine.numberOfSteps(2);
        sliderLine.attachRubberbandToLeft(false);
        initSlider(sliderLine);

        sliderLine.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, each controller is offered the touch x: the min button may only
                // decrease and the max button may only increase. If neither takes the touch, each
                // controller is called at its own boundary margin instead. Only ACTION_DOWN is
                // consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean buttonMinOverTouch = sliderButtonMin.controller.lineTouched(event.getX(), DualSliderController.TouchSliderAction.CAN_DECREASE_ONLY);
                    boolean buttonMaxOverTouch = sliderButtonMax.controller.lineTouched(event.getX(), DualSliderController.TouchSliderAction.CAN_INCREASE_ONLY);
                    if (!buttonMinOverTouch && !buttonMaxOverTouch) {
                        sliderButtonMin.controller.lineTouched(sliderButtonMin.controller.getMinLeftMargin(), DualSliderController.TouchSliderAction.CAN_DECREASE_ONLY);
                        sliderButtonMax.controller.lineTouched(sliderButtonMax.controller.getMaxLeftMargin(), DualSliderController.TouchSliderAction.CAN_INCREASE_ONLY);
                    }
                    return true;
                }
                return false;
            }
        });

        // These values come from restorePrevSettings, which must run before this point.
        setInitialMinValue(fMinValue);
        setInitialMaxValue(fMaxValue);
    }

    /**
     * Defines the text of the title.
     *
     * @param titleString
     */
    public void setTitle(String titleString) {
        ViewHelper.build(stepButtonSliderView).setText(R.id.title, titleString);
    }

    /**
     * Places the given slider button at the position of the given value
     *
     * @param sliderButton
     * @param value
     */
    private void placeSliderButton(SliderButton sliderButton, float value) {
        // The margin is set before the controller is built, and the controller reads the circle's
        // current width for its limits.
        setSliderButtonMargin(sliderButton, value);

        if (sliderButton.equals(sliderButtonMax)) {
            setRubberbandEnd(value);
        }

        if (sliderButton.equals(sliderButtonMin)) {
            setRubberbandStart(value);
        }

        setupDualSliderController(sliderButton);
    }

    private void setupDualSliderController(SliderButton sliderButton) {
        int minLocation;
        int maxLocation;
        // Keeps the button's centre between the first and last step. For example, with steps at 40
        // and 440 px and a 108 px circle, the limits are -14 and 386.
        minLocation = Math.round(stepXPosPixel[0]) - sliderButton.sliderButtonOuterCircle.getWidth() / 2;
        maxLocation = Math.round(stepXPosPixel[stepXPosPixel.length - 1]) - sliderButton.sliderButtonOuterCircle.getWidth() / 2;

        sliderButton.controller = new DualSliderController(sliderButton, sliderButton.sliderButtonOuterCircle, minLocation, maxLocation, this);
        sliderButton.sliderButtonOuterCircle.setOnTouchListener(sliderButton.controller);
    }

    private void setRubberbandEnd(float a) {
        sliderLine.rubberbandEnd(a);
        sliderLine.invalidate();
    }

    private void setRubberbandStart(float a) {
        sliderLine.rubberbandStart(a);
        sliderLine.invalidate();
    }

    private void setSliderButtonMargin(SliderButton sliderButton, float stepNumber) {
        stepXPosPixel = sliderLine.getStepXPositions();
        float yOfCenterOfSlider = Math.round(sliderLine.getStepYPosition() + sliderLine.getTop());
        FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) sliderButton.sliderButtonOuterCircle.getLayoutParams();
        // For example, with steps at 40 and 440 px and a value of 0.25, the offset is 100. A 108
        // px circle then gives a left margin of 40 + 100 - 54 = 86.
        float offset = (stepXPosPixel[1] - stepXPosPixel[0]) * stepNumber;
        layoutParameters.leftMargin = (int) (stepXPosPixel[0] + offset - sliderButton.sliderButtonOuterCircle.getWidth() / 2);
        layoutParameters.topMargin = (int) yOfCenterOfSlider - sliderButton.sliderButtonOuterCircle.getHeight() / 2;
        sliderButton.sliderButtonOuterCircle.setLayoutParams(layoutParameters);
    }

    @Override
    public void onMinValueChanged(float fractionFromWithinValueRange) {
        // Only an exact 1.0 shows the infinity symbol and leaves the text unchanged. The effective
        // value then equals getMaxValue.
        if (fractionFromWithinValueRange == 1.0f) {
            if (initMinPhase) {
                showMinButtonInfinitySymbol(true);
                initMinPhase = false;
            } else {
                showMinButtonInfinitySymbol(true);
            }

            minEffectiveValue = (int) ((getMaxValue() - getMinValue()) * fractionFromWithinValueRange + getMinValue());
        } else {
            // The value is truncated toward zero. For example, with a range of 10 to 50 and a
            // fraction of 0.3, 40 × 0.3 + 10 = 22.
            int buttonTextNumber = (int) ((getMaxValue() - getMinValue()) * fractionFromWithinValueRange + getMinValue());
            minEffectiveValue = buttonTextNumber;

            showMinButtonInfinitySymbol(false);

            setMinButtonText("" + buttonTextNumber);
        }
    }

    @Override
    public void onMaxValueChanged(float fractionFromWithinValueRange) {
        // Same mapping as for the min button. An exact 1.0 shows infinity, and any other fraction
        // updates the text.
        if (fractionFromWithinValueRange == 1.0f) {
            if (initMaxPhase) {
                showMaxButtonInfinitySymbol(true);
                initMaxPhase = false;
            } else {
                showMaxButtonInfinitySymbol(true);
            }

            maxEffectiveValue = (int) ((getMaxValue() - getMinValue()) * fractionFromWithinValueRange + getMinValue());
        } else {
            int buttonTextNumber = (int) ((getMaxValue() - getMinValue()) * fractionFromWithinValueRange + getMinValue());
            maxEffectiveValue = buttonTextNumber;

            showMaxButtonInfinitySymbol(false);

            setMaxButtonText("" + buttonTextNumber);
        }
    }

    /**
     * The views and state for one thumb. The controller is null until placeSliderButton runs in
     * the posted runnable.
     */
    public static class SliderButton {
        public View sliderButtonView;
        public View sliderButtonInnerCircle;
        public View sliderButtonOuterCircle;
        public GothamTextView sliderButtonText;
        public ImageView sliderButtonInfinityImage;
        public float initialValue = 0f;
        /**
         * Records whether the infinity symbol should show, so onUntouch can show it again after a
         * drag.
         */
        public boolean infinity;
        DualSliderController controller;
    }
}
