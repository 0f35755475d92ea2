/*
 * Receives the outcome of QuizzyConfigTask: onSuccess after the file is saved, onFailure
 * otherwise.
 */
package com.solvotec.logic.quizupconfig;

public interface QuizzyConfigCallback {
    void onSuccess();
    void onFailure();
}
