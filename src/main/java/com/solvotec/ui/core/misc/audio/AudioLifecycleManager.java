/*
 * Counts started activities through the application's lifecycle callbacks and touches the audio
 * player only when the count crosses zero. Because Android starts the next activity before it
 * stops the previous one, moving between activities goes 1, 2, 1 and leaves the audio playing.
 * Only the start and stop callbacks act.
 */
package com.solvotec.ui.core.misc.audio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Pauses the game's music and sound effects while none of its activities is started, and resumes
 * them when one starts again.
 */
public class AudioLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private final AudioPlayer audioPlayer;
    private int startedActivities;

    public AudioLifecycleManager(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 resumes.
        if (startedActivities++ == 0) {
            audioPlayer.resumeSoundPool();
            audioPlayer.resumeBackgroundMusic();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop without a matching start from driving the count below zero; only
        // the step from 1 to 0 pauses.
        if (startedActivities > 0 && --startedActivities == 0) {
            audioPlayer.pauseBackgroundMusic(false);
            audioPlayer.pauseSoundPool();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
