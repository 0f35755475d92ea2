/*
 * Holds an injected Context and PlayAlongShowEventFactory in final fields and has no other
 * behaviour. Its only constructor is the injectable one.
 */
package com.solvotec.logic.playalong;

import android.content.Context;

import javax.inject.Inject;

public class PlayAlongObservableEventBuilder {

    private static final String LOG_TAG = "PlayAlongObservableEventBuilder";

    private final Context context;
    private final PlayAlongShowEventFactory showEventFactory;

    @Inject
    public PlayAlongObservableEventBuilder(Context context,
                                           PlayAlongShowEventFactory showEventFactory) {

        this.context = context;
        this.showEventFactory = showEventFactory;
    }

}
