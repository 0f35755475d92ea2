/*
 * Supplies an access token asynchronously as an RxJava Observable of strings.
 */
package com.solvotec.logic.login;

import rx.Observable;

public interface FacebookAccessHelper {

  Observable<String> getAccessToken();
}
