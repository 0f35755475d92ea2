/*
 * Default handler for discover cards whose click callbacks only log their own name under the
 * class-name tag, so subclasses override just the actions they handle.
 */
package com.solvotec.ui.card.discover;

import android.util.Log;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.type.FollowState;

public class BaseDiscoverCardHandler extends BaseCardHandler<DiscoverCard>{

    private static final String TAG = BaseDiscoverCardHandler.class.getName();

    /**
     * The followState argument is ignored in this default and only reaches overrides.
     */
    public void onFollowClicked(FollowState followState) {
        Log.i(TAG, "onFollowClicked");
    }

    public void onPlayClicked() {
        Log.i(TAG, "onPlayClicked");
    }

    public void onChatClicked() {
        Log.i(TAG, "onChatClicked");
    }

    public void onProfileClicked() {
        Log.i(TAG, "onProfileClicked");
    }

    public void onPreviousClicked() {
        Log.i(TAG, "onPreviousClicked");
    }

    public void onNextClicked() {
        Log.i(TAG, "onNextClicked");
    }

    public void onNameClicked() {
        Log.i(TAG, "onNameClicked");
    }

    public void onReportClicked() {
        Log.i(TAG, "onReportClicked");
    }
}
