/*
 * Error-handling contract; TimelineHandler shows its own dialog when handleError returns false.
 */
package com.solvotec.logic;

public interface ErrorHandler {
    boolean handleError(Throwable error);
    boolean handleErrorWithRetry(Throwable error, Runnable runnable);

}
