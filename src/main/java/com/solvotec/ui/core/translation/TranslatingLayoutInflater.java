package com.solvotec.ui.core.translation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.solvotec.ui.core.translation.widget.TranslatedButton;
import com.solvotec.ui.core.translation.widget.TranslatedCheckedTextView;
import com.solvotec.ui.core.translation.widget.TranslatedTextView;

/**
 * Inflates the plain text widgets of a layout as their translated versions, so that the
 * "[[key]]" texts of every layout pass through the TranslationHandler. Other views are left to
 * the inflater.
 */
public class TranslatingLayoutInflater implements LayoutInflater.Factory {

    public TranslatingLayoutInflater(Context context) {
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "TextView": return new TranslatedTextView(context, attrs);
            case "Button": return new TranslatedButton(context, attrs);
            case "CheckedTextView": return new TranslatedCheckedTextView(context, attrs);
            default: return null;
        }
    }
}
