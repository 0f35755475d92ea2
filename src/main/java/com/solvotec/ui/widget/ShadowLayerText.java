/*
 * Draws one string as a stack of four text views, a front copy and three shadow copies, inflated
 * from widget_textviews_shadows. setText writes all four, and setShadowColor colours only the
 * three copies behind the front. The view is revealed either by a helper animation or at once with
 * fading alpha. reverseShadow mirrors the stack by swapping layout parameters.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;

public class ShadowLayerText extends RelativeLayout {

    private TextView front;
    private TextView second;
    private TextView third;
    private TextView last;

    public ShadowLayerText(Context context) {
        super(context);
        init(context);
    }

    public ShadowLayerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShadowLayerText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflateLayout(context);

        front = (TextView) findViewById(R.id.outcome_text_main);
        second = (TextView) findViewById(R.id.outcome_text_second);
        third = (TextView) findViewById(R.id.outcome_text_third);
        last = (TextView) findViewById(R.id.outcome_text_last);
    }

    /**
     * Protected so a subclass can inflate another layout; init then looks up the four outcome_text
     * ids, so that layout must contain them.
     */
    protected void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_textviews_shadows, this, true);
    }

    public void setText(String text) {
        front.setText(text);
        second.setText(text);
        third.setText(text);
        last.setText(text);
    }

    public void animateIn(SinglePlayerAnimationHelper animationHelper) {
        // The views are passed in order from the farthest shadow to the front copy.
        animationHelper.animateResultText(250, last, third, second, front);
    }

    public void showWithoutAnimation() {
        front.setVisibility(VISIBLE);
        second.setVisibility(VISIBLE);

        // The back two copies fade out at 0.7 and 0.35, while front and second keep whatever alpha
        // they already have.
        third.setAlpha(.7f);
        third.setVisibility(VISIBLE);

        last.setAlpha(.35f);
        last.setVisibility(VISIBLE);

        setVisibility(VISIBLE);
    }

    public void setShadowColor(int color) {
        second.setTextColor(color);
        third.setTextColor(color);
        last.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTextRotation(int rotation) {
        this.setRotation(rotation);
    }

    public void reverseShadow() {
        // All four parameter objects are read before any is set, so swapping front with last and
        // second with third uses the original values; calling it twice restores the first
        // arrangement.
        LayoutParams params = (LayoutParams) last.getLayoutParams();
        LayoutParams params1 = (LayoutParams) third.getLayoutParams();

        LayoutParams params2 = (LayoutParams) second.getLayoutParams();
        LayoutParams params3 = (LayoutParams) front.getLayoutParams();

        front.setLayoutParams(params);
        second.setLayoutParams(params1);
        third.setLayoutParams(params2);
        last.setLayoutParams(params3);
    }

}
