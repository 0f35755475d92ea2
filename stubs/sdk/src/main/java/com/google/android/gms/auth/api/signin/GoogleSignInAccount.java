// Stand-in for Google Sign-In's account (sign-in service): never handed out here, since no one signs in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private String serverAuthCode;

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
