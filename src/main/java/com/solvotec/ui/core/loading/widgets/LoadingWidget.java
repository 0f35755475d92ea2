/*
 * Compound view that inflates the loader layout into itself and spins its loader circle image in
 * place. startSpinning begins an endless linear rotation about the circle's centre, and
 * stopSpinning, or clearing the circle's animation, ends it.
 */
package com.solvotec.ui.core.loading.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.core.R;

public class LoadingWidget extends RelativeLayout {
    public ImageView loaderCircle;
    private Context context;

    public LoadingWidget(Context c) {
        super(c);
        this.context = c;
        init();
    }

    public LoadingWidget(Context c, AttributeSet attr) {
        super(c, attr);
        this.context = c;
        init();
    }

    public LoadingWidget(Context c, AttributeSet attr, int defStyle) {
        super(c, attr, defStyle);
        this.context = c;
        init();
    }

    private void init() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_loading, this, true);
        loaderCircle = (ImageView) findViewById(R.id.loader_circle);
    }

    public void startSpinning() {
        // Posting defers the start, so the circle's width and height used for the pivot are read
        // later rather than at call time. For example, a 48 px circle rotates about (24, 24).
        loaderCircle.post(new Runnable() {
            @Override
            public void run() {
                if(context != null) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                        loaderCircle.getWidth() / 2f, loaderCircle.getHeight() / 2f);
                    // At 500 ms per turn, Integer.MAX_VALUE repeats last about 34 years, so in
                    // practice it spins until cleared.
                    rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(500);
                    loaderCircle.startAnimation(rotateAnimation);
                }
            }
        });
    }

    public void stopSpinning() {
        loaderCircle.clearAnimation();
    }
}
