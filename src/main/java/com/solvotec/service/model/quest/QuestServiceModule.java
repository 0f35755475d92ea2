/*
 * Dagger module supplying QuestService two ways: a Retrofit proxy from an injected RestAdapter,
 * and a MockQuestService under @Named("mock"); neither is a singleton.
 */
package com.solvotec.service.model.quest;

import dagger.Provides;

import javax.inject.Named;

import retrofit.RestAdapter;

@dagger.Module(
        complete = false,
        library = true
)
public class QuestServiceModule
{
    @Provides
    QuestService provideQuestService(RestAdapter adapter)
    {
        return adapter.create(QuestService.class);
    }

    @Provides
    @Named("mock")
    QuestService provideMockQuestService()
    {
        return new MockQuestService();
    }
}
