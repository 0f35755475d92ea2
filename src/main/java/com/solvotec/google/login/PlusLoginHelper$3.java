/*
 * On subscription, signs the user out through the helper's sign-in client and emits true, then
 * completes. The helper must already hold a client and an activity, since both are read here.
 */
package com.solvotec.google.login;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rx.Observable;
import rx.Subscriber;

class PlusLoginHelper$3 implements Observable.OnSubscribe<Boolean> {
    
PlusLoginHelper helper;

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        startSignOut(subscriber);
    }

    public void startSignOut(final Subscriber<? super Boolean> subscriber) {

        // The listener is bound to the helper's activity, so its callback follows that activity's
        // lifecycle.
        helper.signInClient.signOut().addOnCompleteListener(helper.activity,new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // True is sent whenever the task completes, whatever the task's outcome.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });



    }}
