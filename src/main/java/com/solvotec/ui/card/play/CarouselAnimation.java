/*
 * Page transformer for a ViewPager that shrinks, shifts and lowers each page by how far the page's
 * centre is from the pager's centre. Each call takes that distance in pixels, multiplies it by
 * offsetXrate and divides it by the pager width to get rate. The scale is 1 - |rate|, the page is
 * moved toward the centre by maxTranslateOffsetX times rate, and the elevation follows the scale.
 * The parent pager is looked up on the first call and cached.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CarouselAnimation implements ViewPager.PageTransformer {

    private final int maxTranslateOffsetX;
    private final float offsetXrate;

    private ViewPager viewPager;

    public CarouselAnimation(Context context, int maxTranslateOffsetDp, float offsetXrate) {
        this.maxTranslateOffsetX = dp2px(context, maxTranslateOffsetDp);
        this.offsetXrate = offsetXrate;
    }

    @Override public void transformPage(View view, float position) {

        if (viewPager == null) {
            // This assumes each transformed page is a direct child of the ViewPager.
            viewPager = (ViewPager) view.getParent();
        }

        // 计算当前view正在移动的百分比。 取值为[-1, 1]
        // 其中，"0"代表当前view完全居中，"-1"代表完全偏向left, "1"代表完全偏向right;
        float rate = (view.getLeft()
            - viewPager.getScrollX()
            + (view.getMeasuredWidth() / 2)
            - (viewPager.getMeasuredWidth() / 2)) * offsetXrate / viewPager.getMeasuredWidth();

        // 缩放
        float scale = 1 - Math.abs(rate);
        // Example: pager width 1000, page centre 500 px right of the pager centre, offsetXrate 1
        // gives rate 0.5 and scale 0.5. When |rate| is 1 or more, the page keeps its last scale
        // and translation and only the elevation is updated.
        if (scale > 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);

            // 位移
            view.setTranslationX(-maxTranslateOffsetX * rate);
        }

        // 阴影
        ViewCompat.setElevation(view, scale);
    }

    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, for example
        // 10 dp at density 2.625 gives 26.75, which becomes 26.
        return (int) (dipValue * scale + 0.5f);
    }
}
