/*
 * Supplies one singleton QuestionsManager wrapping the injected QuestionsService, whose binding is
 * left to the included QuestionsServiceModule or another module.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.questions.QuestionsManager;
import com.solvotec.service.model.questions.QuestionsServiceModule;
import com.solvotec.service.model.questions.api.QuestionsService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {
                QuestionsServiceModule.class
        },
        library = true,
        complete = false
)
public class QuestionsModule {
    @Provides
    @Singleton
    QuestionsManager provideQuestionsManager(QuestionsService questionsService) {
        return new QuestionsManager(questionsService);
    }
}
