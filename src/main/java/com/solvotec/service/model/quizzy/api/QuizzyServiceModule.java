/*
 * Supplies one shared QuizzyService that Retrofit builds from whatever RestAdapter the graph
 * provides, since this module leaves that binding to other modules.
 */
package com.solvotec.service.model.quizzy.api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
    library = true,
    complete = false
)
public class QuizzyServiceModule {

  @Provides @Singleton QuizzyService provideQuizzyService(RestAdapter restAdapter) {
    return restAdapter.create(QuizzyService.class);
  }

}
