/*
 * Turns the inherited text field into a read-only picker: tapping it opens a dialog list, and the
 * text and index of the chosen entry are stored. The field has no click listener until
 * setPickingOptions is called.
 */
package com.solvotec.ui.widget.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

public class FillQualifyInfoPickerWidget extends FillQualifyInfoInputWidget {

	/**
	 * Stays -1 until the user picks an item, and each later pick overwrites it. setInputText does
	 * not change it.
	 */
	private int positionOnChosenItem = -1;
	private Context context;

	public FillQualifyInfoPickerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FillQualifyInfoPickerWidget(Context context) {
		super(context);
		init(context);
	}

	public FillQualifyInfoPickerWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs after the parent constructor, so input already exists. The parent's init is private, so
	 * this method does not override it.
	 */
	private void init(Context context) {
		this.context = context;
		input.setFocusable(false);
		input.setClickable(true);
	}

	/**
	 * Calling this again replaces the click listener. The items array is read on each tap, so
	 * changes to that array show in the next dialog.
	 */
	public void setPickingOptions(final String title, final String[] items) {
		input.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
				AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						input.setText(items[which]);
						positionOnChosenItem = which;
						dialog.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});
	}

	public int getPositionOnChosenItem() {
		return positionOnChosenItem;
	}
}
