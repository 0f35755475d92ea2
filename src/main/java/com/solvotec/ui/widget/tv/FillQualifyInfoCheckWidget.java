/*
 * Custom view pairing a label with a tappable image that toggles between checked and unchecked
 * drawables. The constructors inflate the layout and wire the click. Only outside the layout
 * editor, and only on an Injector context, does it inject a TranslationHandler and then apply the
 * translated check_text attribute. Each tap flips isChecked and notifies the optional listener.
 */
package com.solvotec.ui.widget.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;

import javax.inject.Inject;

public class FillQualifyInfoCheckWidget extends RelativeLayout {

	private GothamTextView textView;

	@Inject
	TranslationHandler translationHandler;

	private ImageView checkBox;
	/**
	 * Starts false and is changed only by onCheckBoxClicked.
	 */
	private boolean isChecked;

	public FillQualifyInfoCheckWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FillQualifyInfoCheckWidget(Context context) {
		super(context);
		init(context, null);
	}

	public FillQualifyInfoCheckWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_qualify_info_check, this);

		textView = (GothamTextView) view.findViewById(R.id.check_box_text);
		checkBox = (ImageView) view.findViewById(R.id.checkbox);

		checkBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCheckBoxClicked();
			}
		});

		// Injection must come before parseAttributes, which calls translationHandler. If the
		// context is not an Injector, the label keeps its layout text.
		if (!isInEditMode() && getContext() instanceof Injector) {
			((Injector) getContext()).inject(this);

			parseAttributes(context, attrs);
		}
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fill_qualify_info_check_widget);

				String text = a.getString(R.styleable.fill_qualify_info_check_widget_check_text);
				if (text != null)
					textView.setText(translationHandler.translate(text));

				// Hands the TypedArray back to the system, as required after every
				// obtainStyledAttributes call.
				a.recycle();
			}
		}
	}

	/**
	 * State and image are updated before the listener runs, so a listener that calls
	 * isCheckBoxChecked sees the new value.
	 */
	private void onCheckBoxClicked() {
		if (isChecked) {
			checkBox.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_unchecked));
			isChecked = false;
			if (checkBoxListener != null)
				checkBoxListener.onCheckBoxChanged(this, false);

		} else {
			checkBox.setImageDrawable(getContext().getResources().getDrawable(R.drawable.checkbox_checked));
			isChecked = true;
			if (checkBoxListener != null)
				checkBoxListener.onCheckBoxChanged(this, true);
		}
	}

	public boolean isCheckBoxChecked() {
		return isChecked;
	}

	/**
	 * Optional; when it is null, taps only toggle the image and the state.
	 */
	public CheckBoxListener checkBoxListener;

	public interface CheckBoxListener {
		public void onCheckBoxChanged(FillQualifyInfoCheckWidget widget, boolean isChecked);
	}

}
