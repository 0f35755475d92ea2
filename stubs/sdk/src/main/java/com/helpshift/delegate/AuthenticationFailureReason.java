// Stand-in for the Helpshift SDK's authentication failure reasons (support SDK, not served at this API).
package com.helpshift.delegate;

public enum AuthenticationFailureReason {
    AUTH_TOKEN_NOT_PROVIDED,
    INVALID_AUTH_TOKEN
}
