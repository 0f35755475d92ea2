/*
 * Shows short and long toasts whose text first goes through the TranslationHandler, so callers
 * pass text before translation. The two methods differ only in the duration constant, and both
 * build the toast from the injected Context.
 */
package com.solvotec.ui;

import android.content.Context;
import android.widget.Toast;

import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SolvoTecToaster implements Toaster {

    private final Context context;

    private final TranslationHandler translationHandler;

    @Inject
    public SolvoTecToaster(Context context, TranslationHandler translationHandler) {
        this.context = context;
        this.translationHandler = translationHandler;
    }

    @Override
    public void showToast(String text) {
        String translatedText = translationHandler.translate(text).toString();
        Toast.makeText(context, translatedText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String text) {
        String translatedText = translationHandler.translate(text).toString();
        Toast.makeText(context, translatedText, Toast.LENGTH_LONG).show();
    }
}
