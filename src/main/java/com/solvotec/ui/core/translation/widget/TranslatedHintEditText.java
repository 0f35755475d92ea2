/*
 * Edit text whose hint comes from the translated_hint XML attribute, which is looked up as a key
 * in the injected TranslationHandler. It also reports back-key releases seen before the input
 * method handles them. Only the constructors taking an AttributeSet read the attribute, and they
 * inject first so that setHintKey finds a handler. Text typed or set from code is not translated.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamEditText;

import javax.inject.Inject;

public class TranslatedHintEditText extends GothamEditText {

    @Inject TranslationHandler translationHandler;
    private EditTextImeBackListener mOnImeBack;

    public TranslatedHintEditText(Context context) {
        super(context);
        injectHandlers();
    }

    public TranslatedHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectHandlers();
        parseAttributes(context, attrs);
    }

    public TranslatedHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectHandlers();
        parseAttributes(context, attrs);
    }

    /**
     * Injects dependencies to the view.
     */
    private void injectHandlers() {
        if (this.translationHandler == null) {
            InjectHelper.inject(getContext(), this);
        }
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // In the layout editor preview, where isInEditMode is true, the attribute is not read and
        // no hint is set.
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.translated_edit_text);
            String hintKey = array.getString(R.styleable.translated_edit_text_translated_hint);
            setHintKey(hintKey);
            // The TypedArray is recycled once the key has been read, as Android requires for
            // obtained styled attributes.
            array.recycle();
        }
    }

    /**
     * No hint is set if injection found no handler. A missing attribute yields a null key, which
     * is passed to translate as it is.
     */
    private void setHintKey(String key) {
        if (translationHandler != null) {
            setHint(translationHandler.translate(key));
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
        // This event means key back was pressed while editText was focused
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() ==
                KeyEvent.ACTION_UP) {
            if (mOnImeBack != null) {
                // The listener receives this view and its current text as a String.
                mOnImeBack.onImeBack(this, this.getText().toString());
            }
        }
        // The event is passed on to the default pre-IME handling whether or not a listener is set.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EditTextImeBackListener {
        void onImeBack(TranslatedHintEditText ctrl, String text);
    }
}
