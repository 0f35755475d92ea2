/*
 * Builds the expanded drawer of a completed topic: a row of icon-and-text buttons, each of which
 * starts another screen. The constructor inflates the layout into the view itself. bindData must
 * then run to set the label and attach the click handlers, which read the tag and topicId fields
 * at click time. Three helpers use reflection: iconResource resolves each button's icon from a
 * named static field, notifyTopicAction hands the tag on before most actions, and sneakyThrow lets
 * both rethrow any failure unchecked.
 */
package com.solvotec.core.widgets.topicButton.completed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.IconAndTextButton;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicDrawer;

import o.ClassNameResolverAlt;
import o.DbCacheRegistry;
import o.DiscussionsActivity;
import o.Analytics;
import o.ChallengeActivity;
import o.FontLoader;
import o.RankingsActivity;
import o.RealTimeActivity;
import o.ReflectiveStyleLookup;
import o.ResultTracker;
import o.SessionCleaner;
import o.TopicModel;

public class TopicDrawerCompleted extends AbstractTopicDrawer {

	/**
	 * Read by the Results handler when it is clicked; it is package-visible so the enclosing
	 * widget can assign it directly.
	 */
	String topicId;

	public TopicDrawerCompleted(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated children to this view, so later lookups on this view
		// find the buttons.
		inflater.inflate(R.layout.widget_topic_drawer_completed, this, true);
	}

	/**
	 * Calling this again replaces every listener, since each setOnClickListener call swaps out the
	 * previous one; data is final so the handlers can capture it.
	 */
	public final void bindData(final TopicModel data) {
		tag = data.tag;
		topicId = data.topicId;
		TextView label = (TextView) viewFinder.find(this, R.id.drawer_label);
		label.setText(data.label);
		label.setTypeface(FontLoader.load(context, FontLoader.FontFace.GOTHAM_BOOK));

		IconAndTextButton rematch = (IconAndTextButton) viewFinder.find(this, R.id.rematch_btn);
		// The icon is resolved at bind time, so a failed lookup throws from bindData rather than
		// on click.
		rematch.setIconResourceAndLabel("Rematch", iconResource("\u02ca"));
		rematch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyTopicAction(tag);
				Analytics.track("opponent", data.opponent);
				// The extra's key comes from the challenge string resource and is set to true;
				// unlike Play Now, no transition animation is applied.
				Intent gameIntent = new Intent(getContext(), RealTimeActivity.class);
				gameIntent.putExtra(context.getString(R.string.challenge), true);
				context.startActivity(gameIntent);
			}
		});

		IconAndTextButton results = (IconAndTextButton) viewFinder.find(this, R.id.result_btn);
		results.setIconResourceAndLabel("Results", iconResource("\u02cb"));
		results.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This handler does not call notifyTopicAction, unlike the other five buttons.
				SessionCleaner.clean(topicId);
				ResultTracker.track(context, topicId);
				// After logging, the transition call casts context to Activity, so this handler
				// requires the drawer's context to be an Activity.
				DbCacheRegistry.log("UNVIEWED_RESULT_PRESSED", topicId, data);
				((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});

		IconAndTextButton playNow = (IconAndTextButton) viewFinder.find(this, R.id.play_now_btn);
		playNow.setIconResourceAndLabel("Play Now!", iconResource("\u02ce"));
		playNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyTopicAction(tag);
				Intent gameIntent = new Intent(context, RealTimeActivity.class);
				// Play Now opens the same activity as Rematch but marks it with the literal
				// "is_real_time" key instead.
				gameIntent.putExtra("is_real_time", true);
				context.startActivity(gameIntent);
				((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});

		IconAndTextButton challenge = (IconAndTextButton) viewFinder.find(this, R.id.challenge_btn);
		challenge.setIconResourceAndLabel("Challenge", iconResource("\u02cf"));
		challenge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Challenge and Rankings start their activities without a transition override,
				// while Results, Play Now and Discussions use the enter/exit pair.
				notifyTopicAction(tag);
				Intent gameIntent = new Intent(context, ChallengeActivity.class);
				context.startActivity(gameIntent);
			}
		});

		IconAndTextButton rankings = (IconAndTextButton) viewFinder.find(this, R.id.rankings_btn);
		rankings.setIconResourceAndLabel("Rankings", iconResource("\u141d"));
		rankings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyTopicAction(tag);
				Intent gameIntent = new Intent(context, RankingsActivity.class);
				context.startActivity(gameIntent);
			}
		});

		IconAndTextButton discussions = (IconAndTextButton) viewFinder.find(this, R.id.discussions_btn);
		discussions.setIconResourceAndLabel("Discussions", iconResource("\u02bb"));
		discussions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyTopicAction(tag);
				Intent gameIntent = new Intent(context, DiscussionsActivity.class);
				context.startActivity(gameIntent);
				((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});
	}

	// Reads the named static icon entry reflectively and returns its resource id.
	private static int iconResource(String fieldName) {
		try {
			// Reads the static field named fieldName (null receiver), then invokes a no-argument
			// method on that object; its Integer result is unboxed to the int id.
			Object icon = ReflectiveStyleLookup.forName("o.\uff2a").getField(fieldName).get(null);
			try {
				return (Integer) ReflectiveStyleLookup.forName("o.\uff2a").getMethod("\u02ca").invoke(icon);
			} catch (Throwable e) {
				// Reflection wraps exceptions from the invoked method in
				// InvocationTargetException, so rethrowing the cause surfaces the original error.
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Reflectively passes the topic tag on before a button action starts.
	private static void notifyTopicAction(String topicTag) {
		try {
			try {
				// A null receiver makes invoke call a static method that takes one String.
				ClassNameResolverAlt.forName("o.\u039e").getMethod("\u02ca", String.class).invoke(null, topicTag);
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased, so the compiler treats any throwable as unchecked here. The
		// RuntimeException return type only lets callers write throw sneakyThrow(...); nothing is
		// ever returned.
		throw (T) thrown;
	}

}
