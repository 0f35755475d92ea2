/*
 * Text view that sets a Gotham font from an XML attribute. When the linkify attribute is true, it
 * chooses its auto-link mask from each text passed to setText. Each word of that text is checked
 * against a URL regex from resources. One matching word turns on web and email links plus a
 * colored touch feedback; otherwise only email links are enabled.
 */
package com.solvotec.ui.core.typeface;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.solvotec.ui.core.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uses Gotham medium unless the gotham_typeface_type attribute selects another typeface.
 */
public class GothamTextView extends TextView {

    /**
     * Read from the linkify attribute. It stays false for views built in code or shown in edit
     * mode, and then setText leaves the auto-link mask alone.
     */
    boolean linkable;

    public GothamTextView(Context context) {
        super(context);
    }

    public GothamTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public GothamTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    private void linkifyTexts(CharSequence text) {
        // Splits on runs of whitespace, so "see example.com." yields the words "see" and
        // "example.com.".
        String[] words = text.toString().split("\\s+");
        boolean linkIsWebPage = false;

        for (int i = 0; i < words.length; i++) {
            // The loop stops at the first matching word, so linkIsWebPage is true only if some
            // word matched.
            linkIsWebPage = isURLValid(words[i]);
            if (linkIsWebPage) {
                break;
            }
        }

        if (linkIsWebPage){
            // The mask is set before super.setText runs, so the new text is linkified with it.
            setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

            setWebLinksTouchFeedback();
        } else {
            setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && linkable){
            linkifyTexts(text);
        }

        super.setText(text, type);
    }

    boolean isURLValid(String url) {
        // Just to avoid URLs with . at the end of them
        String validURL = removeFullStopAtTheEndOfString(url);

        // The pattern is read from resources and compiled on every call, which means once per word
        // of each linkable text.
        String regex = getContext().getString(R.string.url_regex);

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(validURL);

        // matches() requires the whole word to fit the pattern, not just a part of it.
        return matcher.matches();
    }

    @NonNull
    private String removeFullStopAtTheEndOfString(String url) {
        String validURL;
        // A single character is kept even if it is a dot, and only one trailing dot is dropped:
        // "a.com.." becomes "a.com.".
        if(url.length() > 1
                && url.charAt(url.length()-1) == '.') {
            validURL = url.substring(0, url.length() - 1);
        } else {
            validURL = url;
        }
        return validURL;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setWebLinksTouchFeedback() {
        // we set their touch feedback
        try {
            // The overload that takes a theme exists from API 23; older versions use the
            // one-argument form.
            setLinkTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    getResources().getColorStateList(R.color.web_link_color_selector, null) :
                    getResources().getColorStateList(R.color.web_link_color_selector));
        } catch (Exception e) {
            // If we fail at highlighting web links, we simply keep it going, the link will still work
            Log.e(GothamTextView.class.getSimpleName(), "Failed to highlight web links");
        }
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.gotham_typeface_type);
            // Defaults to 3, Gotham Medium, when the attribute is not set.
            int typeFaceType =  typedArray.getInt(R.styleable.gotham_typeface_type_gotham_typeface_type, 3);

            TypedArray linkifyAttr =
                    context.obtainStyledAttributes(attrs, R.styleable.linkify);
            // linkable is set here so that later setText calls can consult it.
            linkable = linkifyAttr.getBoolean(R.styleable.linkify_linkify, false);

            selectTypeFace(typeFaceType);
            linkifyAttr.recycle();
        }
    }

    public void selectTypeFace(int typeface) {
        // Values 0 to 5 map to Bold, Book, Light, Medium, Black and Ultra. 5 gives Ultra, not
        // Pictos, and any other value keeps the current typeface.
        switch (typeface) {
            case 0:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
                break;
            case 1:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOOK));
                break;
            case 2:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_LIGHT));
                break;
            case 3:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_MEDIUM));
                break;
            case 4:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BLACK));
                break;
            case 5:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_ULTRA));
                break;
        }
    }
}
