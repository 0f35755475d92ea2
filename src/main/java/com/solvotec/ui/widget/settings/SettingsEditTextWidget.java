/*
 * Wraps one EditText in the settings row layout, sets its hint and input type from XML attributes,
 * and exposes trimmed text plus listener hooks. The base constructor runs setupView before
 * parseAttributes, so the translation handler is injected and the EditText found before any
 * attribute is read. One replaceable text watcher is tracked, while clearErrorOnChange adds a
 * separate watcher that hides the row's error message after any edit.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.settings.R;

import javax.inject.Inject;

public class SettingsEditTextWidget extends SettingsWidget {
    /**
     * Has no initializer, so the value assigned by setupView during the superclass constructor is
     * not overwritten once that constructor returns.
     */
    private EditText editText;
    /**
     * The watcher last set through addTextChangedListener, kept so that the next call or
     * removeTextChangedListener can detach it.
     */
    private TextWatcher textWatcher;

    @Inject TranslationHandler translationHandler;

    public SettingsEditTextWidget(Context context) {
        super(context);
    }

    public SettingsEditTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsEditTextWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_settings_edit_text;
    }

    @Override protected void setupView() {
        super.setupView();
        // Injection is skipped in the layout preview and when the context cannot inject, which
        // leaves translationHandler null.
        if (!isInEditMode() && getContext() instanceof Injector) {
            ((Injector) getContext()).inject(this);
        }
        editText = (EditText) findViewById(R.id.edit_text);
    }

    @Override
    protected void parseAttributes(Context context, AttributeSet attrs) {
        super.parseAttributes(context, attrs);

        if (isInEditMode() || attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.settings_widget_edit_text);

        String hint = a.getString(R.styleable.settings_widget_edit_text_hint);
        editText.setHint(translationHandler.translate(hint));

        // Each matching flag replaces the whole input type rather than adding to it, so with both
        // is_email and multiline set the multiline type wins, and is_password overrides either.
        if (a.getBoolean(R.styleable.settings_widget_edit_text_is_email, false)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if (a.getBoolean(R.styleable.settings_widget_edit_text_multiline, false)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        if (a.getBoolean(R.styleable.settings_widget_edit_text_is_password, false)) {
            // Changing the input type resets the typeface, so keep the current one
            Typeface font = editText.getTypeface();
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.setTypeface(font);
        }

        a.recycle();
    }

    public String getText() {
        // Leading and trailing whitespace is dropped, so a field holding only spaces yields an
        // empty string.
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void clearErrorOnChange(){
        // Each call adds another watcher that is not tracked in textWatcher, so
        // removeTextChangedListener does not detach it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideErrorIfNeeded();
            }
        });
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // Detaches only the watcher installed by the previous call to this method; watchers added
        // by clearErrorOnChange stay attached.
        editText.removeTextChangedListener(this.textWatcher);
        editText.addTextChangedListener(textWatcher);
        this.textWatcher = textWatcher;
    }

    public void removeTextChangedListener() {
        editText.removeTextChangedListener(this.textWatcher);
    }

    public EditText getEditText() {
        return editText;
    }
}
