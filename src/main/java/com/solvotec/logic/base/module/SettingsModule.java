/*
 * Dagger 1 module that wraps the graph's SharedPreferences in one StringPreference or
 * BooleanPreference per setting, each built with its own key string and kept as a singleton.
 * Qualifier annotations keep apart the bindings that share a type. The music, sound-effect and
 * vibration flags are also offered as plain Booleans, which are read from their wrappers on each
 * injection.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.logic.settings.sharedprefs.CountryCodePrefs;
import com.solvotec.logic.settings.sharedprefs.CountryNamePrefs;
import com.solvotec.logic.settings.sharedprefs.RegionCodePrefs;
import com.solvotec.logic.settings.sharedprefs.RegionNamePrefs;
import com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref;
import com.solvotec.logic.settings.sharedprefs.TitlePrefs;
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


    // Each method builds its wrapper on the same SharedPreferences with a distinct key string; all
    // key strings in this module differ.
    @TitlePrefs
    @Provides
    @Singleton
    StringPreference provideTitlePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "settings_title_name");
    }

    @CountryCodePrefs
    @Provides
    @Singleton
    StringPreference provideCountryCodePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_country_code");
    }

    @CountryNamePrefs
    @Provides
    @Singleton
    StringPreference provideCountryNamePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_country_name");
    }

    @RegionNamePrefs
    @Provides
    @Singleton
    StringPreference provideRegionNamePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_region_name");
    }

    @RegionCodePrefs
    @Provides
    @Singleton
    StringPreference provideRegionCodePreference(SharedPreferences preferences) {
        return new StringPreference(preferences, "location_region_code");
    }

    // The third argument is false here but true for the music, sound-effect and vibration
    // preferences below.
    @ShakeAndReportPref
    @Provides
    @Singleton
    BooleanPreference provideShakeAndReportPreference(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "shake_and_report_enabled", false);
    }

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

    // There is no @Singleton here, so the graph calls this method for each injection and the
    // Boolean reflects the wrapper's value at that moment. A field injected once will not follow
    // later changes; inject the BooleanPreference to read the value again.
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
