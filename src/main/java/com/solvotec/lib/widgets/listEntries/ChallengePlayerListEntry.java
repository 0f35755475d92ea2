/*
 * Builds a row for challenging a quiz player. Binding goes through the base class with red when
 * isChallenge is true and orange otherwise, and labels the button "Challenge". A tap records the
 * opponent's id and starts targetActivity with a challenge flag.
 */
package com.solvotec.lib.widgets.listEntries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvotec.core.R;

import internal.Analytics;
import internal.OpponentData;
import internal.QuizPlayer;

public class ChallengePlayerListEntry extends AbstractPlayerListEntry<QuizPlayer> {

	public ChallengePlayerListEntry(Context context) {
		super(context);
	}
	@Override
	public void setPlayer(final OpponentData source, QuizPlayer player, 
			final Class<?> targetActivity, boolean isChallenge) {
		final int color = isChallenge ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.orange);
		super.setPlayer(player, color);
		final TextView button = (TextView) this.vf.findView(this, R.id.button);
		button.setText("Challenge");
		final ChallengePlayerListEntry entry = this;
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// playerId was set by the base setPlayer during binding.
				Analytics.record("opponent", entry.playerId);
    	    	Intent matchActivityStarter = new Intent(entry.context, targetActivity);
    	    	// The extra's key is the text of a string resource, so the receiving activity must
    	    	// read the same resource to find the flag.
    	    	matchActivityStarter.putExtra(entry.context.getString(R.string.challenge), true);
    	    	// The context must be an Activity, because the next statement casts it to Activity
    	    	// to set the transition.
    	    	entry.context.startActivity(matchActivityStarter);
                ((Activity)(entry.context)).overridePendingTransition(com.solvotec.core.R.anim.enter, com.solvotec.core.R.anim.exit);
		    }
    	});
	}
}
