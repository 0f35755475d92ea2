package com.solvotec.logic.notifications.clientnotification;

import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;

import java.util.List;

import rx.Scheduler;
import rx.functions.Action1;

/**
 * On when the user is in one of the given groups of the experiment, checked each time the groups
 * are loaded.
 */
public class AbTestTrigger extends NotificationTrigger {

    public AbTestTrigger(final AbManager abManager, Scheduler scheduler, final AbExperiment experiment,
                         final List<AbVariant> variants) {
        abManager.getReadySubject().observeOn(scheduler).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                setTriggered(abManager.isInAnyGroup(experiment, variants));
            }
        });
    }
}
