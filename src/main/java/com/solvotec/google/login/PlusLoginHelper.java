/*
 * Runs Google sign-in for an activity and exposes each step as an Rx observable. signIn stores the
 * activity and router and returns one shared observable which, on subscription, builds the sign-in
 * client if needed and opens the sign-in screen. The outcome comes back through onActivityResult,
 * which stores the task and hands the intent's extras to the waiting subscriber. getToken later
 * reads the server auth code from that stored task.
 */
package com.solvotec.google.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PlusLoginHelper implements FlavoredAccessHelper {

    Activity activity;
    public Router router;
    /**
     * Set on each sign-in subscription; handleSignInResult delivers to it, so a sign-in result
     * must follow a subscription.
     */
    private Subscriber<? super Bundle> resultSubscriber;
    private static final String TAG = "PlusLoginHelper";
    private Task<GoogleSignInAccount> signInTask;
    private String serverAuthCode = null;

    @Inject
    public PlusLoginHelper() {}

    @Override
    public Observable<String> getToken(){

        return  Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Until onActivityResult has stored a task, the subscriber gets no item,
                    // completion or error.
                    if(signInTask!=null) {
                        // getResult throws ApiException when sign-in failed, which goes to onError
                        // below.
                        GoogleSignInAccount account=  signInTask.getResult(ApiException.class);
                        serverAuthCode=account.getServerAuthCode();
                        subscriber.onNext(serverAuthCode);
                        subscriber.onCompleted();
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread());
    }

    GoogleSignInClient signInClient;
    /**
     * Created once per helper, so every signIn call returns this same observable, which reads the
     * activity stored last.
     */
    private Observable<Bundle> signInObservable = Observable.create(new Observable.OnSubscribe<Bundle>() {
        @Override
        public void call(Subscriber<? super Bundle> subscriber) {
            subscribeSignIn(subscriber);
        }

        public void subscribeSignIn(Subscriber<? super Bundle> subscriber) {
            // Each subscription replaces the stored subscriber, so only the latest one receives
            // the result.
            resultSubscriber = subscriber;

            // The client is built on the first subscription and then reused, still tied to that
            // first activity.
            if (signInClient == null) {
                final GoogleSignInOptions gso
                    = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestId()
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail().requestProfile()
                    .requestScopes(new Scope("email"))
                    .requestScopes(new Scope("profile")).build();

                signInClient = GoogleSignIn.getClient(activity, gso);
            }

            if (signInClient != null) {
                Intent signInIntent = signInClient.getSignInIntent();
                // The result arrives later in onActivityResult under request code RC_SIGN_IN;
                // other request codes are ignored there.
                activity.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        }
    }).subscribeOn(Schedulers.newThread());
    static final int RC_SIGN_IN = 16;

    @Override
    public Observable<Bundle> signIn(Activity activity, Router router) {
        this.activity = activity;
        this.router = router;
        return signInObservable;
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return isPlayServicesAvailable(activity.getApplicationContext());
    }

    @Override
    public boolean isAvailable(Context context) {
        return isPlayServicesAvailable(context);
    }

    /**
     * An exception from the check counts as unavailable, like any status other than SUCCESS.
     */
    private boolean isPlayServicesAvailable(Context mContext){
        try{
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            return status == ConnectionResult.SUCCESS;
        } catch(Exception e){
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Stored before handling, so a later getToken reads the same account.
            signInTask=task;
            handleSignInResult(task,data);
        }

    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask,Intent data) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            serverAuthCode = account.getServerAuthCode();
            // With a null intent, the subscriber gets no item and no completion, even when sign-in
            // succeeded.
            if (data != null) {
                Bundle extras = data.getExtras();
                // The subscriber receives the intent's extras, not the account; the auth code
                // stays in serverAuthCode.
                resultSubscriber.onNext(extras);
                resultSubscriber.onCompleted();
            }

        } catch (ApiException e) {
            Log.e("ApiException", "handleSignInResult:error" + e);
            resultSubscriber.onError(e);
        }
    }
}
