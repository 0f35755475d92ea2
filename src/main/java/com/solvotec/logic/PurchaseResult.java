package com.solvotec.logic;

/**
 * Three purchase outcomes, which PEngineManager maps to different toasts.
 */
public enum PurchaseResult {
    SUCCESSFUL,
    INVALID_RECEIPT,
    SERVER_ERROR
}
