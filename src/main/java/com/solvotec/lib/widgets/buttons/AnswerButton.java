/*
 * Shows one quiz answer whose look depends on a state value and on whether the answer is correct.
 * The state is an Enum whose constants are fetched by reflection from a class loaded by name.
 * setAnswer resets it to the starting constant and updateState advances it;
 * applyLeftOrBothBackground and applyRightState map it to a background drawable and a green or red
 * label. Two public animations hide and show the button; their listeners set the alpha, and the
 * hide listener also resets the background when it ends.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.textViews.AutoFitText;

import o.ClassNameResolverAlt;

public class AnswerButton extends FrameLayout
{
    public final AutoFitText label;
    public boolean isCorrect;
    /**
     * Compared by identity with constants looked up reflectively on each check; the constructor
     * and setAnswer both set the same starting constant.
     */
    private Enum state;
    private final FrameLayout background;
    public final Animation hideAnimation;
    public final Animation showAnimation;
    private final int redColor;
    private final int greenColor;
    
    public AnswerButton(final Context context, final AttributeSet set) throws IllegalAccessException, NoSuchFieldException {
        super(context, set);
        this.state = (Enum)ClassNameResolverAlt.forName("o.\u027d").getField("\u02cf").get(null);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_answer_button, (ViewGroup)this, true);
        // The button starts out disabled.
        this.setEnabled(false);
        this.background = (FrameLayout)this.findViewById(R.id.answer_button_background);
        this.label = (AutoFitText)this.findViewById(R.id.label);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_hide_answer_button);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_show_answer_button);
        this.greenColor = context.getResources().getColor(R.color.green);
        this.redColor = context.getResources().getColor(R.color.red);
        assert this.hideAnimation != null;
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {}

            @Override
            public final void onAnimationEnd(final Animation animation) {
                // Alpha is set to 0 after the animation ends, so the button stays invisible; the
                // background returns to the none drawable and the label colour is reset, ready for
                // the next setAnswer.
                AnswerButton.this.setAlpha(0.0F);
                background.setBackgroundResource(R.drawable.answer_button_master_background_none);
                label.setTextColor(-16777216);
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {}
        });
        assert this.showAnimation != null;
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {
                // Alpha goes back to 1 at the start, because the hide handler left it at 0 and the
                // show animation would otherwise not be seen.
                AnswerButton.this.setAlpha(1.0F);
            }

            @Override
            public final void onAnimationEnd(final Animation animation) {}

            @Override
            public final void onAnimationRepeat(final Animation animation) {}
        });
    }
    
    public final void updateState(final Enum state) {
        try {
            // Only the first update after setAnswer takes the given state; any later call moves to
            // the constant that selects the both background, whatever the argument.
            if (this.state == ClassNameResolverAlt.forName("o.\u027d").getField("\u02cf").get(null)) {
                this.state = state;
            }
            else {
                this.state = (Enum)ClassNameResolverAlt.forName("o.\u027d").getField("\u02ce").get(null);
            }
            // The constant that applyRightState handles is skipped here; every other state gets
            // its background and a label colour by correctness.
            if (this.state != ClassNameResolverAlt.forName("o.\u027d").getField("\u02cb").get(null)) {
                this.applyLeftOrBothBackground();
                if (this.isCorrect) {
                    this.label.setTextColor(this.greenColor);
                }
                else {
                    this.label.setTextColor(this.redColor);
                }
            }
        } catch (Throwable thrown) {
            // Reflection failures leave as unchecked throwables, so this method declares no
            // exceptions.
            throw rethrowUnchecked(thrown);
        }
    }
    
    public void setAnswer(final String text, final boolean isCorrect) {
        try {
            this.isCorrect = isCorrect;
            // The text colour is not touched here; the hide animation's end handler resets it.
            this.state = (Enum)ClassNameResolverAlt.forName("o.\u027d").getField("\u02cf").get(null);
            this.background.setBackgroundResource(R.drawable.answer_button_master_background_none);
            this.label.setText((CharSequence)text);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Unlike updateState, this method throws the reflection exceptions as checked ones.
     */
    public final void applyRightState() throws IllegalAccessException, NoSuchFieldException {
        if (this.state == ClassNameResolverAlt.forName("o.\u027d").getField("\u02cb").get(null)) {
            this.background.setBackgroundResource(R.drawable.answer_button_master_background_right);
            if (this.isCorrect) {
                this.label.setTextColor(this.greenColor);
            }
            else {
                this.label.setTextColor(this.redColor);
            }
        }
        // Runs in every state, so a correct answer always ends green; an incorrect one keeps its
        // colour unless the state matched the check above.
        if (this.isCorrect) {
            this.label.setTextColor(this.greenColor);
        }
    }
    
    private void applyLeftOrBothBackground() throws IllegalAccessException, NoSuchFieldException {
        // Any state other than these two leaves the background as it was.
        if (this.state == ClassNameResolverAlt.forName("o.\u027d").getField("\u02ca").get(null)) {
            this.background.setBackgroundResource(R.drawable.answer_button_master_background_left);
        }
        else if (this.state == ClassNameResolverAlt.forName("o.\u027d").getField("\u02ce").get(null)) {
            this.background.setBackgroundResource(R.drawable.answer_button_master_background_both);
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass without
        // a throws clause; the RuntimeException return type only lets callers write throw, and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
