/*
 * Holds formatted text together with its styles flattened into one string, so it can pass through
 * a Parcel or Java serialization. Each TextStyle's toString gives "Tag;start;end" plus ";url" for
 * links, and the entries are joined with commas. getTextStyles splits them and rebuilds each
 * subclass from its tag. createSpannable decodes the styles and attaches one span per style over
 * its range, taking the look from a StyleSheet.
 */
package com.solvotec.ui.core.styles;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StyledText implements Parcelable, java.io.Serializable {

    private static final String TEXT_STYLES_DELIMITER = ",";
    public static final int NO_ID = -1;

    public String text;
    /**
     * Holds the comma-joined encodings, not TextStyle objects, and is null when no list was ever
     * set.
     */
    public String textStyles;

    public StyledText(String text, List<TextStyle> textStyles) {
        this.text = text;
        // A null list leaves textStyles null, which getTextStyles reports as null.
        setTextStyles(textStyles);
    }

    public Spannable createSpannable(StyleSheet styleSheet) {
        Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
        Spannable spannable = spannableFactory.newSpannable(text);
        List<TextStyle> textStyles = getTextStyles();
        // Checks the encoded field because getTextStyles returns null exactly when this field is
        // null.
        if (this.textStyles != null) {
            for (TextStyle textStyle : textStyles) {
                // Uses the overload without a listener, so link clicks here go to the Context's
                // LinkSpan.Listener.
                CharacterStyle characterStyle = textStyle.createStyle(styleSheet);
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not
                // covered by the span.
                spannable.setSpan(characterStyle, textStyle.start, textStyle.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Each style's toString supplies its encoding, for example
     * "HighlightStyle;3;6,LinkStyle;11;16;page".
     */
    public void setTextStyles(List<TextStyle> textStyles) {
        if (textStyles != null) {
            this.textStyles = TextUtils.join(TEXT_STYLES_DELIMITER, textStyles);
        }
    }

    public List<TextStyle> getTextStyles() {
        List<TextStyle> textStyles = null;

        if (this.textStyles != null) {
            textStyles = new ArrayList<>();
            for (String encodedString : this.textStyles.split(TEXT_STYLES_DELIMITER)) {
                // Field 0 is the class tag. An entry with an unknown tag is skipped without error.
                String className = encodedString.split(TextStyle.STRING_REPRESENTATION_DELIMITER)[0];
                if (className.equals(LinkStyle.TAG)) {
                    textStyles.add(new LinkStyle(encodedString));
                } else if (className.equals(HighlightStyle.TAG)) {
                    textStyles.add(new HighlightStyle(encodedString));
                } else if (className.equals(LargeStyle.TAG)) {
                    textStyles.add(new LargeStyle(encodedString));
                }
            }
        }
        return textStyles;
    }

    //////////////////////////////////////
    ////////// PARCELABLE ////////////////
    /////////////////////////////////////


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @NonNull
        @Override
        public StyledText createFromParcel(Parcel in) {
            return new StyledText(in);
        }

        @NonNull
        @Override
        public StyledText[] newArray(int size) {
            return new StyledText[size];
        }
    };

    /**
     * The read order must match writeToParcel: a long, then the text, then the encoded styles.
     */
    public StyledText(Parcel in) {
        in.readLong(); // Skips the id written by writeToParcel
        text = in.readString();
        textStyles = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes NO_ID in the leading slot that the Parcel constructor reads and discards.
        dest.writeLong(NO_ID);
        dest.writeString(this.text);
        dest.writeString(textStyles);
    }
}
