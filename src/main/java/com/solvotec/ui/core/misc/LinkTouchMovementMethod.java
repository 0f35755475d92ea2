/*
 * A singleton movement method that gives LinkSpan links a pressed state while they are touched. On
 * a down event the span under the finger is marked pressed and its text is selected. Moving off
 * the span cancels the press. Any other action clears the press and selection, and it hands the
 * event to LinkMovementMethod only while a span is still pressed.
 */
package com.solvotec.ui.core.misc;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solvotec.ui.core.styles.LinkSpan;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    private LinkSpan linkSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            // The span is kept in a field so that later events of the same gesture can compare
            // against it.
            linkSpan = getPressedSpan(widget, buffer, event);
            if (linkSpan != null) {
                linkSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(linkSpan),
                        buffer.getSpanEnd(linkSpan));
            }
        } else if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
            LinkSpan touchSpan = getPressedSpan(widget, buffer, event);

            // Moving within the same span keeps the press, and leaving the span releases it for
            // good.
            if (linkSpan != null && touchSpan != linkSpan) {
                linkSpan.setPressed(false);
                linkSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (linkSpan != null) {
                linkSpan.setPressed(false);
                // Only a gesture that stayed on its span reaches the superclass, which triggers
                // the link on release.
                super.onTouchEvent(widget, buffer, event);
            }
            linkSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is consumed, whatever its action.
        return true;
    }

    private LinkSpan getPressedSpan(TextView textView, Spannable spannable,
            MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // This converts view coordinates to layout coordinates. For example, a touch at x=50 with
        // 10 px left padding and scrollX 0 gives layout x 40.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // This finds spans covering that character offset. If several overlap, the first is used.
        LinkSpan[] link = spannable.getSpans(off, off, LinkSpan.class);
        LinkSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

    public static LinkTouchMovementMethod getInstance() {

        if (sInstance == null) {
            sInstance = new LinkTouchMovementMethod();
        }

        return sInstance;
    }

    private static LinkTouchMovementMethod sInstance;

    private LinkTouchMovementMethod() {

    }
}
