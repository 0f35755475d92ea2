/*
 * A scheduled job that only logs. onStartJob returns false to report the job finished at once, and
 * onStopJob returns false so a stopped job is not retried.
 */
package com.solvotec.google.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class SolvoTecJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
