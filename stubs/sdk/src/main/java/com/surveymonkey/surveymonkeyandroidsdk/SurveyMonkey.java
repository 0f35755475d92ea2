// Stand-in for the SurveyMonkey SDK (support SDK, not served): no survey server is reached, so no survey prompt or form opens.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.util.Log;

public class SurveyMonkey {

    public void onStart(Activity activity, String appName, int requestCode, String surveyHash, Object... customVariables) {
        Log.d("SurveyMonkey", "no survey prompt for " + appName);
    }

    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String surveyHash) {
        Log.d("SurveyMonkey", "no survey form for " + surveyHash);
    }
}
