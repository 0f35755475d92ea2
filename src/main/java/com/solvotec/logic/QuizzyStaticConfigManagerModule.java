/*
 * Declares Dagger providers for the static quiz config: one singleton manager built from the
 * context, config, player, buffs and translation services, and the same instance exposed under its
 * base interface.
 */
package com.solvotec.logic;

import android.content.Context;

import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete=false lets the five inputs come from other modules; library=true permits unused
 * providers.
 */
@Module(library = true, complete = false)
public class QuizzyStaticConfigManagerModule {
    @Provides
    @Singleton
    QuizzyStaticConfigManager provideQuizzyStaticConfigManager(Context context, SolvotecConfigManager solvotecConfigManager, PlayerManager playerManager, BuffsManager buffsManager, TranslationHandler translationHandler) {
        return new QuizzyStaticConfigManager(context, solvotecConfigManager, playerManager, buffsManager, translationHandler);
    }

    @Provides
    @Singleton
    BaseQuizzyStaticConfigInterface provideBaseQuizzyStaticConfigInterface(QuizzyStaticConfigManager quizzyStaticConfigManager){
        // Returns the argument unchanged, so class and interface injections share one object.
        return quizzyStaticConfigManager;
    }
}
