package com.solvotec.logic;

/**
 * Declares paired calls to start and stop services.
 */
public interface ServiceLifecycle {
    void startServices();
    void stopServices();
}
