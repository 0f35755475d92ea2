/*
 * TextView that passes every text given to setText through TranslationHandler.translate. Injection
 * runs from the constructors and from setText, because the TextView constructor applies XML text
 * through setText before this constructor body runs. The field has no initializer, so a handler
 * injected that early is kept. Null text, or a missing Injector, leaves the text untranslated.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class TranslatedTextView extends TextView {
    @Inject TranslationHandler translationHandler;

    public TranslatedTextView(Context context) {
        super(context);
        injectHandlers();
    }

    public TranslatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectHandlers();
    }

    public TranslatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void setText(CharSequence text, BufferType type) {
        injectHandlers();

        CharSequence resultText = (this.translationHandler != null && text != null) ? this.translationHandler.translate(text) :
                text;

        super.setText(resultText, type);
    }
}
