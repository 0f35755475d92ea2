/*
 * Wraps the text that fills one placeholder in StyleFactory.processStyle, along with the kind of
 * style its inserted range should get. toString returns the raw text, so String.format inserts it
 * directly. createTextStyle is then called with the range where that text ended up. The static
 * factories pick the subclass: a plain string, a link, a highlight or large text.
 */
package com.solvotec.ui.core.styles;

import android.support.annotation.NonNull;

public class Replacement {

    private final String text;

    /**
     * The constructor is private, so instances come only from the factory methods and the nested
     * subclasses.
     */
    private Replacement(@NonNull String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static Replacement string(@NonNull String text) {
        return new Replacement(text);
    }

    public static Replacement link(@NonNull String text, @NonNull String url) {
        return new LinkReplacement(text, url);
    }

    public static Replacement highlight(@NonNull String text) {
        return new HighlightReplacement(text);
    }

    public static Replacement large(@NonNull String text) {
        return new LargeReplacement(text);
    }

    /**
     * The base class returns null, meaning a plain string replacement adds no style. The
     * subclasses override this to return their own TextStyle for the same range.
     */
    TextStyle createTextStyle(int start, int end) {
        return null;
    }

    static class HighlightReplacement extends Replacement {

        public HighlightReplacement(String text) {
            super(text);
        }

        @Override
        TextStyle createTextStyle(int start, int end) {
            return new HighlightStyle(start, end);
        }
    }

    static class LargeReplacement extends Replacement {

        private LargeReplacement(String text) {
            super(text);
        }

        @Override
        TextStyle createTextStyle(int start, int end) {
            return new LargeStyle(start, end);
        }
    }

    static class LinkReplacement extends Replacement {

        private final String url;

        public LinkReplacement(String text, String url) {
            super(text);
            this.url = url;
        }

        @Override
        TextStyle createTextStyle(int start, int end) {
            // The URL given to link() is carried into the style, and from there into the LinkSpan.
            return new LinkStyle(url, start, end);
        }
    }
}
