/*
 * Turns a format string with %s or %N$s placeholders into StyledText. Each placeholder is filled
 * with a Replacement's text and gets a TextStyle over the range that text takes in the formatted
 * result. processStyleFromTranslationKey looks up the string through the injected
 * TranslationHandler, then passes it to processStyle. processStyle finds the placeholders in text
 * order through matches and checks their count against the replacements. String.format does the
 * actual filling, so the offsets worked out here must follow the way it numbers placeholders.
 */
package com.solvotec.ui.core.styles;

import android.support.annotation.NonNull;

import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class StyleFactory {

    /**
     * Group 2 holds the digits of an explicit position such as %2$s. It is null for a plain %s.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%((\\d+)\\$)?s");

    private final TranslationHandler translationHandler;

    @Inject
    public StyleFactory(TranslationHandler translationHandler) {
        this.translationHandler = translationHandler;
    }

    public StyledText processStyleFromTranslationKey(@NonNull String translationKey, Replacement... replacements) {
        CharSequence translation = translationHandler.translate(translationKey);
        return processStyle(translation.toString(), replacements);
    }

    public StyledText processStyle(@NonNull String text, Replacement... replacements) {
        List<Match> matchers = matches(text);
        // Counts placeholders, not distinct positions, so "%1$s %1$s" needs two replacements.
        if (matchers.size() != replacements.length) {
            throw new IllegalArgumentException("Number of replacements in: "
                    + text + " does not match the input size: " + replacements.length);
        }

        List<TextStyle> textStyles = new ArrayList<>(replacements.length);
        int replacementStringLengthDiff = 0;
        for (Match match : matchers) {
            // Match indices are zero-based, so they pick replacements directly, which lets
            // explicit positions reorder them.
            Replacement replacement = replacements[match.index];
            String replacementString = replacement.toString();
            // match.start is an offset in the unformatted text. It is shifted by how much earlier
            // replacements grew or shrank the string. For "Hi %s and %s" with "Bob" and "Alice",
            // the first range is 3 to 6 and the shift becomes 1. The second placeholder then moves
            // from 10 to 11, giving 11 to 16.
            int fullMatchStart = match.start + replacementStringLengthDiff;
            int replacementStart = fullMatchStart;
            int replacementEnd = replacementStart + replacementString.length();
            textStyles.add(replacement.createTextStyle(replacementStart, replacementEnd));
            replacementStringLengthDiff += replacementString.length() - match.length;
        }
        // String.format calls toString on each Replacement, so the inserted text is exactly the
        // string whose length was counted above.
        String newText = String.format(text, (Object[]) replacements);
        return new StyledText(newText, textStyles);
    }


    /**
     * A plain %s advances a running index, while %N$s uses N without advancing it, which matches
     * how String.format numbers arguments. In "%2$s %s", the first placeholder gets index 1 and
     * the second gets index 0.
     */
    protected List<Match> matches(String inputString) {
        List<Match> matches = new ArrayList<>();
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(inputString);
        int newIndex;
        int index = 0;
        while (matcher.find()) {
            if (matcher.group(2) != null) {
                // Explicit positions do not advance the ordinary index
                newIndex = Integer.valueOf(matcher.group(2));
            } else {
                newIndex = index + 1;
                index = newIndex;
            }
            int matchLength = matcher.group().length();
            int matchStart = matcher.start();

            // Stored as zero-based, so "%2$s" gives index 1.
            matches.add(new Match(newIndex - 1, matchLength, matchStart));
        }
        return matches;
    }

    private static class Match {
        public final int index;
        public final int length;
        public final int start;

        private Match(int index, int length, int start) {
            this.index = index;
            this.length = length;
            this.start = start;
        }
    }

}
