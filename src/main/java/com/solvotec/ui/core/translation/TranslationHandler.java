/*
 * Turns texts holding "[[key]]" markers into the current language and then fills format arguments.
 * translate finds each marker, lookUp resolves it through table, which loads and caches one file
 * per language, and format applies the arguments. The current language is read once from private
 * preferences, or else taken from the device locale; changeLocale replaces it and drops the
 * FormatHelper built for the old locale. The other methods name languages, countries and regions
 * in the current language or pick per-language values.
 */
package com.solvotec.ui.core.translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvotec.ui.core.translation.format.FormatHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.events.LocalisedText;

/**
 * Translates the "[[key]]" placeholders of a text with the current language's table
 * (assets/translations/&lt;file code&gt;.json, one object of key to text), English where the
 * language has no text for a key, and the bare key where neither has one. Arguments fill the
 * text's format specifiers (%1$s, %d, ...) in the current language's locale.
 */
public class TranslationHandler implements FormatHelper.FormatSupport {

    private static final String TAG = TranslationHandler.class.getSimpleName();
    /**
     * Matches "[[", one or more characters that are not brackets, then "]]": "Hi [[name]]!" yields
     * group "name", while "[[]]" doesn't match.
     */
    private static final Pattern KEY = Pattern.compile("\\[\\[([^\\[\\]]+)\\]\\]");
    static final String PREFERENCES = "translation";
    static final String PREFERENCE_LANGUAGE = "language";

    private final Context context;
    /**
     * Filled lazily by table and never emptied, so each language file is read at most once; a file
     * that fails to load stays an empty table.
     */
    private final Map<Language, Map<String, String>> tables = new HashMap<>();
    /**
     * Null until first asked for, then fixed until changeLocale.
     */
    private Language currentLanguage;
    /**
     * Built for the current language's locale; null means it must be rebuilt.
     */
    private FormatHelper formatHelper;

    public TranslationHandler(Context context) {
        this.context = context;
    }

    public CharSequence translate(CharSequence text, Object... args) {
        // With no marker and no arguments the CharSequence is returned as it is, spans included;
        // otherwise the result is a plain String.
        if (text == null || text.toString().indexOf("[[") < 0 && args.length == 0) {
            return text;
        }
        return translate(text.toString(), args);
    }

    public String translate(String text, Object... args) {
        if (text == null) {
            return null;
        }
        Matcher matcher = KEY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a "$" or "\" in a translated text from being read as a group
            // reference by appendReplacement.
            matcher.appendReplacement(result, Matcher.quoteReplacement(lookUp(matcher.group(1))));
        }
        matcher.appendTail(result);
        // Markers are replaced before formatting, so format specifiers inside translated texts get
        // filled too.
        return format(result.toString(), args);
    }

    public String translate(int resId, Object... args) {
        return translate(context.getString(resId), args);
    }

    public String getLocalizedText(LocalisedText text) {
        if (text == null) {
            return null;
        }
        String localized;
        switch (getCurrentLanguage()) {
            case GERMAN: localized = text.getDe(); break;
            case FRENCH: localized = text.getFr(); break;
            case SPANISH: localized = text.getEs(); break;
            case LATIN_AMERICA: localized = text.getEs419(); break;
            case PORTUGUESE: localized = text.getPtBr(); break;
            default: localized = text.getEn();
        }
        // Falls back to English when the text has nothing for the current language, e.g.
        // PORTUGUESE with getPtBr null.
        return localized != null ? localized : text.getEn();
    }

    public synchronized Language getCurrentLanguage() {
        if (currentLanguage == null) {
            // fromFileCode returns null for a missing preference or an unknown code, so both fall
            // through to the device language.
            Language saved = Language.fromFileCode(preferences().getString(PREFERENCE_LANGUAGE, null));
            currentLanguage = saved != null ? saved : getSystemLanguage();
        }
        return currentLanguage;
    }

    public Language getSystemLanguage() {
        return Language.fromLocale(Locale.getDefault());
    }

    /**
     * Makes the language current and keeps it for the next starts.
     */
    public synchronized void changeLocale(Language language) {
        // apply stores the code in the background; the field makes the new language take effect at
        // once.
        preferences().edit().putString(PREFERENCE_LANGUAGE, language.toFileCode()).apply();
        currentLanguage = language;
        // Forces getFormatHelper to rebuild for the new locale; the cached tables stay, as they
        // are kept per language.
        formatHelper = null;
    }

    @Override
    public synchronized FormatHelper getFormatHelper() {
        if (formatHelper == null) {
            Locale locale = getCurrentLanguage().toLocale();
            formatHelper = new FormatHelper(locale,
                    DateFormat.getDateInstance(DateFormat.SHORT, locale),
                    DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
                    DateFormat.getDateInstance(DateFormat.LONG, locale));
        }
        return formatHelper;
    }

    /**
     * The name of a spoken language ("de", "pt_BR", ...) in the current language.
     */
    public String getSpokenLanguageFromCode(String code) {
        Language language = Language.fromFileCode(code);
        // A known code uses its full locale, so "pt_BR" shown in English is "Portuguese (Brazil)";
        // any other code is taken as a bare language code.
        Locale spoken = language != null ? language.toLocale() : new Locale(code);
        return spoken.getDisplayName(getCurrentLanguage().toLocale());
    }

    public String getCountryName(String countryCode) {
        // A locale with an empty language and the code as country, so "DE" in English reads
        // "Germany".
        return new Locale("", countryCode).getDisplayCountry(getCurrentLanguage().toLocale());
    }

    /**
     * Regions are UN M.49 codes ("419", "150"), which Locale names like countries.
     */
    public String getRegionName(String regionCode) {
        return getCountryName(regionCode);
    }

    public String getAcceptHeader() {
        // Locale form to header form: pt_BR becomes "pt-BR", es_419 "es-419", en stays "en".
        return getCurrentLanguage().toLocale().toString().replace('_', '-');
    }

    public String getCurrentLanguageSupportUrl() {
        switch (getCurrentLanguage()) {
            case FRENCH: return "http://fr.support.triviagame.example/";
            case GERMAN: return "http://de.support.triviagame.example/";
            // Spanish and Latin American Spanish share one page; English and any other language
            // get the default.
            case SPANISH:
            case LATIN_AMERICA: return "http://es.support.triviagame.example/";
            case PORTUGUESE: return "http://br.support.triviagame.example/";
            default: return "http://en.support.triviagame.example/";
        }
    }

    private String lookUp(String key) {
        // German lacking a key that English has as "Hello" yields "Hello"; with neither, the key
        // itself is shown.
        String text = table(getCurrentLanguage()).get(key);
        if (text == null) {
            text = table(Language.ENGLISH).get(key);
        }
        return text != null ? text : key;
    }

    private String format(String text, Object... args) {
        // Without arguments the text never reaches String.format, so a lone "%" in it is kept as
        // written.
        if (args.length == 0) {
            return text;
        }
        try {
            return String.format(getCurrentLanguage().toLocale(), text, args);
        } catch (IllegalFormatException e) {
            Log.w(TAG, "cannot format \"" + text + "\"", e);
            return text;
        }
    }

    /**
     * Synchronized so two threads can't load the same file at once or change the map together.
     */
    private synchronized Map<String, String> table(Language language) {
        Map<String, String> table = tables.get(language);
        if (table == null) {
            table = new HashMap<>();
            try (InputStream in = context.getAssets().open("translations/" + language.toFileCode() + ".json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads the whole asset into memory before parsing, stopping when read reports the
                // end of the stream.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, read);
                }
                // The file is decoded as UTF-8 and must hold one JSON object.
                JSONObject json = new JSONObject(bytes.toString("UTF-8"));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    table.put(key, json.getString(key));
                }
            } catch (IOException | JSONException e) {
                Log.w(TAG, "no translations for " + language, e);
            }
            // Cached even when empty after a failure, so lookUp falls back to English without
            // retrying the file.
            tables.put(language, table);
        }
        return table;
    }

    private SharedPreferences preferences() {
        // The private preferences file where the chosen language code is kept.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
