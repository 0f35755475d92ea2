/*
 * Loads one clip per XP progress event when constructed, then plays or stops clips by event, but
 * only if the injected sound-effects flag is true. Both arrays are indexed by each event's
 * ordinal: soundIds holds the load handle and streamIds holds the handle of the latest playback,
 * which stop uses.
 */
package com.solvotec.ui.core.misc.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solvotec.ui.annotations.SoundEffectsPref;
import com.solvotec.ui.core.R;

import javax.inject.Inject;

public class HaloWidgetSoundPool extends SoundPool {

    public enum XPAudioEvent {
        XP_PROGRESS_GAIN_TINY(R.raw.xp_progress_gain_200ms),
        XP_PROGRESS_GAIN_SMALL(R.raw.xp_progress_gain_550ms),
        XP_PROGRESS_GAIN_MEDIUM(R.raw.xp_progress_gain_1000ms),
        XP_PROGRESS_GAIN_LARGE(R.raw.xp_progress_gain_1650ms),
        XP_PROGRESS_GAIN_FULL(R.raw.xp_progress_gain_2200ms),
        XP_PROGRESS_GAIN_END(R.raw.xp_progress_gain_end),
        XP_PROGRESS_GAIN_LEVEL_UP(R.raw.xp_progress_gain_level_up),;

        private final int resourceId;

        XPAudioEvent(int resourceId) {
            this.resourceId = resourceId;
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    /**
     * Sized from the enum, so every constant has a slot and adding one grows both arrays.
     */
    public final int[] soundIds = new int[XPAudioEvent.values().length];
    public final int[] streamIds = new int[XPAudioEvent.values().length];
    private final boolean isSoundFxOn;

    @Inject
    public HaloWidgetSoundPool(Context context, @SoundEffectsPref Boolean isSoundFxOn) {
        // Allows up to 8 simultaneous streams on the music stream.
        super(8, AudioManager.STREAM_MUSIC, 0);

        this.isSoundFxOn = isSoundFxOn;
        for (XPAudioEvent evt : XPAudioEvent.values()) {
            // Every clip is loaded here, even when sound effects are off.
            soundIds[evt.ordinal()] = load(context, evt.getResourceId(), 1);
        }
    }

    public void play(XPAudioEvent event) {
        play(event, 1.f);
    }

    public void play(XPAudioEvent event, float volume) {
        if (isSoundFxOn) {
            // Overwrites the event's previous stream id, so only its most recent playback can be
            // stopped.
            streamIds[event.ordinal()] = play(soundIds[event.ordinal()], 1, 1, 0, 0, volume);
        }
    }

    public void stop(XPAudioEvent event) {
        if (isSoundFxOn) {
            stop(streamIds[event.ordinal()]);
        }
    }
}
