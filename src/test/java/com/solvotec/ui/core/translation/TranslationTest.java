/*
 * Exercises TranslationHandler against the app's bundled tables. It covers placeholder
 * substitution with format arguments, English fallback, the chosen language as seen by a second
 * handler, and the accept header. It also covers Language's mappings from file codes and locales,
 * and FormatHelper's number text. A new handler starts in the language last set (see the German
 * test), so setUp sets English before each test so that no test depends on the order in which the
 * others ran.
 */
package com.solvotec.ui.core.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvotec.ui.core.translation.format.FormatHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.events.LocalisedText;

/**
 * Translation of "[[key]]" texts from the bundled tables, the current language and its
 * formatting.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private Context context;
    private TranslationHandler handler;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        handler = new TranslationHandler(context);
        handler.changeLocale(Language.ENGLISH);
    }

    @Test
    public void placeholdersAreReplacedAndArgumentsFilledIn() {
        // The key's text takes two format arguments; 3 and 5 fill them, so neither the brackets
        // nor a % specifier is left in the result.
        String text = handler.translate("[[create-account.x-topics-followed]]", 3, 5);
        assertFalse(text.contains("[["));
        assertFalse(text.contains("%"));
        assertTrue(text.contains("3") && text.contains("5"));
        // text around a placeholder stays; an unknown key shows bare
        assertEquals("a no-such.key b", handler.translate("a [[no-such.key]] b"));
        // A null text gives null rather than an exception.
        assertNull(handler.translate((String) null));
    }

    @Test
    public void aLanguageWithoutTextFallsBackToEnglish() {
        String english = handler.translate("[[chat.typing]]");
        // After switching to German, the same key must give the same string as in English.
        handler.changeLocale(Language.GERMAN);
        assertEquals(english, handler.translate("[[chat.typing]]"));
        // A handler built fresh on the same context starts in German, so the choice outlives the
        // handler instance; the accept header is the bare language code.
        assertEquals(Language.GERMAN, new TranslationHandler(context).getCurrentLanguage());
        assertEquals("de", handler.getAcceptHeader());
    }

    @Test
    public void languagesMapFileCodesAndLocales() {
        // An unknown file code gives null. fromLocale matches on language, so pt-PT gives
        // PORTUGUESE and es-MX gives SPANISH rather than LATIN_AMERICA, and Japanese falls back to
        // ENGLISH.
        assertEquals(Language.LATIN_AMERICA, Language.fromFileCode("es_419"));
        assertNull(Language.fromFileCode("xx"));
        assertEquals(Language.PORTUGUESE, Language.fromLocale(new Locale("pt", "PT")));
        assertEquals(Language.SPANISH, Language.fromLocale(new Locale("es", "MX")));
        assertEquals(Language.ENGLISH, Language.fromLocale(Locale.JAPAN));
        // PORTUGUESE's own locale is Brazilian; swapping '_' for '-' turns Locale's pt_BR into the
        // tag form.
        assertEquals("pt-BR", Language.PORTUGUESE.toLocale().toString().replace('_', '-'));
    }

    @Test
    public void localizedTextsFollowTheLanguageAndFallBackToEnglish() {
        // The second slot holds the French text and the rest are null, so French finds its own
        // text while German falls back to the first, English.
        LocalisedText text = new LocalisedText("Hello", "Bonjour", null, null, null, null);
        handler.changeLocale(Language.FRENCH);
        assertEquals("Bonjour", handler.getLocalizedText(text));
        handler.changeLocale(Language.GERMAN);
        assertEquals("Hello", handler.getLocalizedText(text));
        assertNull(handler.getLocalizedText(null));
    }

    @Test
    public void numbersAreAbbreviatedByMagnitude() {
        FormatHelper format = handler.getFormatHelper();
        // toText groups thousands with commas. toTextWithAbbreviation keeps three significant
        // digits: 12345 becomes 12.3K, 123456 becomes 123K and 1234567 becomes 1.23M, while
        // 3000000000 comes back whole. toInt reads a grouped number back.
        assertEquals("9,999", format.toText(9999));
        assertEquals("12.3K", format.toTextWithAbbreviation(12345));
        assertEquals("123K", format.toTextWithAbbreviation(123456));
        assertEquals("1.23M", format.toTextWithAbbreviation(1234567));
        assertEquals("12.3M", format.toTextWithAbbreviation(12345678));
        assertEquals("3000000000", format.toTextWithAbbreviation(3000000000L));
        assertEquals(1234, FormatHelper.toInt("1,234"));
    }
}
