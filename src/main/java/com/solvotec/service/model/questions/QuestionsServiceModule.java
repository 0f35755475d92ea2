/*
 * Dagger module providing one QuestionsService, built by Retrofit from an injected RestAdapter and
 * marked @Singleton so the graph shares one instance.
 */
package com.solvotec.service.model.questions;

import com.solvotec.service.model.questions.api.QuestionsService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(
        complete = false,
        library = true
)
public class QuestionsServiceModule
{
    @Provides
    @Singleton
    QuestionsService provideQuestionsService(RestAdapter adapter)
    {
        return adapter.create(QuestionsService.class);
    }
}
