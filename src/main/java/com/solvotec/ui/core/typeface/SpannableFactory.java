/*
 * Builds a styled Spannable from a format string and its string arguments. calculateIndices finds
 * where each argument lands in the formatted text. getChangeableSpannable then formats the real
 * text and applies the style at the same list position to each of those ranges.
 */
package com.solvotec.ui.core.typeface;

import android.text.Spannable;

import java.util.Arrays;
import java.util.List;

public final class SpannableFactory {

    /**
     * One marker character per argument position, so at most ten arguments are supported; an
     * eleventh throws ArrayIndexOutOfBoundsException.
     */
    private final static char[] charList =  {'¥', '¢', '£', '₭', '฿', '₪', '₳', '₠', '₧', '₰'};

    public static class Indices {
        public final int startIndex, endIndex;

        public Indices(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public String toString() {
            return String.format("Indices: (%d, %d)", startIndex, endIndex);
        }
    }

    public static Spannable createSpannable(final List<Style> styleList, final String format,
                                            final String... compositeArgs) {
        return getChangeableSpannable(styleList, calculateIndices(format, compositeArgs), format, compositeArgs);
    }

    public static Indices[] calculateIndices(final String format, final String... compositeArgs) {
        final int numArgs = compositeArgs.length;
        final String[] unicodeArgs = new String[numArgs];
        for (int i = 0; i < numArgs; ++i) {
            // Each argument becomes a run of its marker of the same length, so offsets in the
            // marker text match the real text. For example, format "%s likes %s" with "Ann" and
            // "Bo" gives "¥¥¥ likes ¢¢" and indices (0,3) and (10,12).
            final char[] buffList = new char[compositeArgs[i].length()];
            Arrays.fill(buffList, charList[i]);
            unicodeArgs[i] = new String(buffList);
        }

        final Indices[] indices = new Indices[compositeArgs.length];
        final String tempText = String.format(format, (Object[])unicodeArgs);
        for (int i = 0; i < compositeArgs.length; ++i) {
            // indexOf takes the first run, so an empty argument gives the range (0,0). A marker
            // that is absent from the formatted text gives a start of -1.
            final int startIndex = tempText.indexOf(unicodeArgs[i]);
            final int endIndex = startIndex + unicodeArgs[i].length();
            indices[i] = new Indices(startIndex, endIndex);
        }
        return indices;
    }

    public static Spannable getChangeableSpannable(final List<Style> styleList, final Indices[] indices,
                                                   final String format, final String... compositeArgs) {
        final String text = String.format(format, (Object[])compositeArgs);
        final Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        // Stops at the shorter of the two arrays, so extra styles or extra arguments get no span.
        for (int i = 0; i < styleList.size() && i < indices.length; ++i) {
            styleList.get(i).apply(spannable, indices[i]);
        }
        return spannable;
    }
}
