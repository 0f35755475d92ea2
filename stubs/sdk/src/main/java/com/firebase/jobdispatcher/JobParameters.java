// Stand-in for Firebase JobDispatcher's job parameters (not served): what a started job is handed.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
