package com.solvotec.logic;

/**
 * Declares a single boolean readiness query.
 */
public interface ReadyCheck {
    boolean isReady();
}
