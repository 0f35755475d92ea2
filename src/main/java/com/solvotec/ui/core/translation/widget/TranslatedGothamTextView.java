/*
 * GothamTextView that sends every text given to setText through TranslationHandler.translate.
 * setText requests injection because the TextView constructor applies XML text through setText
 * before this constructor body runs. A second setText overload formats a string resource with
 * arguments through the handler.
 */
package com.solvotec.ui.core.translation.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;

import javax.inject.Inject;

public class TranslatedGothamTextView extends GothamTextView {
    @Inject TranslationHandler translationHandler;

    public TranslatedGothamTextView(Context context) {
        super(context);
        injectHandlers();
    }

    public TranslatedGothamTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectHandlers();
    }

    public TranslatedGothamTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        CharSequence resultText = (this.translationHandler != null && text != null) ? this.translationHandler.translate(text) :
                text;

        super.setText(resultText, type);
    }

    /**
     * The handler must be injectable here, since a null handler throws NullPointerException. The
     * result goes through setText(CharSequence), which reaches the override above and therefore
     * translate(CharSequence) as well.
     */
    public void setText(@StringRes int formatIdsResourcesKeyId, Object... args) {
        injectHandlers();
        setText(translationHandler.translate(formatIdsResourcesKeyId,args));
    }
}
