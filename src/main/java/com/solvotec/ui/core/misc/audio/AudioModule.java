/*
 * Declares the Dagger module that supplies the system Vibrator and AudioManager, both fetched from
 * the Application context and kept as singletons, to HaloWidgetSoundPool and AudioPlayer.
 */
package com.solvotec.ui.core.misc.audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets the module depend on Application, which it does not provide itself.
 */
@Module(
        library = true,
        complete = false,
        injects = {
                HaloWidgetSoundPool.class,
                AudioPlayer.class
        }
)
public class AudioModule {
    @Provides
    @Singleton
    public Vibrator provideVibrator(Application application) {
        return (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Provides
    @Singleton
    public AudioManager provideAudioManager(Application application) {
        return (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

}
