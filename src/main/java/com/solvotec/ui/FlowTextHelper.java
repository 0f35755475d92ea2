package com.solvotec.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Flows text around a view by indenting the first lines by the view's width plus padding.
 */
public class FlowTextHelper {
    private static final int IMAGE_RIGHT_PADDING = 5;

    public void setFlowText(Spannable text, View view, TextView textView, Display display) {
        // We need to know the width and height of the image we're showing
        final Point size = new Point();
        display.getSize(size);
        view.measure(size.x, size.y);
        int margin = view.getMeasuredHeight();
        int marginR = view.getMeasuredWidth() + IMAGE_RIGHT_PADDING;
        float textSize = textView.getPaint().getTextSize();
        // The number of lines needed to clear the view's height. Example: height 100 and text size
        // 32 give ceil(3.125) = 4 lines.
        int marginLines = (int) Math.ceil(margin / textSize);
        int len = text.length();
        text.setSpan(new MyLeadingMarginSpan2(marginLines, marginR), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Requires the TextView's parent to be a RelativeLayout. Setting the rule slot to 0 clears
        // it.
        RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) textView.getLayoutParams());
        // This removes the RelativeLayout.RIGHT_OF rule so we can align text to the left
        layoutParam.getRules()[RelativeLayout.RIGHT_OF] = 0;
    }

    class MyLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {
        private int margin;
        private int lines;

        // whether a margin was drawn since the last call to getLeadingMargin
        private boolean wasDrawCalled = false;
        // the number of consecutive lines that were drawn
        private int drawLineCount = 0;

        public MyLeadingMarginSpan2(int lines, int margin) {
            this.margin = margin;
            this.lines = lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // On API 21+ the margin is applied to the first lines counted by drawn lines,
            // otherwise only to lines flagged as first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A getLeadingMargin call with no draw since the previous call restarts the count,
                // so each layout pass begins at line 0.
                if(wasDrawCalled) {
                    drawLineCount++;
                } else {
                    drawLineCount = 0;
                }
                wasDrawCalled = false;

                // Counts 0 through lines all get the margin, so lines = 4 indents five consecutive
                // drawn lines.
                if(drawLineCount <= lines) {
                    return margin;
                }

                return 0;
            }

            return first ? margin : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x,
                                      int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            wasDrawCalled = true;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }
    }
}
