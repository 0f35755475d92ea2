package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.ui.annotations.MusicPref;
import com.solvotec.ui.annotations.SoundEffectsPref;
import com.solvotec.ui.annotations.VibrationsPref;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.prefs.StringPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module providing saved preferences for dependency injection.
 */
@Module(injects = {},
        library = true,
        complete = false)
public class SettingsModule {


    // Each StringPreference wraps one SharedPreferences key. Changing a key string points the
    // preference at a different stored entry, so values saved under the old key are no longer
    // read.
    @Provides
    @Singleton
    StringPreference provideTitlePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "settings_title_name");
    }

    @Provides
    @Singleton
    StringPreference provideCountryCodePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_country_code");
    }

    @Provides
    @Singleton
    StringPreference provideCountryNamePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_country_name");
    }

    @Provides
    @Singleton
    StringPreference provideRegionNamePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_region_name");
    }

    @Provides
    @Singleton
    StringPreference provideRegionCodePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_region_code");
    }

    @Provides
    @Singleton
    BooleanPreference provideShakeAndReportPreference(SharedPreferences preferences) {
        // Shake-and-report is given false as its third argument. Music, sound effects and
        // vibration are given true.
        return new BooleanPreference(preferences, "shake_and_report_enabled", false);
    }

    // The qualifier keeps the three BooleanPreference bindings apart. The Boolean providers below
    // ask for them by the same qualifier.
    @MusicPref
    @Provides
    @Singleton
    BooleanPreference provideMusicPreference(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "music_is_on", true);
    }

    @SoundEffectsPref
    @Provides
    @Singleton
    BooleanPreference provideSoundEffectPreference(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "sfx_are_on", true);
    }

    @VibrationsPref
    @Provides
    @Singleton
    BooleanPreference provideVibrationPreference(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "vibrate_is_on", true);
    }

    // This is not @Singleton, so each injection reads the flag as it is stored at that moment. A
    // cached value would stay fixed at whatever it was on first use.
    @MusicPref
    @Provides
    Boolean getMusicPref(@MusicPref BooleanPreference enabledPref) {
        return enabledPref.get();
    }

    @SoundEffectsPref
    @Provides
    Boolean getSfxPref(@SoundEffectsPref BooleanPreference enabledPref) {
        return enabledPref.get();
    }

    @VibrationsPref
    @Provides
    Boolean getVibrationsPref(@VibrationsPref BooleanPreference enabledPref) {
        return enabledPref.get();
    }
}
