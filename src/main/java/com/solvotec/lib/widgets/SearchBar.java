/*
 * Search input built from an inflated layout: an edit field with a set typeface, an optional
 * caption below it shown on demand, and watcher and hint setters that pass straight through to the
 * field. When it is used as a touch listener, a touch drops the field's focus and hides the
 * keyboard.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import util.FontLoader;
import util.ViewUtils;

public class SearchBar extends RelativeLayout implements View.OnTouchListener {
    /**
     * Public and final, so callers can use the field directly; it is bound once in the
     * constructor.
     */
    public final EditText editText;

    public SearchBar(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_search_bar, this, true);
        editText = (EditText) findViewById(R.id.editText);
        editText.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));
    }

    public void setTextInBottom(String inBottom) {
        TextView bottomTextView = (TextView) findViewById(R.id.textView);
        // The caption becomes visible on the first call, and nothing in this class hides it again.
        bottomTextView.setVisibility(VISIBLE);
        bottomTextView.setText(inBottom);
    }

    public void setTextChangedListener(TextWatcher listener) {
        // Watchers accumulate: each call adds one more, and none are removed here.
        editText.addTextChangedListener(listener);
    }

    public void setHintText(String mensagge) {
        editText.setHint(mensagge);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (editText.hasFocus()) {
            ViewUtils.Keyboard.hide(getContext(), editText);
            editText.clearFocus();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
