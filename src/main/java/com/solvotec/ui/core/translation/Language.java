package com.solvotec.ui.core.translation;

import java.util.Locale;

/**
 * The languages the game is translated into. The file code is the one the server and the
 * translation files use ("en", "pt_BR", "es_419", ...).
 */
public enum Language {
    ENGLISH("en", new Locale("en")),
    GERMAN("de", new Locale("de")),
    FRENCH("fr", new Locale("fr")),
    SPANISH("es", new Locale("es")),
    LATIN_AMERICA("es_419", new Locale("es", "419")),
    PORTUGUESE("pt_BR", new Locale("pt", "BR"));

    private final String fileCode;
    private final Locale locale;

    Language(String fileCode, Locale locale) {
        this.fileCode = fileCode;
        this.locale = locale;
    }

    public String toFileCode() {
        return fileCode;
    }

    public Locale toLocale() {
        return locale;
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    /**
     * The language with this file code, or null when there is none.
     */
    public static Language fromFileCode(String fileCode) {
        for (Language language : values()) {
            if (language.fileCode.equals(fileCode)) {
                return language;
            }
        }
        return null;
    }

    /**
     * The language of a device locale: the exact file code first, then the first language that
     * shares the locale's language, else English.
     */
    public static Language fromLocale(Locale locale) {
        Language language = fromFileCode(locale.toString());
        if (language != null) {
            return language;
        }
        for (Language candidate : values()) {
            if (candidate.getLanguage().equals(locale.getLanguage())) {
                return candidate;
            }
        }
        return ENGLISH;
    }

    @Override
    public String toString() {
        return fileCode;
    }
}
