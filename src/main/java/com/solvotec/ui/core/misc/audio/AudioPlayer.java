/*
 * Central sound service: short effects are loaded into one SoundPool and played by AudioEvent,
 * while background music runs on a single MediaPlayer guarded by Android audio focus. When an
 * effect is requested before its sample is in the pool, a load starts and the request is queued by
 * sample id. The load-complete listener then plays the queued request. The music, effects and
 * vibration flags, first set in the constructor from the injected preferences, gate the play
 * calls. sfxAreOnBytoggle keeps the toggled effect setting, so pauseSoundPool and resumeSoundPool
 * can silence and restore effects without losing it.
 */
package com.solvotec.ui.core.misc.audio;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import com.solvotec.ui.annotations.MusicPref;
import com.solvotec.ui.annotations.SoundEffectsPref;
import com.solvotec.ui.annotations.VibrationsPref;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getName();

    /**
     * Vibration length in milliseconds, as passed to Vibrator.vibrate(long).
     */
    private static final int VIBRATION_TIME = 400;

    private final Application application;
    private final AudioManager audioManager;
    private final Vibrator vibrator;
    private final SoundPool soundPool;
    /**
     * Maps each event to the SoundPool sample id returned by load. An entry is added when loading
     * starts, before the sample is ready.
     */
    private EnumMap<AudioEvent, Integer> pooledEvents;
    /**
     * Pitch for a queued play, keyed by sample id; an entry here is what makes the load listener
     * play the sample.
     */
    private final Map<Integer, Float> playWhenLoaded;
    /**
     * Volume for a queued play, keyed by sample id; the listener uses 1 when no entry exists.
     */
    private final Map<Integer, Float> playWhenLoadedVolume;
    private final Random random = new Random();

    private AudioEvent activeBackgroundMusic;
    private MediaPlayer backgroundMediaPlayer;
    /**
     * Stays -1 until the first granted playBackgroundMusic call stores a volume;
     * resumeBackgroundMusic replays with this value.
     */
    private float volumeBackgroundMusic = -1;
    private boolean musicIsOn = true;
    private boolean sfxAreOn = true;
    /**
     * Effect setting changed only by the constructor and the toggle methods; resumeSoundPool
     * restores sfxAreOn from it.
     */
    private boolean sfxAreOnBytoggle = true;
    private boolean vibrationIsOn = true;
    private boolean shouldBackgroundMusicLoop = true;
    private boolean isBackgroundMidcOnHold = false;

    /**
     * Focus changes other than full gain, full loss and transient loss, such as a loss that allows
     * ducking, fall through the switch and are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d(TAG, "Audio focus gained");
                    resumeBackgroundMusic();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d(TAG, "Audio focus lost");
                    // Full loss releases the player, so a later gain finds no player and does not
                    // restart the music.
                    stopBackgroundMusic();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d(TAG, "Audio focus temporarily lost");
                    // Passing true keeps the focus request registered, so the GAIN callback can
                    // resume playback.
                    pauseBackgroundMusic(true);
                    break;
            }
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "Media player error (what: " + what + ", extra: " + extra + ")");
            // Returning false leaves the error unhandled, so MediaPlayer then calls its completion
            // listener if one is set.
            return false;
        }
    };

    @Inject
    public AudioPlayer(Application application, Vibrator vibrator, AudioManager audioManager,
                       @MusicPref Boolean musicPref, @SoundEffectsPref Boolean sfxPref,
                       @VibrationsPref Boolean vibrationPref) {
        this.application = application;
        this.vibrator = vibrator;
        this.audioManager = audioManager;
        // Music starts off when another app is already playing music, even if the preference
        // allows it.
        musicIsOn = musicPref && !audioManager.isMusicActive();
        sfxAreOn = sfxPref;
        sfxAreOnBytoggle = sfxPref;
        vibrationIsOn = vibrationPref;
        this.soundPool = createSoundPool();
        this.pooledEvents = new EnumMap<>(AudioEvent.class);

        // The lifecycle manager receives this instance and is registered for every activity of the
        // application.
        application.registerActivityLifecycleCallbacks(new AudioLifecycleManager(this));

        playWhenLoaded = new HashMap<>();
        playWhenLoadedVolume = new HashMap<>();

        // Plays sounds that were requested before they finished loading
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Removing the entries means each queued request plays only once. A load with no
                // queued pitch, such as one started by a plain preLoad, plays nothing.
                Float pitch = playWhenLoaded.remove(sampleId);
                float volume = 1;
                if(playWhenLoadedVolume.containsKey(sampleId)){
                    volume = playWhenLoadedVolume.remove(sampleId);
                }
                if (pitch != null) {
                    soundPool.play(sampleId, volume, volume, 0, 0, pitch);
                }
            }
        });
    }

    @TargetApi(21)
    private SoundPool createSoundPool() {
        SoundPool pool;
        // Both branches allow up to 20 simultaneous streams. On API 21 and later the pool is
        // tagged as game sonification audio, and older devices use the stream-type constructor on
        // STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            pool = new SoundPool.Builder()
                    .setMaxStreams(20)
                    .setAudioAttributes(audioAttrib)
                    .build();
        } else {
            pool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        }
        return pool;
    }

    public void playEvent(AudioEvent audioEvent) {
        // Vibration is checked before the effects flag, so INCORRECT still vibrates when effects
        // are off.
        maybeVibrate(audioEvent);
        if (sfxAreOn) {
            playEvent(audioEvent, 1);
        }
    }

    public void playEventWithRandomPitch(AudioEvent audioEvent) {
        if (sfxAreOn) {
            // Unlike playEvent, this method vibrates only when effects are on.
            maybeVibrate(audioEvent);
            //Random pitch between 0.8 and 1.2
            float pitch = random.nextFloat() * 0.4f + 0.8f;
            playEvent(audioEvent, pitch);
        }
    }

    public void playEvent(AudioEvent audioEvent, float pitch) {
        if (sfxAreOn) {
            // A key here means loading has started, not that it has finished.
            if (pooledEvents.containsKey(audioEvent)) {
                soundPool.play(pooledEvents.get(audioEvent), 1, 1, 0, 0, pitch);
            } else {
                // The first preLoad starts the load and caches the id, so the second call returns
                // the same id from pooledEvents. Both maps are keyed by that sample id and read by
                // the load-complete listener.
                playWhenLoadedVolume.put(preLoad(audioEvent), 1.0f);
                playWhenLoaded.put(preLoad(audioEvent), pitch);
            }

        }
    }

    public void playEventWithSetVolume(AudioEvent audioEvent, float volume) {
        maybeVibrate(audioEvent);
        if (sfxAreOn) {
             // Pitch 1 plays the sample at normal speed.
             playEventWithSetVolume(audioEvent, 1,volume);
        }
    }
    public void playEventWithSetVolume(AudioEvent audioEvent, float pitch, float volume) {
        if (sfxAreOn) {
            if (pooledEvents.containsKey(audioEvent)) {
                soundPool.play(pooledEvents.get(audioEvent), volume, volume, 0, 0, pitch);
            } else {
                playWhenLoadedVolume.put(preLoad(audioEvent), volume);
                playWhenLoaded.put(preLoad(audioEvent), pitch);
            }

        }
    }

    /**
     * Only INCORRECT vibrates; every other event falls through the switch.
     */
    private void maybeVibrate(AudioEvent event) {
        if (vibrationIsOn) {
            switch (event) {
                case INCORRECT:
                    vibrator.vibrate(VIBRATION_TIME);
                    break;
            }
        }
    }

    //play Stoppable Event
    public int playStoppableEvent(AudioEvent audioEvent) {

        return playStoppableEvent(audioEvent, 1);
    }

    /**
     * Unlike playEvent, this method neither loads nor queues an unloaded event, so only preloaded
     * events can return a stream id.
     */
    public int playStoppableEvent(AudioEvent audioEvent, float pitch) {
        // Return -1 if not found or sounds are off, otherwise the id of stream
        int result = -1;
        if (sfxAreOn) {
            Integer id = pooledEvents.get(audioEvent);
            if (id != null) {
                // Play the event at full volume, no looping and priority 0
                result = soundPool.play(id, 1, 1, 0, 0, pitch);
            }
        }
        return result;
    }

    public void stopPlayingEvent(int streamId) {
        // With effects off, the call is ignored.
        if (sfxAreOn) {
            soundPool.stop(streamId);
        }
    }

    public boolean isSfxOn() {
        return sfxAreOn;
    }

    /**
     * Once focus is granted, there are three paths. For the same track as before, the player
     * resumes it or leaves it playing. For a different track, the existing player is reset onto
     * the resource URI. With no player yet, a new one is created from the resource id. The loop
     * flag is stored even when music is off, so a later resume uses it.
     */
    public void playBackgroundMusic(AudioEvent audioEvent, float volume, boolean shouldLoop) {
        this.shouldBackgroundMusicLoop = shouldLoop;
        if (musicIsOn) {
            // Focus is requested again on every call, including resumes, with the same listener.
            int requestFocusResult = audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Log.d(TAG, "Requested focus, got: " + requestFocusResult);
            if (requestFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (backgroundMediaPlayer != null) {
                    if (audioEvent.equals(activeBackgroundMusic)) {
                        // only resume the same player if the request is for the same bg music
                        if (backgroundMediaPlayer.isPlaying()) {
                            Log.d(TAG, "Background music already playing: " + audioEvent);
                            return;
                        } else {
                            Log.d(TAG, "Resuming background music");
                            backgroundMediaPlayer.start();
                            return;
                        }
                    } else {
                        try {
                            Log.d(TAG, "setting data source for existing mp");
                            final Uri backgroundMusicUri = audioEventUri(application, audioEvent);
                            // stop and reset return the player to the idle state that
                            // setDataSource requires; prepare runs synchronously before start.
                            backgroundMediaPlayer.stop();
                            backgroundMediaPlayer.reset();
                            backgroundMediaPlayer.setDataSource(application, backgroundMusicUri);
                            backgroundMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            backgroundMediaPlayer.prepare();
                            backgroundMediaPlayer.start();
                        } catch (IOException e) {
                            Log.e(TAG, "Error playing music", e);
                        }
                    }

                } else {
                    Log.d(TAG, "Creating new media player for music");
                    backgroundMediaPlayer = MediaPlayer.create(application.getApplicationContext(),
                            audioEvent.getResourceId());
                    backgroundMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    backgroundMediaPlayer.setOnErrorListener(errorListener);
                    backgroundMediaPlayer.setVolume(volume, volume);
                    backgroundMediaPlayer.start();
                }

                // The volume is stored for resumeBackgroundMusic; setVolume is skipped only when
                // the caller passes -1.
                volumeBackgroundMusic = volume;
                if (volumeBackgroundMusic != -1) {
                    backgroundMediaPlayer.setVolume(volume, volume);
                }

                backgroundMediaPlayer.setLooping(shouldBackgroundMusicLoop);
                // The track is recorded only after focus is granted, so a denied request leaves
                // the previous track as the one to resume.
                activeBackgroundMusic = audioEvent;

            }
        }
    }

    public static Uri audioEventUri(Context context, AudioEvent audioEvent) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + audioEvent.getResourceId());
    }

    public void turnOnMusic() {
        musicIsOn = true;
    }

    public void turnOffMusic() {
        musicIsOn = false;
        // Also abandons audio focus and releases the player.
        stopBackgroundMusic();
    }

    public void turnOnSfxbyToggle() {
        sfxAreOnBytoggle = true;
        // Also ends a silence set by pauseSoundPool, because sfxAreOn becomes true at once.
        sfxAreOn = true;
    }

    public void turnOffSfxbyToggle() {
        sfxAreOnBytoggle = false;
        sfxAreOn = false;
    }

    public boolean isSfxbyToggle() {
        return sfxAreOnBytoggle;
    }

    public void turnOnSfx() {
        // Changes only the current flag; resumeSoundPool later overwrites it with
        // sfxAreOnBytoggle.
        sfxAreOn = true;
    }

    public void turnOffSfx() {
        sfxAreOn = false;
    }

    public void turnOnVibration() {
        // Vibrates once unconditionally before vibration is enabled.
        vibrator.vibrate(VIBRATION_TIME);
        vibrationIsOn = true;
    }

    public void turnOffVibration() {
        vibrationIsOn = false;
    }

    public void stopBackgroundMusic() {
        // Focus is abandoned even when no player exists. The released player is set to null, so
        // the next play creates a new one.
        audioManager.abandonAudioFocus(focusChangeListener);
        if (backgroundMediaPlayer != null) {
            backgroundMediaPlayer.stop();
            backgroundMediaPlayer.release();
            backgroundMediaPlayer = null;
        }
    }

    public void pauseBackgroundMusic(boolean preserveFocus) {
        // Does nothing if there is no player or it is not playing, and leaves the on-hold flag
        // unchanged in that case.
        if (backgroundMediaPlayer != null && backgroundMediaPlayer.isPlaying()) {
            Log.d(TAG, "Pausing background music");
            if (!preserveFocus) {
                audioManager.abandonAudioFocus(focusChangeListener);
            }
            isBackgroundMidcOnHold = true;
            backgroundMediaPlayer.pause();
        }
    }

    public void resumeBackgroundMusic() {
        Log.d(TAG, "Maybe resuming background music");
        //Replay the active music if the player exists but is not playing
        if (musicIsOn) {
            if (backgroundMediaPlayer != null && !backgroundMediaPlayer.isPlaying()) {
                if (activeBackgroundMusic != null) {
                    playBackgroundMusic(activeBackgroundMusic, volumeBackgroundMusic, shouldBackgroundMusicLoop);
                }
            }
        }
        // Cleared even when nothing resumed, such as when music is off or the player was released.
        isBackgroundMidcOnHold = false;
    }

    /**
     * Returns the cached sample id for an event that is loading or loaded. Otherwise it starts an
     * asynchronous load and caches the id at once, so repeated calls never load the same event
     * twice.
     */
    public int preLoad(final AudioEvent event) {
        if(pooledEvents.containsKey(event)){
            return pooledEvents.get(event);
        }

        int id = soundPool.load(application, event.getResourceId(), 0);

        pooledEvents.put(event, id);
        return id;
    }

    public void unLoadSound(AudioEvent event) {
        // Removing the mapping makes the next play or preLoad load the sample again.
        Integer id = pooledEvents.remove(event);
        if (id != null) {
            soundPool.unload(id);
        }
    }

    public boolean isMusicOn() {
        return musicIsOn;
    }

    public boolean isBackgroundMidcPause() {
        return isBackgroundMidcOnHold;
    }

    public void pauseSoundPool() {
        // Silences effects without touching sfxAreOnBytoggle, so resumeSoundPool can restore the
        // toggled setting.
        sfxAreOn = false;
    }

    public void resumeSoundPool() {
        // With the toggle on, pause then resume turns effects back on; with the toggle off, they
        // stay off.
        sfxAreOn = sfxAreOnBytoggle;
    }

}
