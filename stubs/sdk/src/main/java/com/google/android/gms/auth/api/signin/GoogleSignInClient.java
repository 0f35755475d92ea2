// Stand-in for Google Sign-In's client (sign-in service): its sign-in screen closes at once as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInCancelledActivity.class);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
