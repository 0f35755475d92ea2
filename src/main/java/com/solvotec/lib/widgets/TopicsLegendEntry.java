/*
 * Legend row that pairs a label with an icon drawn over a tinted background image. The
 * background's tint comes from the color passed to setIcon.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import util.BitmapTinter;

public class TopicsLegendEntry extends RelativeLayout {

	private Context context;

	public TopicsLegendEntry(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_topic_legend_item, this, true);
		this.context = context;
	}

	public void setIcon(int iconId, int color) {
		// In this method the background is always the same small profile drawable, recolored; only
		// the foreground icon varies with iconId.
		Bitmap masterBitmap = BitmapTinter.tint(context, R.drawable.profile_tiny_icon, color);
		// Each call decodes a new bitmap from the resource.
		Bitmap mBackBitmap = BitmapFactory.decodeResource(getResources(),iconId);

		ImageView iconView = (ImageView) findViewById(R.id.icon);
		iconView.setImageBitmap(mBackBitmap);
		ImageView backImageView = (ImageView) findViewById(R.id.back);
		backImageView.setImageBitmap(masterBitmap);
	}
	
	public void setLabel(String title) {
		TextView labelView = (TextView) findViewById(R.id.label);
		labelView.setText(title);
	}
}
