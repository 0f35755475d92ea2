/*
 * Row view for one sidebar entry, inflated from its own layout. bind sets a label in the book
 * typeface and an icon bitmap tinted through a colour filter built from the given colour.
 * setNotificationNumber shows a badge whose small button background is multiplied by a colour,
 * plus a count text in the medium typeface. Sidebar hides the badge views directly when a list is
 * empty, so this class only ever makes them visible.
 */
package com.solvotec.core.widgets.sidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.BitmapTinter;
import o.FontLoader;

public class SidebarListItem extends RelativeLayout {
	private Context context;

	public SidebarListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_sidebar_listitem, this, true);

		this.context = context;
	}
	
	public final void bind(String text, int icon, int color) {
		ImageView image = (ImageView)this.findViewById(R.id.icon);
		// The tint is applied to the bitmap before it is set, so the icon colour comes from the
		// colour argument and not from the drawable itself.
		image.setImageBitmap(BitmapTinter.tint(this.context, icon, BitmapTinter.createFilter(color)));
		
		TextView label = (TextView)this.findViewById(R.id.label);
		label.setTypeface(FontLoader.load(this.context, FontLoader.FontFace.GOTHAM_BOOK));
		label.setText(text);
	}
	
	@SuppressLint("NewApi")
	public void setNotificationNumber(int color, int notifications) {
		// Background
		ImageView notification = (ImageView)this.findViewById(R.id.notification);
		
		// mutate gives this drawable its own state, so the colour filter does not tint other users
		// of the same resource.
		Drawable background = this.context.getResources().getDrawable(R.drawable.button_background_small).mutate();
		background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		
	    // setBackground exists only from Jelly Bean on; older versions use setBackgroundDrawable,
	    // and the NewApi lint warning is suppressed for the newer call.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	    	notification.setBackgroundDrawable(background);
	    } else {
	    	notification.setBackground(background);
	    }
	    
	    notification.setVisibility(View.VISIBLE);

	    // Number
		TextView notificationNumber = (TextView)this.findViewById(R.id.notificationNumber);
	    
	    notificationNumber.setVisibility(View.VISIBLE);
	    notificationNumber.setTypeface(FontLoader.load(this.context, FontLoader.FontFace.GOTHAM_MEDIUM));
	    // The count is shown as plain text with no cap or formatting; for example, 12 is shown as
	    // 12.
	    notificationNumber.setText(String.valueOf(notifications));
	}
}
