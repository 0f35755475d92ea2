/*
 * Labelled text field whose title text and hint both come from the translated input_text
 * attribute. Construction inflates the layout, then injects a TranslationHandler and reads
 * attributes only outside edit mode and on an Injector context. Every read accessor trims the
 * field's text first.
 */
package com.solvotec.ui.widget.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamEditText;
import com.solvotec.ui.core.typeface.GothamTextView;

import javax.inject.Inject;

public class FillQualifyInfoInputWidget extends LinearLayout {

	private GothamTextView title;

	@Inject
	TranslationHandler translationHandler;

	/**
	 * Public so callers and subclasses can work with the field directly;
	 * FillQualifyInfoPickerWidget relies on it.
	 */
	public GothamEditText input;

	public FillQualifyInfoInputWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FillQualifyInfoInputWidget(Context context) {
		super(context);
		init(context, null);
	}

	public FillQualifyInfoInputWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_qualify_info_input, this);

		title = (GothamTextView) view.findViewById(R.id.title_text);
		input = (GothamEditText) view.findViewById(R.id.info_input_address);

		if (!isInEditMode() && getContext() instanceof Injector) {
			((Injector) getContext()).inject(this);

			parseAttributes(context, attrs);
		}
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fill_qualify_info_input_widget);

				String text = a.getString(R.styleable.fill_qualify_info_input_widget_input_text);
				// The same translated text serves as both the label and the hint.
				if (text != null) {
					title.setText(translationHandler.translate(text));
					input.setHint(translationHandler.translate(text));
				}
				a.recycle();
			}
		}
	}

	public void setInputText(String text) {
		input.setText(text);
	}

	/**
	 * Trimmed, so surrounding spaces never reach the caller; for example "  ab " gives "ab".
	 */
	public String getInputText() {
		return input.getText().toString().trim();
	}

	/**
	 * True for empty or whitespace-only input.
	 */
	public boolean inputIsEmpty() {
		return input.getText().toString().trim().isEmpty();
	}

	/**
	 * Counts after trimming: "  ab " counts 2, and whitespace-only input counts 0.
	 */
	public int getNumberOfCharactersInInput() {
		return input.getText().toString().trim().length();
	}
}
