package com.solvotec.lib.widgets.listEntries;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.textViews.GothamTextView;

import o.Analytics;
import o.ClassNameResolverAlt;
import o.OpponentData;
import o.Topic;

/**
 * List row for one topic. Its pick button is tinted with the given color, and a click starts
 * startMatchActivity and finishes the hosting Activity.
 */
public class SearchTopicListEntry extends RelativeLayout {
	
	/** The context. */
	private Context context;
	
	/** The topic id. */
	private String topicId;

	/** The color. */
	private int color;

	/**
	 * Instantiates a new search topic list entry.
	 *
	 * @param context the context
	 * @param startMatchActivity the start match activity
	 * @param color the color
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public SearchTopicListEntry(Context context, final Class<?> startMatchActivity, int color) {
		super(context);
		this.color = color;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the row layout becomes this view's children and findViewById
		// below can reach pick_btn.
		inflater.inflate(R.layout.widget_choose_topic_list_item, this, true);

		this.context = context;
		
		Drawable background = this.context.getResources().getDrawable(R.drawable.button_background_small).mutate();
		if (background != null) {
			// MULTIPLY tints the button background with the row color.
			background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		GothamTextView button = (GothamTextView) findViewById(R.id.pick_btn);
		button.setTextColor(color);
		// setBackground exists only from Jelly Bean (API 16). Older releases need the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			button.setBackgroundDrawable(background);
		} else {
			button.setBackground(background);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// hand the selected topic id to a class resolved at runtime
					try {
						// Passes topicId to a static method found by reflection. topicId stays
						// null until setInfo has run. Failures are rethrown as their cause.
						ClassNameResolverAlt.findClass("o.\u039e").getMethod("\u02ca", String.class)
								.invoke(null, new Object[] { topicId });
					} catch (Throwable e) {
						throw e.getCause();
					}
					Intent matchIntent = new Intent(SearchTopicListEntry.this.context, startMatchActivity);
					Object session;
					try {
						session = ClassNameResolverAlt.findClass("o.\u14a5").getMethod("\u02ce", (Class<?>[]) null)
								.invoke(null, (Object[]) null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Analytics.track("opponent", ((OpponentData) ClassNameResolverAlt.findClass("o.\u14a5")
							.getField("\u02bd").get(session)).id);
					matchIntent.putExtra(SearchTopicListEntry.this.context.getString(R.string.challenge), true);
					// The context must be an Activity, or the casts below throw
					// ClassCastException.
					SearchTopicListEntry.this.context.startActivity(matchIntent);
					((Activity) SearchTopicListEntry.this.context).overridePendingTransition(R.anim.enter,
							R.anim.exit);
					((Activity) SearchTopicListEntry.this.context).finish();
				} catch (Throwable thrown) {
					// Rethrows checked throwables unchanged, since onClick cannot declare them.
					throw this.<RuntimeException>rethrow(thrown);
				}
			}

			/**
			 * Rethrows any throwable without declaring it.
			 */
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		});
	}

	/**
	 * Sets the backdrop.
	 *
	 * @param resId the new backdrop
	 */
	public void setBackdrop(int resId) {
		LinearLayout background = (LinearLayout) findViewById(R.id.background);
		background.setBackgroundResource(resId);
	}

	/**
	 * The Class TopicViewHolder.
	 */
	final class TopicViewHolder {

		/** The name view. */
		GothamTextView nameView;
		
		/** The icon view. */
		ImageView iconView;

		/**
		 * Instantiates a new topic view holder.
		 *
		 * @param nameView the name view
		 * @param iconView the icon view
		 */
		public TopicViewHolder(GothamTextView nameView, ImageView iconView) {
			this.nameView = nameView;
			this.iconView = iconView;
		}
	}

	/**
	 * Sets the info.
	 *
	 * @param topic the topic
	 * @param iconRes the icon res
	 * @param convertView the convert view
	 */
	public void setInfo(Topic topic, int iconRes, View convertView) {
		
		TopicViewHolder viewHolder;
		
		if (convertView != null) {
			// A tag that is not a TopicViewHolder makes this cast fail.
			viewHolder = (TopicViewHolder) convertView.getTag();
		} else {
			viewHolder = null;
		}
		
		GothamTextView nameView;
		ImageView iconView;
		
		// Without a cached holder the views are looked up here. The holder is cached on
		// convertView only when one is given.
		if (viewHolder == null) {
			nameView = (GothamTextView) findViewById(R.id.topic_name);
			iconView = (ImageView) findViewById(R.id.icon);
			if (convertView != null) {
				convertView.setTag(new TopicViewHolder(nameView, iconView));
			}
		} else {
			nameView = viewHolder.nameView;
			iconView = viewHolder.iconView;
		}
		
		Drawable icon = context.getResources().getDrawable(iconRes);

		nameView.setText(topic.name);
		iconView.setImageDrawable(icon);
		// SRC_ATOP recolors the icon with the row color while keeping its transparent areas.
		iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		
		topicId = topic.id;
	}

}
