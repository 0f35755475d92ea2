/*
 * Supplies two singletons for single-player code: a Retrofit-built SinglePlayerGameService and the
 * @ShowCorrectAnswer BooleanPreference stored under show_correct_answer. The module is a library
 * and not complete, so RestAdapter and SharedPreferences must be bound by other modules.
 */
package com.solvotec.logic.singleplayer.base;

import android.content.SharedPreferences;

import com.solvotec.service.model.singleplayer.SinglePlayerGameService;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(
        complete = false,
        library = true
)
public class SinglePlayerApplicationModule {

    @Provides
    @Singleton
    SinglePlayerGameService provideSinglePlayerGameService (final RestAdapter restAdapter) {
        return restAdapter.create(SinglePlayerGameService.class);
    }

    @Provides
    @Singleton
    @ShowCorrectAnswer
    BooleanPreference provideShowCorrectAnswer(SharedPreferences sharedPreferences){
        return new BooleanPreference(sharedPreferences, "show_correct_answer");
    }
}
