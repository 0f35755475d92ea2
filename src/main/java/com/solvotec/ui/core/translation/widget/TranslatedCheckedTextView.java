/*
 * TextView that sends every text given to setText through TranslationHandler.translate. The
 * handler comes from the Context or its application context, and setText requests it too. This
 * matters because the TextView constructor applies XML text through setText before this
 * constructor body runs. When no Injector is found, or the text is null, the text is shown as
 * given.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class TranslatedCheckedTextView extends TextView {
    @Inject TranslationHandler translationHandler;

    public TranslatedCheckedTextView(Context context) {
        super(context);
        injectHandlers();
    }

    public TranslatedCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectHandlers();
    }

    public TranslatedCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
