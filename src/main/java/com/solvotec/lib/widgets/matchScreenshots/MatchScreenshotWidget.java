package com.solvotec.lib.widgets.matchScreenshots;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

import o.DotIndicatorRenderer;
import o.ScreenshotAdapter;
import o.ScreenshotHost;

/**
 * Custom widget displaying the match result screenshot gallery.
 * The widget supports indication of the current page using a row of dots.
 */
public class MatchScreenshotWidget extends RelativeLayout {

	/** The context. */
	public Context context;
	
	/** The view pager. */
	private ViewPager viewPager;
	
	/** The adapter. */
	public ScreenshotAdapter adapter;
	
	/** The current page. */
	public int currentPage;
	
	/** The dot indicator. */
	public LinearLayout dotIndicator;
	
	/** The loading bar. */
	public ProgressBar loadingBar;
	
	/** The page index. */
	public int pageIndex;

	/**
	 * Instantiates a new match screenshot widget.
	 *
	 * @param context the context
	 */
	public MatchScreenshotWidget(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Instantiates a new match screenshot widget.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public MatchScreenshotWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Instantiates a new match screenshot widget.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public MatchScreenshotWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflates Customized Layout for the Match Screenshot Gallery.
	 *
	 * @param ctx - the current context
	 */
	private void init(Context ctx) {
		
		// Skipped in the layout editor, where the context is not a ScreenshotHost and the cast
		// below would fail.
		if (!isInEditMode()) {
			this.context = ctx;
	
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(ctx);
			// With a root given, inflate attaches the layout and returns this widget, so
			// view.findViewById searches it.
			View view = inflater.inflate(R.layout.widget_match_screenshot, this);
			this.viewPager = (ViewPager) view.findViewById(R.id.match_screens_viewpager);
			// The context must implement ScreenshotHost. Any other context throws
			// ClassCastException.
			this.adapter = new ScreenshotAdapter(((ScreenshotHost) ctx).screenshotSource, ctx);
			this.viewPager.setAdapter(this.adapter);
			this.dotIndicator = (LinearLayout) view.findViewById(R.id.dotscrollindicator);
			this.loadingBar = (ProgressBar) view.findViewById(R.id.pbLoadingScreenshots);
			// Nothing in this class hides the loading bar again.
			this.loadingBar.setVisibility(ProgressBar.VISIBLE);
			
			//attach a dot changing listener when page becomes selected
			this.viewPager.setOnPageChangeListener(new ViewPager.iF() {
				
				@Override
				public void ˊ(int num) {
					LinearLayout newIndicator = MatchScreenshotWidget.this.dotIndicator;
					// Dots are cleared before rendering, so repeated calls don't pile up views.
					// pageIndex is public and never set here, so it stays 0 unless assigned from
					// outside.
					newIndicator.removeAllViews();
					DotIndicatorRenderer.render(context, newIndicator, num, pageIndex);
					currentPage = num;
				}
				
				// Left empty because the listener type requires it.
				@Override
				public void ˊ(int position, float offset) {
					
				}
				
				@Override
				public void ˋ(int state) {

				}
			});
		}
	}

}
