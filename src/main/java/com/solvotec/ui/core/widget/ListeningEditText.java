/*
 * Text field that tells a registered EditTextListener when the back key reaches it before the
 * input method, which is the key that closes the soft keyboard.
 */
package com.solvotec.ui.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ListeningEditText extends EditText {

    private EditTextListener listener;

    public ListeningEditText(Context context) {
        super(context);
    }

    public ListeningEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListeningEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(EditTextListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The action is not checked, so the down and the up event of one press each trigger the
        // listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            listener.onKeyboardDismissed();
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
