/*
 * Chat input field that passes a Back key press to the view itself and to a registered
 * KeyboardDismissListener before the soft keyboard sees it, while still letting the keyboard
 * close.
 */
package com.solvotec.ui.endgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.solvotec.ui.core.typeface.GothamEditText;

public class EndGameChatEditText extends GothamEditText {

    private EndGameChatViewController.KeyboardDismissListener listener;

    public EndGameChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EndGameChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndGameChatEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the key code is checked, not the action, so both the down and up events of one Back
        // press reach the listener; returning false leaves the event for the keyboard to handle
        // and close itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            dispatchKeyEvent(event);
            // User has pressed Back key. So hide the keyboard
            if (listener != null) {
                listener.onDismissed();
            }

            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public void setDismissListener(EndGameChatViewController.KeyboardDismissListener l) {
        listener = l;
    }
}
