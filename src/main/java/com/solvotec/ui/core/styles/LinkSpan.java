/*
 * A clickable span that draws a link with a fixed typeface and a colour that depends on the
 * pressed state. A click goes to the explicit TextStyle.OnClickListener if one was given.
 * Otherwise it goes to the hosting view's Context, which must implement LinkSpan.Listener. The
 * pressed flag is set from outside through setPressed and is read only when the text is drawn.
 */
package com.solvotec.ui.core.styles;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    private final String url;
    private final int defaultColor;
    private final Typeface typeface;
    private final TextStyle.OnClickListener listener;
    private final int pressedColor;

    /**
     * Chooses pressedColor over defaultColor in updateDrawState.
     */
    private boolean isPressed;

    public LinkSpan(@NonNull String url, int defaultColor, int pressedColor, Typeface typeface) {
        this(url, defaultColor, pressedColor, typeface, null);
    }

    public LinkSpan(@NonNull String url, int defaultColor, int pressedColor,
                    Typeface typeface, TextStyle.OnClickListener onClickListener) {
        this.pressedColor = pressedColor;
        this.url = url;
        this.defaultColor = defaultColor;
        this.typeface = typeface;
        this.listener = onClickListener;
    }

    /**
     * If the Context does not implement Listener, the click is only logged as a warning. The catch
     * also covers a ClassCastException thrown from inside either listener.
     */
    @Override
    public void onClick(View widget) {
        try {
            if (listener != null) {
                listener.onClick(url);
            } else {
                Listener listener = (Listener) widget.getContext();
                listener.onLinkClicked(url);
            }

        } catch (ClassCastException e) {
            Log.w(LinkSpan.class.getSimpleName(), widget.getContext().getClass().getSimpleName() +
                    " does not implement " + Listener.class.getName());
        }
    }

    /**
     * This only stores the flag. The colour change shows the next time the span's text is drawn.
     */
    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    /**
     * Does not call super, so ClickableSpan's default underline and link colour are not applied.
     * Only the typeface and the state colour are set.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setTypeface(typeface);
        int color = isPressed ? pressedColor : defaultColor;
        ds.setColor(color);
    }

    public interface Listener {
        void onLinkClicked(String url);
    }
}
