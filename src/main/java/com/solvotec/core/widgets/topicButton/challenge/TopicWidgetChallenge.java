/*
 * Pairs a TopicButtonChallenge (topic_btn) with a TopicDrawerChallenge (topic_drawer) from one
 * layout and routes each Challenge to both. The method called picks the drawer state:
 * bindChallenge and bindChallengeAt give Accept/Reject, updateChallengeAt gives Nudge/Chat, and
 * rebindChallengeAt gives Rematch/Results. The variants taking a gravity pass it to bindWithIndex
 * and recolor the drawer clipper after the current pass.
 */
package com.solvotec.core.widgets.topicButton.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicWidget;

import o.Challenge;

public class TopicWidgetChallenge extends AbstractTopicWidget {

    public TopicWidgetChallenge(Context context) {
        super(context);
    }

    public TopicWidgetChallenge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected final void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_topic_challenge, TopicWidgetChallenge.this, true);

        // Inflation comes first so that the children exist when setup applies the challenge drawer
        // style.
        setup(R.style.Topic_Widget_Drawer_Challenge);
    }

    public final void bindChallenge(Challenge challenge) {
        ((TopicDrawerChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_drawer))
                .showAcceptRejectButtons(challenge);

        ((TopicButtonChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_btn)).bind(challenge);
    }

    /**
     * Only tag and challengeId change. The existing listeners read the new id on the next tap, but
     * they still hold the Challenge they were bound with, and the icons and labels stay as they
     * were.
     */
    public final void updateChallenge(Challenge challenge) {
        TopicDrawerChallenge drawer = (TopicDrawerChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_drawer);
        drawer.tag = challenge.topicId;
        drawer.challengeId = challenge.id;

        ((TopicButtonChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_btn)).bind(challenge);
    }
    public final void bindChallengeAt(Challenge challenge, int gravity) {
        ((TopicDrawerChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_drawer))
                .showAcceptRejectButtons(challenge);

        ((TopicButtonChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_btn))
                .bindWithIndex(challenge, gravity);

        // Posted to the view's queue so the clipper color is set after the rebinding above has
        // been processed, not during it.
        this.post(new Runnable() {
            @Override public void run() {
                setTopicDrawerClipperColor();
            }
        });
    }

    public final void updateChallengeAt(Challenge challenge, int gravity) {
        ((TopicDrawerChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_drawer))
                .showNudgeState(challenge);

        ((TopicButtonChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_btn))
                .bindWithIndex(challenge, gravity);

        this.post(new Runnable() {
            @Override public void run() {
                setTopicDrawerClipperColor();
            }
        });
    }

    public final void rebindChallengeAt(Challenge challenge, int gravity) {
        ((TopicDrawerChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_drawer))
                .showRematchState(challenge);

        ((TopicButtonChallenge) viewFinder.findView(TopicWidgetChallenge.this, R.id.topic_btn))
                .bindWithIndex(challenge, gravity);

        this.post(new Runnable() {
            @Override public void run() {
                setTopicDrawerClipperColor();
            }
        });
    }

}
