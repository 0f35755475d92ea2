/*
 * Overlay that shows a fixed loading layout. Both constructors inflate the same layout into this
 * RelativeLayout, so it looks the same whether built in code or from XML.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

public class LoadingLayer extends RelativeLayout {

	private Context context;

	public LoadingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated views its direct children.
		layoutInflater.inflate(R.layout.widget_loading_layer, this, true);
	}

	public LoadingLayer(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_loading_layer, this, true);
	}

}
