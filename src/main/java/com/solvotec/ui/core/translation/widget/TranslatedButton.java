/*
 * Button that passes every text given to setText through TranslationHandler.translate. The
 * TextView constructor applies XML text through setText before this constructor body runs, so
 * setText triggers injection itself. The field has no initializer, so the injected value survives
 * the rest of construction. Without an Injector on the context or application context, text is
 * shown untranslated.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class TranslatedButton extends Button {
    @Inject TranslationHandler translationHandler;

    public TranslatedButton(Context context) {
        super(context);
        injectHandlers();
    }

    public TranslatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectHandlers();
    }

    public TranslatedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectHandlers();
    }

    /**
     * Injects dependencies to the view.
     */
    private void injectHandlers() {
        if (this.translationHandler == null) {
            InjectHelper.inject(getContext(), this);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        injectHandlers();

        // Null text skips translation and reaches the superclass unchanged.
        CharSequence resultText = (this.translationHandler != null && text != null) ? this.translationHandler.translate(text) :
                text;

        super.setText(resultText, type);
    }
}
