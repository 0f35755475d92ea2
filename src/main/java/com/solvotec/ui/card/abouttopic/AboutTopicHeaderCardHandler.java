/*
 * Base handler for topic header cards. Its profile tap hook only logs unless a subclass overrides
 * it.
 */
package com.solvotec.ui.card.abouttopic;

import android.util.Log;
import android.view.View;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class AboutTopicHeaderCardHandler<T> extends BaseCardHandler<T> {

    private static final String LOGTAG = AboutTopicHeaderCardHandler.class.getSimpleName();

    protected void onProfileClicked(View view, AboutTopicHeaderDataUi data) {
        Log.d(LOGTAG, "onProfileClicked()");
    }
}
