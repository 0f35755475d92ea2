/*
 * Supplies one app-wide TranslationHandler, built from the Application, to the object graph, and
 * declares the widget classes that may receive it by member injection. Dagger reaches
 * provideTranslationHandler through TranslationModule$$ModuleAdapter's provider binding.
 */
package com.solvotec.ui.core.translation;

import android.app.Application;

import com.solvotec.ui.core.translation.widget.TranslatedButton;
import com.solvotec.ui.core.translation.widget.TranslatedCheckedTextView;
import com.solvotec.ui.core.translation.widget.TranslatedGothamTextView;
import com.solvotec.ui.core.translation.widget.TranslatedHintEditText;
import com.solvotec.ui.core.translation.widget.TranslatedTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.widget.PointerTextView;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the one TranslationHandler and the translated widgets that inject it. The
 * Application comes from the including module.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                TranslatedTextView.class,
                TranslatedButton.class,
                TranslatedCheckedTextView.class,
                TranslatedGothamTextView.class,
                TranslatedHintEditText.class,
                SolvoTecButton.class,
                PointerTextView.class,
        }
)
public class TranslationModule {

    // @Singleton means each graph calls this once, so every injected widget shares the same
    // handler and the Application it was built with.
    @Provides
    @Singleton
    TranslationHandler provideTranslationHandler(Application application) {
        return new TranslationHandler(application);
    }
}
